/*
 * Passes the tapped position to GuShi.open, which interprets it by mode; the view and row id are
 * ignored.
 */
package hugh.android.app.gushi;

import android.view.View;
import android.widget.AdapterView;

final class IdiomClickListener implements AdapterView.OnItemClickListener {
	final GuShi activity;
	IdiomClickListener(final GuShi activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.open(position);
	}
}
