/*
 * Clears every favorite first and only then reloads the favorites list, so the screen ends on the
 * empty list whatever mode it was in.
 */
package hugh.android.app.gushi;

import android.content.DialogInterface;

import hugh.android.app.common.FavoriteDatabase;

/**
 * The confirm dialog's yes: empties the favorites and shows the now empty list.
 */
final class ClearFavoritesListener implements DialogInterface.OnClickListener {
	final GuShi activity;
	ClearFavoritesListener(final GuShi activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		FavoriteDatabase.clearAll();
		activity.showFavorites();
	}
}
