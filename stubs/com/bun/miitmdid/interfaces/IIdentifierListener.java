/* Small stand-in for the MSA OAID SDK (com.bun.miitmdid), a device service; written for this app, not the SDK's code. */
package com.bun.miitmdid.interfaces;

/**
 * Receives the device identifiers from MdidSdkHelper.InitSdk.
 */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
