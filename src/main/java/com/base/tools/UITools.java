/*
 * Styles a support action bar. setTitle sets its text and turns on the home arrow, and
 * setToolbarCustomTheme fills its background with a color resource resolved against the activity.
 */
package com.base.tools;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;

/**
 * 标题栏的公用设置
 */
public class UITools {

    /**
     * 设置标题并显示返回箭头
     */
    public static void setTitle(String strTitle, ActionBar actionBar) {
        actionBar.setTitle(strTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 标题栏刷成 nColorRes 的颜色；标题、箭头和菜单的颜色取自页面的主题，白底的页面用浅色主题
     */
    public static void setToolbarCustomTheme(int nColorRes, Activity activity, ActionBar actionBar) {
        // nColorRes must be a color resource id, not a color value.
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, nColorRes)));
    }
}
