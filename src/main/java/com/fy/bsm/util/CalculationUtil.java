/*
 * Formats a play count in units of ten thousand, e.g. 25000 gives "2.5万次".
 */
package com.fy.bsm.util;

public class CalculationUtil {

    public static String playerCount(float count){
        return count / 10000.0F + "万次";
    }

}
