/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package hugh.android.app.common;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
