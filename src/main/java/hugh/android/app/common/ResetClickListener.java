/*
 * Calls SetActivity.resetSettings on click, which restores the default colours and size on screen
 * without saving them.
 */
package hugh.android.app.common;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {

	final SetActivity activity;
	
	ResetClickListener(SetActivity activity){
		
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		activity.resetSettings();
	}
	
}
