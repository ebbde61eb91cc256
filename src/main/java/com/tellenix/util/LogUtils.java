package com.tellenix.util;

import android.util.Log;

public class LogUtils {

    /** Logs the exception with its stack trace under the tag, at error level. */
    public static void logException(String tag, Exception e) {
        Log.e(tag, e.toString(), e);
    }
}
