/*
 * Passes a context menu item's id to TxtView.enableWordSelect; its result tells the menu whether
 * the click was handled.
 */
package hugh.android.app.common;

import android.view.MenuItem;

final class MenuClickListener implements MenuItem.OnMenuItemClickListener {

	final TxtView view;
	
	MenuClickListener(TxtView view){
		this.view=view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		
		return view.enableWordSelect(item.getItemId());
	}
}
