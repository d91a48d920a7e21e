package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The exit dialog's neutral button uses this to open the store search.
 */
final class RateAppListener implements DialogInterface.OnClickListener {
	private final Context context;
	RateAppListener(final Context context)
	{
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonDialogs.openMarket(context);
	}
}
