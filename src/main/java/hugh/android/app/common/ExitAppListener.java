/*
 * Closes the shared GushiDatabase connection, then ends the whole process with System.exit(0).
 */
package hugh.android.app.common;

import android.content.DialogInterface;

final class ExitAppListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		GushiDatabase.closeDatabase();
		System.exit(0);
	}
}
