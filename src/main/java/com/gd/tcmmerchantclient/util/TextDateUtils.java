/*
 * Small static checks on strings: blank and empty tests, success on a server op_flag, an 11-digit
 * phone pattern, null-safe length and a unit-name mapping. isMobile and isPhone give the same
 * answer, as do isSuccess and isSuccessCode; the extra parameters are not read.
 */
package com.gd.tcmmerchantclient.util;

import android.content.Context;

/**
 * 字符串校验与接口返回值判断
 */
public class TextDateUtils {

    /**
     * null 或去掉空格后为空
     */
    public static boolean isBlank(String str) {
        // trim removes spaces and control characters, so "  " is blank here while isEmpty returns
        // false.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 接口返回 op_flag 为 "success" 时成功；失败时不做处理，由调用方决定
     */
    public static boolean isSuccessCode(String op_flag, String info) {
        // Calling equals on the constant means a null op_flag gives false instead of a
        // NullPointerException.
        return "success".equals(op_flag);
    }

    public static boolean isSuccess(Context context, String op_flag) {
        return "success".equals(op_flag);
    }

    /**
     * 11位手机号
     */
    public static boolean isPhone(String str) {
        // A 1 followed by exactly ten digits: 12345678901 passes, while a ten-digit string or one
        // with spaces fails.
        return str != null && str.matches("^1\\d{10}$");
    }

    public static boolean isMobile(String str) {
        return isPhone(str);
    }

    public static int length(String str) {
        return str == null ? 0 : str.length();
    }

    /**
     * 规格单位：克 g，千克 kg，毫升 ml，升 L；其他原样返回
     */
    public static String unitConversion(String unit) {
        if ("克".equals(unit)) {
            return "g";
        } else if ("千克".equals(unit)) {
            return "kg";
        } else if ("毫升".equals(unit)) {
            return "ml";
        } else if ("升".equals(unit)) {
            return "L";
        }
        // null or any other text comes back unchanged.
        return unit;
    }
}
