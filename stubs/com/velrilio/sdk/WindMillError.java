/*
 * Stand-in for the WindMill mediation SDK's WindMillError: an error code and message. The named
 * errors are the ones the adapters use; an ad object hands an adapter's error on with its code.
 */
package com.velrilio.sdk;

public class WindMillError {
    public static final WindMillError ERROR_INIT_FAIL = new WindMillError(100, "init fail");
    public static final WindMillError ERROR_PLACEMENT_ID_IS_EMPTY = new WindMillError(200, "placement id is empty");
    public static final WindMillError ERROR_AD_NO_FILL = new WindMillError(300, "no ad fill");
    public static final WindMillError ERROR_AD_ADAPTER_LOAD = new WindMillError(400, "adapter load error");
    public static final WindMillError ERROR_AD_ADAPTER_PLAY = new WindMillError(401, "adapter play error");
    public static final WindMillError ERROR_AD_PLAY = new WindMillError(402, "ad play error");

    private final int errorCode;
    private String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "WindMillError{code=" + errorCode + ", message=" + message + "}";
    }
}
