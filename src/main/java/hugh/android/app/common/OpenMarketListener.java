/*
 * Dialog button handler that opens the market search through CommonDialogs.openMarket, using the
 * Context it was built with.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;

final class OpenMarketListener implements DialogInterface.OnClickListener {
	private final Context context;
	OpenMarketListener(final Context context)
	{
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonDialogs.openMarket(context);
	}
}
