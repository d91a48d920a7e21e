/*
 * Dialog button handler that, when clicked, asks AdsMogoUtilTool.downloadAPK to fetch a package.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;

import com.adsmogo.util.AdsMogoUtilTool;

final class DownloadApkListener implements DialogInterface.OnClickListener {
	private final int apk;
	private final Context context;
	private final String name;
	DownloadApkListener(final int apk,final Context context,final String name)
	{
		this.apk = apk;
		this.context = context;
		this.name = name;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The URL is a fixed prefix plus the text of string resource apk, and the same id is also
		// the first argument.
		AdsMogoUtilTool.downloadAPK(apk, "", "https://downloads.example/android/apk/"+context.getString(apk), name, context);
	}
}
