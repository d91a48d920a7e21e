/*
 * Composite view that inflates txtview into itself and wires its parts. The query field reports
 * edits to TextChangeWatcher, and the copy, dictionary and close buttons share one
 * ZiDianClickListener. Touches on the TxtView go first to a SelectionTouchListener. The panel
 * starts hidden.
 */
package hugh.android.app.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class MyTxtView extends FrameLayout {

	/**
	 * Field initialisers run after super(), so getResources works here; the values are raw pixels,
	 * read once at construction.
	 */
	DisplayMetrics metrics=getResources().getDisplayMetrics();
	final int width=metrics.widthPixels;
	/**
	 * Height is the screen height less 50 raw pixels, not scaled by density.
	 */
	final int height=metrics.heightPixels-50;
	/**
	 * One listener serves the copy, close and dictionary buttons, so it must tell them apart by the
	 * clicked view.
	 */
	View.OnClickListener clickListener=new ZiDianClickListener(this);
	RelativeLayout panel;
	TxtView textView;
	EditText input;
	Button copyButton;
	Button closeButton;
	Button zidianButton;
	Context context;
	
	/**
	 * Starts empty rather than null.
	 */
	String text="";
	
	public MyTxtView(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.context=context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout's views become children of this FrameLayout, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.txtview, this, true);
        
        panel=(RelativeLayout)findViewById(R.id.panel);
        panel.setVisibility(View.GONE);
        
        input=(EditText)findViewById(R.id.query);
        
        input.addTextChangedListener(new TextChangeWatcher(this));
        
        copyButton=(Button)findViewById(R.id.gp_btn_copy);
        zidianButton=(Button)findViewById(R.id.gp_btn_zidian);
        closeButton=(Button)findViewById(R.id.gp_btn_close);
        
        copyButton.setOnClickListener(clickListener);
        zidianButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        
        textView=(TxtView)findViewById(R.id.editTxt);
        
        SelectionTouchListener stl=new SelectionTouchListener(this);
        
        // A touch listener runs before TxtView.onTouchEvent and, by returning true, can stop the
        // event from reaching it.
        textView.setOnTouchListener(stl);
    }
}
