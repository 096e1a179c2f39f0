/*
 * Gives the same answers as TextDateUtils for blank strings and success codes, callable from the
 * utils package.
 */
package com.gd.tcmmerchantclient.utils;

import com.gd.tcmmerchantclient.util.TextDateUtils;

public class CheckUtils {

    public static boolean isBlank(String str) {
        return TextDateUtils.isBlank(str);
    }

    public static boolean isSuccessCode(String op_flag, String info) {
        return TextDateUtils.isSuccessCode(op_flag, info);
    }
}
