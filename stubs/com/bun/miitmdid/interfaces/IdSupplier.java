/* Small stand-in for the MSA OAID SDK (com.bun.miitmdid), a device service; written for this app, not the SDK's code. */
package com.bun.miitmdid.interfaces;

/**
 * The device identifiers handed to IIdentifierListener.onSupport.
 */
public interface IdSupplier {

    /**
     * The OAID, or "" when there is none.
     */
    String getOAID();

    boolean isSupported();
}
