/*
 * Stand-in for the MSA device-id SDK's com.bun.miitmdid.interfaces.IdSupplier: the ids that the
 * device offers.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
