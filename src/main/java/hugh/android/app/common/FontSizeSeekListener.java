/*
 * Live font-size preview: each seek bar change sets SetActivity.fontSize and updates the preview
 * text and the size label.
 */
package hugh.android.app.common;

import android.widget.SeekBar;

final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SetActivity activity;
	FontSizeSeekListener(final SetActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		// Progress is shifted by Settings.sizeOffset; an offset of 10 with progress 8 gives 18,
		// which setTextSize takes as sp.
		SetActivity.fontSize = Settings.sizeOffset + progress;
		activity.preview.setTextSize(SetActivity.fontSize);
		activity.sizeLabel.setText(activity.context.getString(R.string.cy_fonts_size)+"["+SetActivity.fontSize+"]");
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
}
