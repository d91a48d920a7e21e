/*
 * Base class for the app's screens. onCreate stores context and styles the action bar, finish and
 * both startActivity overloads add transition animations, and pause and resume are reported to
 * MobclickAgent. Subclasses must call super.onCreate before they use context.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.umeng.analytics.MobclickAgent;

public class MyActivity extends SherlockActivity {
	
	/**
	 * Set to this in onCreate; listeners read it through their activity field.
	 */
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.context=this;
		// Any failure here, such as a missing action bar or a drawable that is not a
		// BitmapDrawable, only leaves the default look.
		try{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			BitmapDrawable bgdw=((BitmapDrawable)getResources().getDrawable(R.drawable.bg_gs1)); 
			bgdw.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT); 
			getSupportActionBar().setBackgroundDrawable(bgdw);
		}catch(Exception e){}
	}
	
	@Override
	public void finish() {
		super.finish();
		
		// overridePendingTransition has to follow finish or startActivity to affect that
		// transition.
		overridePendingTransition(R.anim.pre_in_anim, R.anim.pre_out_anim); 
	}
	
	@Override
	public void startActivity(Intent intent){
		super.startActivity(intent);
		overridePendingTransition(R.anim.aft_in_anim, R.anim.pre_in_anim);
	}
	
	@Override
	public void startActivity(Intent intent, Bundle options) {
		super.startActivity(intent, options);
		overridePendingTransition(R.anim.aft_in_anim, R.anim.pre_in_anim);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		
		MobclickAgent.onPause(context);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		MobclickAgent.onResume(context);
		// Because context is this, the log shows the concrete subclass name.
		LogUtil.log(context.getClass().getName());
	}
	
}
