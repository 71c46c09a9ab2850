/*
 * Turns a path into a Uri. http, https, file and content URLs are parsed as given, in any letter
 * case; anything else becomes a file Uri.
 */
package com.base.util;

import android.net.Uri;

import java.io.File;

public class ImageUtils {

    /**
     * 带 http、https、file、content 前缀的路径原样解析，其余当作本地文件
     */
    public static Uri getUriFromPath(String path) {
        if (path.matches("(?i)(https?|file|content)://.*")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }
}
