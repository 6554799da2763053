/*
 * Stand-in for the MSA device-id SDK's com.bun.miitmdid.interfaces.IIdentifierListener: told
 * whether the device supports the ids, and given their supplier.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
