/*
 * Runs the splash screen's startup off the UI thread: it loads Settings, copies the database, then
 * opens GuShi and finishes the splash.
 */
package hugh.android.app.common;

import android.content.Intent;
import android.os.AsyncTask;

import hugh.android.app.gushi.GuShi;

final class InitTask extends AsyncTask{
	
	final SplashActivity activity;
	
	InitTask(SplashActivity activity){
		
		this.activity=activity;
	}
	
	private Void loadData(){
	
		try{
			Settings.load(activity.context);
			Settings.status.put("LCG", "OK.");
			GushiDatabase.copyDatabase(activity.context);
			Settings.status.put("ODB", "OK.");
			// Delays the switch by 1.5 s. An exception in any earlier step skips the later steps
			// and this wait, and their "OK." status is never recorded; onPostExecute still opens
			// GuShi.
			Thread.sleep(1500);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
		
	}
	
	@Override
	protected final Object doInBackground(Object...params) {
		
		return loadData();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		
		activity.startActivity(new Intent(activity,GuShi.class));
		activity.finish();
	}
}
