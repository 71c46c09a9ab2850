package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the push SDK's registration (not served): the push service can't be reached from here,
 * so every registration fails through the callback.
 */
public class XGPushManager {
    public static final int ERROR_UNREACHABLE = -1;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onFail(null, ERROR_UNREACHABLE, "push service unreachable: no push server in this host");
    }
}
