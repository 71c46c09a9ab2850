/*
 * Strips every regex \s character, carriage returns included; null input throws.
 */
package com.base.app.uitl;

public class Tools {

    /**
     * 去掉字符串里的空格、制表符和换行
     */
    public static String replaceBlank(String str) {
        return str.replaceAll("\\s", "");
    }
}
