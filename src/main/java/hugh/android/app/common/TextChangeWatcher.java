/*
 * Keeps MyTxtView.text equal to the edited text: after every change the whole content is copied
 * into it, so later copy or lookup actions use the current input.
 */
package hugh.android.app.common;

import android.text.Editable;
import android.text.TextWatcher;

final class TextChangeWatcher implements TextWatcher {
	final MyTxtView view;
	TextChangeWatcher(final MyTxtView view)
	{
		this.view = view;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
	@Override
	public void afterTextChanged(Editable s) {
		view.text = s.toString();
	}
}
