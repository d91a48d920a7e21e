/*
 * Asks GuShi.nextPage for more once the last row is on screen; nextPage ignores calls outside
 * table paging.
 */
package hugh.android.app.gushi;

import android.widget.AbsListView;

/**
 * Asks for the next page once the list's last row is on screen.
 */
final class PageScrollListener implements AbsListView.OnScrollListener {
	final GuShi activity;
	PageScrollListener(final GuShi activity)
	{
		this.activity = activity;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With 20 rows, 12 first visible and 8 visible gives 20 >= 20 and fires; the total > 0
		// check keeps an empty list, where 0+0 >= 0, from firing.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			activity.nextPage();
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
