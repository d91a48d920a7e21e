/*
 * Runs a search after every edit, with the text trimmed, so a field of only spaces counts as
 * empty.
 */
package hugh.android.app.gushi;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchWatcher implements TextWatcher {
	final GuShi activity;
	SearchWatcher(final GuShi activity)
	{
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
	@Override
	public void afterTextChanged(Editable s) {
		activity.search(s.toString().trim());
	}
}
