/*
 * Static logging gate for the download code: each level method calls log, which drops everything
 * when enabled is false or the message is null, and writes only error-level messages to the
 * Android log under the tag apk-download.
 */
package app.download;

import android.util.Log;

public class DownloadLog {
	/**
	 * Process-wide switch shared by all callers; setEnabled changes it.
	 */
	public static boolean enabled = true;

	public static void setEnabled(boolean b) {
		enabled = b;
	}

	public static void verbose(String msg) {
		log(Log.VERBOSE, msg);
	}

	public static void debug(String msg) {
		log(Log.DEBUG, msg);
	}

	public static void info(String msg) {
		log(Log.INFO, msg);
	}

	public static void warn(String msg) {
		log(Log.WARN, msg);
	}

	public static void error(String msg) {
		log(Log.ERROR, msg);
	}

	public static void log(int prior, String msg) {

		if (!enabled) {
			return;
		}

		if (msg == null) {
			return;
		}

		// Look up the caller's stack frame
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		StackTraceElement caller = stack[4];
		String className = caller.getClassName();
		className = className.substring(className.lastIndexOf('.') + 1);
		String methodName = caller.getMethodName();
		int line = caller.getLineNumber();

		// Only errors are written out
		if (prior == Log.ERROR) {
			Log.e("apk-download", msg);
		}
	}
	
}
