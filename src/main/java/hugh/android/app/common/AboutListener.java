/*
 * Dialog button handler that opens the about screen through CommonDialogs.openAbout, using the
 * Context it was built with.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;

final class AboutListener implements DialogInterface.OnClickListener {
	private final Context context;
	AboutListener(final Context context)
	{
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonDialogs.openAbout(context);
	}
}
