/*
 * Wraps android.util.Base64 with the NO_WRAP flag, so the output has no newline characters.
 */
package com.gd.tcmmerchantclient.util;

import android.util.Base64;

/**
 * 字节转 Base64 文本（不换行）
 */
public class ByteEncoder {

    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
