/*
 * Text field that cannot be edited by typing and has a word-selection mode. Its context menu's
 * single item calls enableWordSelect, and from then on touches select text between the touch-down
 * point and the finger instead of being handled normally. clearSelection removes the selection and
 * leaves the mode.
 */
package hugh.android.app.common;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.widget.EditText;

public class TxtView extends EditText {

	/**
	 * startLine is reused for whichever line the latest touch is on; anchorOffset is the text
	 * offset where the drag began.
	 */
	boolean selecting=false;
	int startLine=0;
	int anchorOffset=0;
	Context context;
	
	public TxtView(Context context) {
		super(context);
		this.context=context;
	}
	
	public TxtView(Context context, AttributeSet attrs) {
		
		super(context,attrs);
		this.context=context;
	}
	
	public final void clearSelection(){
		Selection.removeSelection(getEditableText());
		selecting=false;
		setCursorVisible(false);
	}
	
	public final boolean enableWordSelect(int id){
		
		boolean result=false;
		switch(id){
			// Only id 0, the item added in onCreateContextMenu, starts selection; any other id
			// returns false.
			case 0:{
						
					selecting=true;
					setCursorVisible(true);
					requestFocus();
					CommonDialogs.showToast(context, "划屏幕选择生字>>", false);
					result=true;
			}
			default:break;
		}
		
		return result;
	}
	
	public final boolean isSelecting(){
		
		return selecting;
	}

	@Override
	public boolean getDefaultEditable() {
		
		// Returning false gives the view no default key listener, so typing does not change the
		// text.
		return false;
	}

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
    	
    	MenuClickListener listener=new MenuClickListener(this);

		menu.add(0, 0, 0, "划生字查字典").setOnMenuItemClickListener(listener);
	    
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if(selecting){
			
			int action=event.getAction();
			int off=0;
			Layout layout=getLayout();
			switch(action){
				// Down sets the anchor. Adding getScrollY turns the touch position into a text
				// position.
				case MotionEvent.ACTION_DOWN:{
					startLine=layout.getLineForVertical(getScrollY()+(int)event.getY());
					anchorOffset=layout.getOffsetForHorizontal(startLine, (int)event.getX());
					Selection.setSelection(getEditableText(), anchorOffset);
					break;
				}
				// Up and move select between the anchor and the finger, with the lower offset first
				// so dragging either way works.
				case MotionEvent.ACTION_UP:case MotionEvent.ACTION_MOVE:{
					startLine=layout.getLineForVertical(getScrollY()+(int)event.getY());
					off=layout.getOffsetForHorizontal(startLine, (int)event.getX());
					// Example: an anchor of 12 with the finger at offset 5 selects 5 to 12; equal
					// offsets give an empty selection at the anchor.
					if(off>anchorOffset){
						Selection.setSelection(getEditableText(), anchorOffset, off);
					}else{
						Selection.setSelection(getEditableText(), off, anchorOffset);
					}
					break;
				}
				default:break;
			}
		}else{
			super.onTouchEvent(event);
		}
		// Every touch is reported as handled in both modes.
		return true;
	}
}
