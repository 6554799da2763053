/*
 * Stand-in for the Mercury ad SDK's ADError: a failure code and message.
 */
package com.mercury.sdk.util;

public class ADError {
    /** A load for an empty placement id. */
    public static final int PLACEMENT_ID_EMPTY = 30001;
    /** A show before a load succeeded. */
    public static final int NOT_LOADED = 30002;

    public int code;
    public String msg;

    public ADError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
