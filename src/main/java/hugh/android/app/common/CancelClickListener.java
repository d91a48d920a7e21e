/*
 * Finishes the settings screen when clicked; it never writes to Settings, so the stored
 * preferences stay as they were.
 */
package hugh.android.app.common;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	final SetActivity activity;
	
	CancelClickListener(SetActivity activity){
		
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		activity.finish();
	}
}
