/*
 * Restarts the app's UI from a dialog button by starting the package's own launch intent.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

final class RestartAppListener implements DialogInterface.OnClickListener {
	private final Context context;
	RestartAppListener(final Context context)
	{
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PackageManager pm = context.getPackageManager();
        Intent i = pm.getLaunchIntentForPackage(context.getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the launch
        // activity in the task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
	}
}
