/*
 * Stand-in for the WindMill mediation SDK's WMAdapterError: the error an adapter reports, with
 * the network's own code as the external code.
 */
package com.velrilio.sdk.base;

public class WMAdapterError {
    private final int errorCode;
    private final String message;

    public WMAdapterError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The adapters pass the network's code as the error code, so it is the external code too.
     */
    public int getExternalErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "WMAdapterError{code=" + errorCode + ", message=" + message + "}";
    }
}
