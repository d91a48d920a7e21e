/*
 * Logs any value, null included, at debug level under one fixed tag.
 */
package hugh.android.app.common;

import android.util.Log;

/**
 * Debug log under one tag for the whole app.
 */
public final class LogUtil {
	public static void log(Object msg) {
		Log.d("gushi", String.valueOf(msg));
	}
}
