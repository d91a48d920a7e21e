/*
 * Builds the About screen: three buttons get click listeners, a TextView shows an HTML list of
 * site links built from string resources, and an image opens WeixinClickListener. The action bar
 * home item closes the screen.
 */
package hugh.android.app.common;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;

public class AboutMe extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutme);
		// The ids set_ok, set_cancel and set_reset also name the settings screen's buttons; here
		// they get RateAppListener, MailClickListener and ShowTipClickListener.
		Button rate=(Button)findViewById(R.id.set_ok);
		rate.setOnClickListener(new RateAppListener(this));
		
		Button mail=(Button)findViewById(R.id.set_cancel);
		mail.setOnClickListener(new MailClickListener(this));
		
		Button market=(Button)findViewById(R.id.set_reset);
		market.setOnClickListener(new ShowTipClickListener(this));
		
		TextView list=(TextView)findViewById(R.id.guide);
		StringBuilder buffer=new StringBuilder();
		
		// Each %s takes a page number, so every entry becomes a bold link whose label is a string
		// resource in corner brackets, one per line.
		String linktag="<b> <a href=\"http://www.app-site.example/?p=%s\">";
		buffer.append(String.format(linktag, "101")+"『"+getString(R.string.ver)+"』</a> </b><br>");
		buffer.append(String.format(linktag, "107")+"『"+getString(R.string.stud)+"』</a> </b><br>");
		buffer.append(String.format(linktag, "6")+"『"+getString(R.string.srch)+"』</a> </b><br>");
		buffer.append(String.format(linktag, "112")+"『"+getString(R.string.upd)+"』</a> </b><br>");
		buffer.append(String.format(linktag, "118")+"『"+getString(R.string.lnk)+"』</a> </b><br>");
		buffer.append(String.format(linktag, "110")+"『"+getString(R.string.svc)+"』</a> </b><br>");
		buffer.append(String.format(linktag, "11")+"『"+getString(R.string.clt)+"』</a> </b><br>");
		buffer.append(String.format(linktag, "105")+"『"+getString(R.string.atm)+"』</a> </b><br>");
		buffer.append("<br>");
		buffer.append("<b> <a href=\"http://short.app-site.example/scan\">-"+getString(R.string.scan)+"-</a> </b><br>");
		// A plain bold line with no link, telling the reader to tap the image on the right.
		buffer.append("<b>点右图关注星河微信</b><br>");
		list.setText(Html.fromHtml(buffer.toString()));
		
		// Without LinkMovementMethod the spans from Html.fromHtml are drawn, but tapping them
		// opens nothing.
		list.setMovementMethod(LinkMovementMethod.getInstance());
		
		ImageView iv=(ImageView)findViewById(R.id.ticket) ;
		iv.setOnClickListener(new WeixinClickListener(this));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		
		switch(mi.getItemId())
		{
			// Home finishes through MyActivity.finish, which adds the exit animation.
			case android.R.id.home:{
		        finish();
		        return true;
		      }
			default:
				return super.onOptionsItemSelected(mi);
		}
	}
}
