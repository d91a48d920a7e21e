/*
 * Settings screen that edits working copies of the display settings, held in static fields.
 * onCreate copies them from Settings and shows them on the size label, seek bar, script toggle and
 * preview, and listeners then change the copies. saveSettings writes them back, persists them and
 * closes the screen. Cancel, back and home close without writing anything.
 */
package hugh.android.app.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * 设置界面
 *
 */
public class SetActivity extends MyActivity {
	
	LinearLayout layout;
	TextView sizeLabel;
	SeekBar sizeSeekBar;
	ToggleButton traditionalToggle;
	TextView preview;
	TextView hint;
	
	/**
	 * Static, so ColorChangeListener writes fontColor directly; the defaults match those in
	 * Settings.
	 */
	static int fontColor=0xFF000000;
	static int bgColor=0xFFFCD285;
	static int fontSize=20;
	static boolean traditional=true;
	/**
	 * Only copied in from Settings and back out; nothing in this class changes it.
	 */
	private static boolean pinyin=true;
	
	final void saveSettings(){
		
		Settings.fontColor=fontColor;
		Settings.fontSize=fontSize;
		Settings.bgColor=bgColor;
		Settings.traditional=traditional;
		Settings.pinyin=pinyin;
		
		Settings.save(context);
		
		finish();
	}
	
	/**
	 * Restores only font colour, size and background colour, and only on screen; the script toggle
	 * and pinyin keep their values, and nothing is stored until saveSettings.
	 */
	final void resetSettings(){
		
		fontColor=0xFF000000;
		fontSize=20;
		bgColor=0xFFFCD285;
		sizeLabel.setText(context.getString(R.string.fsize)+"["+fontSize+"]");
		preview.setTextSize(fontSize);
		preview.setTextColor(fontColor);
		// The seek bar holds size minus Settings.sizeOffset, so the default of 20 gives progress
		// 10.
		sizeSeekBar.setProgress(fontSize-Settings.sizeOffset);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		// Reloading from Settings on each create drops any unsaved edits left in the statics by an
		// earlier visit.
		fontColor=Settings.fontColor;
		bgColor=Settings.bgColor;
		fontSize=Settings.fontSize;
		traditional=Settings.traditional;
		pinyin=Settings.pinyin;
		
		layout=(LinearLayout)findViewById(R.id.settings);
		sizeLabel=(TextView)findViewById(R.id.fontsize);
		sizeSeekBar=(SeekBar)findViewById(R.id.sizeBar);
		traditionalToggle=(ToggleButton)findViewById(R.id.traditionalChecker);
		preview=(TextView)findViewById(R.id.preview);
		hint=(TextView)findViewById(R.id.PY_hint);
		
		sizeLabel.setText(getString(R.string.fsize)+"["+Settings.fontSize+"]");
		preview.setTextSize(Settings.fontSize);
		preview.setTextColor(Settings.fontColor);
		sizeSeekBar.setProgress(Settings.fontSize-Settings.sizeOffset);
		sizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));
		
		// The preview text is converted to the current script, and the hint shows only in
		// traditional mode.
		if(Settings.traditional){
			traditionalToggle.setChecked(true);
			preview.setText(TextConverter.toTraditional(preview.getText().toString()));
			hint.setVisibility(View.VISIBLE);
		}else{
			traditionalToggle.setChecked(false);
			preview.setText(TextConverter.toSimplified(preview.getText().toString()));
			hint.setVisibility(View.GONE);
		}
		
		traditionalToggle.setOnClickListener(new TraditionalToggleListener(this));
		
		preview.setOnClickListener(new ColorPickListener(this));

		
		Button ok=(Button)findViewById(R.id.set_ok);
		Button cancel=(Button)findViewById(R.id.set_cancel);
		Button reset=(Button)findViewById(R.id.set_reset);
		
		ok.setOnClickListener(new SaveClickListener(this));
		
		cancel.setOnClickListener(new CancelClickListener(this));
		
		reset.setOnClickListener(new ResetClickListener(this));
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
		MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.set, menu);
        
        return true;
    }
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return false;  
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		
		switch(mi.getItemId())
		{
			case android.R.id.home:{
		        finish();
		        return true;
		      }
			case R.id.menu_save:{
		        saveSettings();
		        return true;
		      }
			case R.id.menu_reset:{
		        resetSettings();
		        return true;
		      }
			default:
				return super.onOptionsItemSelected(mi);
		}
	}
	
}
