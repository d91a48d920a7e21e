package hugh.android.app.common;

import android.view.View;

/**
 * Opens the app's market page.
 */
final class ShowTipClickListener implements View.OnClickListener {

	final AboutMe activity;
	
	ShowTipClickListener(AboutMe activity){
		
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		CommonDialogs.openMarket(activity.context);
	}
	
}
