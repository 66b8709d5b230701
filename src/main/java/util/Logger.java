/*
 * Logs an exception and its stack trace at error level under one tag.
 */
package util;

import android.util.Log;

public final class Logger {

    private static final String TAG = "KitchenDesignIdeas";

    public static void printStackTrace(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}
