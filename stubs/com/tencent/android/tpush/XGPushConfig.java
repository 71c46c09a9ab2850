package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the push SDK's settings (not served): no device is ever registered here, so there is no token.
 */
public class XGPushConfig {

    /**
     * The stand-in writes no push log, so there is nothing to switch.
     */
    public static void enableDebug(Context context, boolean bDebug) {
    }

    /**
     * @return null: no registration has succeeded
     */
    public static String getToken(Context context) {
        return null;
    }
}
