package hugh.android.app.common;

import android.view.View;

final class ColorPickListener implements View.OnClickListener {
	final SetActivity activity;
	ColorPickListener(final SetActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Passes the current SetActivity.fontColor and a ColorChangeListener bound to this listener.
		new yuku.ambilwarna.a(activity.context, SetActivity.fontColor, new ColorChangeListener(this)).c();
	}
}
