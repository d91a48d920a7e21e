/*
 * Opens a fixed link through an explicit ACTION_VIEW intent aimed at a named activity in another
 * app's package; if that app is absent, the start throws and a toast asks the user to install it
 * first.
 */
package hugh.android.app.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class WeixinClickListener implements View.OnClickListener {

	final AboutMe activity;
	
	WeixinClickListener(AboutMe activity){
		
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		try {        
		      Uri uri = Uri.parse("http://weixin.qq.com/r/WEIXIN_ACCOUNT_ID");
		      // NEW_TASK starts the target in its own task; the call goes through
		      // MyActivity.startActivity, so the enter animation applies.
		      Intent i = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		      i.setClassName("com.tencent.mm", "com.tencent.mm.ui.qrcode.GetQRCodeInfoUI");
		      activity.startActivity(i);  
		} catch (Exception e) {         
			CommonDialogs.showToast(activity.context,"请安装微信后再打开！" , true);
		}   
	}
	
}
