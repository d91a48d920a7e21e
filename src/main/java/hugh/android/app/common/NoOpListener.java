/*
 * Dialog button handler that does nothing; the AlertDialog still closes by itself after the click.
 */
package hugh.android.app.common;

import android.content.DialogInterface;

final class NoOpListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
