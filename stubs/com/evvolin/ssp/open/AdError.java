/*
 * Stand-in for the UBiX ad SDK's AdError: a failure code and message.
 */
package com.evvolin.ssp.open;

public class AdError {
    /** A load for an empty placement id. */
    public static final int PLACEMENT_ID_EMPTY = 40001;
    /** A show before a load succeeded. */
    public static final int NOT_LOADED = 40002;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
