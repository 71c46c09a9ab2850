package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the push SDK's settings (not served): no device is ever registered here, so there is no token.
 */
public class XGPushConfig {
    private static boolean s_bDebug;

    public static void enableDebug(Context context, boolean bDebug) {
        s_bDebug = bDebug;
    }

    /**
     * @return null: no registration has succeeded
     */
    public static String getToken(Context context) {
        return null;
    }
}
