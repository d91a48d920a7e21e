package hugh.android.app.common;

import android.view.View;

final class TraditionalToggleListener implements View.OnClickListener {
	final SetActivity activity;
	TraditionalToggleListener(final SetActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Each click converts the preview's current text again instead of reloading it. Checked
		// uses toTraditional and shows the hint, while unchecked uses toSimplified and hides it.
		if(activity.traditionalToggle.isChecked())
		{
			SetActivity.traditional = true;
			activity.preview.setText(TextConverter.toTraditional(activity.preview.getText().toString()));
			activity.hint.setVisibility(View.VISIBLE);
		}else
		{
			SetActivity.traditional = false;
			activity.preview.setText(TextConverter.toSimplified(activity.preview.getText().toString()));
			activity.traditionalToggle.setChecked(false);
			activity.hint.setVisibility(View.GONE);
		}
	}
}
