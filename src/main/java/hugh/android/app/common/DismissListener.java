/*
 * Dialog button handler that only dismisses its dialog, the same as CancelListener.
 */
package hugh.android.app.common;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
