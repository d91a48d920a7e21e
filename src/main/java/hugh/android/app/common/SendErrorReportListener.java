/*
 * Sends the error report by email. It starts an ACTION_SENDTO mailto intent whose subject names
 * the app and version and whose body is the report, and it shows a toast if no mail app takes it.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.net.URLEncoder;

final class SendErrorReportListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final String msg;
	SendErrorReportListener(final Context context,final String msg)
	{
		this.context = context;
		this.msg = msg;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
			// URLEncoder.encode percent-encodes the subject, Chinese text included, so it fits in
			// the URI query.
			intent.setData(Uri.parse("mailto:developer@mail.example?subject="+URLEncoder.encode("错误报告-"+context.getString(R.string.app_name)+"_V"+context.getString(R.string.app_version))));
			intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
			context.startActivity(intent);
		} catch (Exception e) {
			CommonDialogs.showToast(context, "没有找到邮件应用！", false);
		}
	}
}
