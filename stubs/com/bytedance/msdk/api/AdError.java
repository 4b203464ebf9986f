package com.bytedance.msdk.api;

/**
 * Stand-in for the mediation ad SDK's error: its own code and message, and those of the ad
 * network behind it when one failed.
 */
public class AdError {
    public static final int ERROR_CODE_NETWORK_ERROR = -2;
    public static final int ERROR_CODE_NOT_READY = -3;

    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
