package com.adsmogo.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the ad SDK's download helper, which no registry serves: it hands the file at url
 * to Android's DownloadManager under the title name.
 */
public final class AdsMogoUtilTool {
	public static void downloadAPK(int id, String key, String url, String name, Context context) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setTitle(name);
		((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}
}
