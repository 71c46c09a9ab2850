/*
 * Picks apart HTML with two regexes: IMG_TAG finds each img tag, and IMG_SRC pulls the src value
 * out of one tag. getTextFromHtml and cutStringByImgTag both scan with IMG_TAG, and getImgSrc
 * handles one tag at a time.
 */
package com.base.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML 内容的切分与提取
 */
public class StringUtils {
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Quotes are optional and the value stops at a quote, whitespace or '>', so src=a.png and
     * src='a.png' both give a.png.
     */
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * @param isImage true 时取每个图片的 src，false 时取去掉标签后的文字；列表的 toString 是各项首尾相接
     */
    public static List<String> getTextFromHtml(String html, boolean isImage) {
        List<String> list = new ArrayList<String>() {
            @Override
            public String toString() {
                return TextUtils.join("", this);
            }
        };
        if (isImage) {
            Matcher matcher = IMG_TAG.matcher(html);
            while (matcher.find()) {
                list.add(getImgSrc(matcher.group()));
            }
        } else {
            // Tags are removed but entities stay as written, and the list holds this one string.
            list.add(html.replaceAll("<[^>]*>", ""));
        }
        return list;
    }

    /**
     * 按图片标签切分内容，每个图片标签单独一段，其余文字按原顺序成段，不含空段
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> list = new ArrayList<>();
        Matcher matcher = IMG_TAG.matcher(html);
        int nStart = 0;
        while (matcher.find()) {
            // When a tag starts exactly at nStart, no empty piece is added. For 山<img src=a.png>水
            // this gives 山, then the tag, then 水.
            if (matcher.start() > nStart) {
                list.add(html.substring(nStart, matcher.start()));
            }
            list.add(matcher.group());
            nStart = matcher.end();
        }
        if (nStart < html.length()) {
            list.add(html.substring(nStart));
        }
        return list;
    }

    /**
     * @return 图片标签的 src，没有时为 null
     */
    public static String getImgSrc(String imgTag) {
        Matcher matcher = IMG_SRC.matcher(imgTag);
        return matcher.find() ? matcher.group(1) : null;
    }
}
