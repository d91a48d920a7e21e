package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The exit dialog's neutral button and the about screen's rate button use this to open the store
 * search.
 */
final class RateAppListener implements DialogInterface.OnClickListener, View.OnClickListener {
	private final Context context;
	RateAppListener(final Context context)
	{
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonDialogs.openMarket(context);
	}
	@Override
	public void onClick(View v) {
		CommonDialogs.openMarket(context);
	}
}
