/*
 * Calls SetActivity.saveSettings on click, which stores the edited values and closes the screen.
 */
package hugh.android.app.common;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {

	final SetActivity activity;
	
	SaveClickListener(SetActivity activity){
		
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		activity.saveSettings();
	}
	
}
