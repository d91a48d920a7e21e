/*
 * Shows the main layout and starts InitTask, which loads settings in the background and then
 * replaces this screen with GuShi.
 */
package hugh.android.app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 闪屏
 *
 */
public class SplashActivity extends Activity {

	Context context;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// context must be set before execute, because the task reads it.
		this.context=this;
		(new InitTask(this)).execute();
	}
	
}
