/*
 * Stand-in for the MSA device-id SDK's com.bun.miitmdid.core.MdidSdkHelper, which reads the
 * device's advertising ids through the maker's system service. No such service is here: InitSdk
 * answers as for a device that supports none, with the result code 1008612 (device not
 * supported) and the listener told OnSupport(false) with a supplier that has no id.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isSdkLogOn, IIdentifierListener listener) {
        listener.OnSupport(false, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public String getOAID() {
                return "";
            }
        });
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
