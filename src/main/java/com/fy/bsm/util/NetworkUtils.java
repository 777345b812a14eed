/*
 * Converts a boolean network check into an int state.
 */
package com.fy.bsm.util;

import android.content.Context;

public class NetworkUtils {

    /**
     * 0 没有网络，1 有网络
     */
    public static int getNetworkState(Context context) {
        return BSUtils.isNetworkAvailable(context) ? 1 : 0;
    }
}
