/*
 * Shows MyTxtView's selection panel after a touch ends with a non-empty selection, and hides it
 * otherwise.
 */
package hugh.android.app.common;

import android.view.MotionEvent;
import android.view.View;

final class SelectionTouchListener implements View.OnTouchListener {
	final MyTxtView view;
	SelectionTouchListener(final MyTxtView view)
	{
		this.view = view;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(view.textView.isSelecting())
		{
			view.textView.requestFocus();
		}
		// Hides the panel unless the event is UP or CANCEL, selection mode is on and the selected
		// range is non-empty.
		if(view.textView.getSelectionEnd() - view.textView.getSelectionStart() == 0 || !view.textView.isSelecting() || 
				(event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL))
		{
			view.panel.setVisibility(View.GONE);
			return false;
		}
		view.text = view.textView.getText().subSequence(view.textView.getSelectionStart(), view.textView.getSelectionEnd()).toString();
		// A whitespace-only selection is still stored in view.text but leaves the panel as it was.
		if(view.text.trim().length() > 0)
		{
			view.input.setText(view.text);
			view.panel.setVisibility(View.VISIBLE);
		}
		// Returning false lets the text view handle the touch as usual.
		return false;
	}
}
