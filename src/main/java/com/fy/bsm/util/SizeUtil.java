/*
 * Converts dp to pixels using the Application's screen density.
 */
package com.fy.bsm.util;

import com.fy.bsm.app.MyApplication;

public class SizeUtil {

    /**
     * dp 转 px
     */
    public static int dp2px(float dp) {
        float density = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        // The +0.5f rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }
}
