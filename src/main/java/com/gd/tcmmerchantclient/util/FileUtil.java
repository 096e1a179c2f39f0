/*
 * Builds photo files on external storage, turns an image Uri back into a file path, and reads a
 * stream into a String. getCameriaFile builds on getSaveFile, so camera pictures go under the
 * TaoCaiMall folder, which is created on first use. getImagePathFromUri does the reverse step for
 * images picked from the gallery.
 */
package com.gd.tcmmerchantclient.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * 外部存储下 dir 目录里的 name 文件，目录不存在时创建
     */
    public static File getSaveFile(String dir, String name) {
        File dirFile = new File(Environment.getExternalStorageDirectory(), dir);
        if (!dirFile.exists()) {
            // mkdirs also creates any missing parent folders; the returned File is only a path,
            // and nothing is written for the file itself.
            dirFile.mkdirs();
        }
        return new File(dirFile, name);
    }

    /**
     * 拍照保存的文件
     */
    public static File getCameriaFile() {
        // Naming by the current time in milliseconds gives each photo a new name unless two calls
        // fall in the same millisecond.
        return getSaveFile("TaoCaiMall", System.currentTimeMillis() + ".jpg");
    }

    /**
     * 相册返回的 Uri 转成文件路径，取不到时返回 null
     */
    public static String getImagePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path, so no content query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Any other scheme is asked for the DATA column; a null cursor or an empty result leaves
        // path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 读出全部内容；读取出错时返回已读到的部分
     */
    public static String inputStream2String(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The bytes are decoded with the platform default charset, and the finally block has
        // already closed the stream on every path.
        return out.toString();
    }
}
