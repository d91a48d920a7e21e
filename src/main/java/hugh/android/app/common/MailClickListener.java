/*
 * Opens a mail app with a new message addressed through a mailto URI; if no app can take it, a
 * toast says so.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.net.URLEncoder;

final class MailClickListener implements View.OnClickListener {

	final AboutMe activity;
	
	MailClickListener(AboutMe activity){
		
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		
		Context context=activity.context;
		
		try{
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

			// The subject joins the feed string, "_V" and the code string, URL-encoded so it stays
			// valid inside the mailto query.
			emailIntent.setData(Uri.parse("mailto:feedback@app-site.example?subject="+URLEncoder.encode(context.getString(R.string.feed)+"_V"+context.getString(R.string.code))));
			
			context.startActivity(emailIntent);
		}catch(Exception e){
			CommonDialogs.showToast(context, "没有找到邮件应用！", false);
		}
	}

}
