package com.tencent.android.tpush;

/**
 * Stand-in for the push SDK (not served, and its service can't be reached here): the result of a push operation.
 */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
