package com.dalvirex.baseproject.net.callback;

/**
 * Results of a request sent through GXUtils, told apart by the caller's request code.
 */
public interface GNetCallback {
    void success(Object result, int requestCode);

    void success(int requestCode);

    void onFaild(int requestCode, boolean ifNet, Throwable ex);

    void onNetStart();

    void onNetFinish();

    void onResult(int code, Object... result);
}
