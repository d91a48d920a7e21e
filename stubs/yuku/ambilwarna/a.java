package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the colour picker library, which no registry serves: a dialog with a red, a green
 * and a blue bar over a swatch of the colour they make. c() shows it; OK hands the colour to the
 * listener.
 */
public class a implements SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener {
	private final h listener;
	private final SeekBar[] bars = new SeekBar[3];
	private final View swatch;
	private final AlertDialog dialog;

	public a(Context context, int color, h listener) {
		this.listener = listener;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		int[] parts = { Color.red(color), Color.green(color), Color.blue(color) };
		for (int i = 0; i < bars.length; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress(parts[i]);
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		swatch.setBackgroundColor(color());
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null).create();
	}

	public void c() {
		dialog.show();
	}

	int color() {
		return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		swatch.setBackgroundColor(color());
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {}

	@Override
	public void onClick(DialogInterface d, int which) {
		listener.a(color());
	}
}
