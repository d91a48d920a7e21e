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

/**
 * Text panel: a TxtView for reading, a query field and three buttons sharing one listener.
 */
public class MyTxtView extends FrameLayout {

	/**
	 * Field initializers run after the FrameLayout constructor, so getResources() is usable. The
	 * sizes are taken once and not updated on rotation.
	 */
	DisplayMetrics metrics=getResources().getDisplayMetrics();
	final int width=metrics.widthPixels;
	final int height=metrics.heightPixels-50;
	/**
	 * One listener serves b1, b2 and b3, so it must tell them apart by the clicked view.
	 */
	View.OnClickListener clickListener=new ZiDianClickListener(this);
	RelativeLayout panel;
	TxtView textView;
	EditText input;
	Button b1;
	Button b2;
	Button b3;
	Context context;
	
	String text="";
	
	public MyTxtView(Context context, AttributeSet atrributes) {
        super(context, atrributes);
        this.context=context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.txtview, this, true);
        
        panel=(RelativeLayout)findViewById(R.id.panel);
        // The panel starts hidden.
        panel.setVisibility(View.GONE);
        
        input=(EditText)findViewById(R.id.query);
        
        input.addTextChangedListener(new TextChangeWatcher(this));
        
        b1=(Button)findViewById(R.id.gp_btn_copy);
        b3=(Button)findViewById(R.id.gp_btn_zidian);
        b2=(Button)findViewById(R.id.gp_btn_close);
        
        b1.setOnClickListener(clickListener);
        b3.setOnClickListener(clickListener);
        b2.setOnClickListener(clickListener);
        
        textView=(TxtView)findViewById(R.id.editTxt);
        
        SelectionTouchListener stl=new SelectionTouchListener(this);
        
        textView.setOnTouchListener(stl);
    }
}
