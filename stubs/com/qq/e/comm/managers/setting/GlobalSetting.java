/*
 * Stand-in for the GDT (Tencent) ad SDK's GlobalSetting: keeps the privacy flags the app agrees
 * to; no GDT ad is served here.
 */
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, Boolean> AGREE_READ_PRIVACY_INFO = new HashMap<>();

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        AGREE_READ_PRIVACY_INFO.putAll(info);
    }
}
