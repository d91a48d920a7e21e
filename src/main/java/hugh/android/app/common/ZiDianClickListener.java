/*
 * Handles the copy, close and dictionary-lookup buttons of MyTxtView's selection panel, acting on
 * view.text.
 */
package hugh.android.app.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ZiDianClickListener implements View.OnClickListener {
	final MyTxtView view;
	ZiDianClickListener(final MyTxtView view)
	{
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gp_btn_copy:
			// No break here: after copying, control falls into the close case, which clears the
			// selection and hides the panel.
			CommonDialogs.copyToClipboard(view.context,view.text);
		case R.id.gp_btn_close:
			view.textView.clearSelection();
			view.panel.setVisibility(View.GONE);
			break;
		case R.id.gp_btn_zidian:
			Context context = view.context;
			String zi = view.text;
			// Tries the first dictionary app with the text as the "zi" extra. If that start
			// throws, it opens a second dictionary app without the text, and if that also throws,
			// it offers a download.
			try {
				Intent intent = new Intent();
	            intent.setComponent(new ComponentName("hugh.android.app.zidian","hugh.android.app.zidian.ZiDian"));
	            intent.putExtra("zi", zi);
	            context.startActivity(intent);
			} catch (Exception e1) {
				try {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName("hugh.android.app.zidianpro","hugh.android.app.zidianpro.ZiDianPro"));
					context.startActivity(intent);
				} catch (Exception e2) {
					CommonDialogs.showDownloadDialog(context,context.getString(R.string.zd_app_name),R.string.zd_pro);
				}
			}
			// The selection is cleared and the panel hidden whatever the launch outcome.
			view.textView.clearSelection();
			view.panel.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
