/*
 * Thin wrapper over Android debug logging. Each overload checks the global ENABLE_LOG_OUTPUT
 * switch, then writes under the "TGLog" tag, with "/" and a caller name appended when one is
 * given.
 */
package com.fy.bsm.util;

import android.app.Activity;
import android.util.Log;

public class BSLog {

    public static boolean ENABLE_LOG_OUTPUT = true;

    public static void d(String msg) {
        if (ENABLE_LOG_OUTPUT) {
            Log.d("TGLog", msg);
        }
    }

    public static void d(Activity obj, String msg) {
        if (ENABLE_LOG_OUTPUT) {
            Log.d("TGLog" + "/" + obj.getClass().getName(), msg);
        }
    }

    public static void d(String obj, String msg) {
        if (ENABLE_LOG_OUTPUT) {
            Log.d("TGLog" + "/" + obj, msg);
        }
    }

}
