package com.jalvizo.xw.base;

/**
 * Callback interface definition
 */
public interface JKCallback {
    /**
     * On result.
     *
     * @param code the code
     * @param data the data
     */
    void onResult(int code, Object... data);
}
