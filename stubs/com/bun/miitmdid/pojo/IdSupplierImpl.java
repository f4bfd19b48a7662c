/* Small stand-in for the MSA OAID SDK (com.bun.miitmdid), a device service; written for this app, not the SDK's code. */
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * The empty supplier: no OAID ("") and not supported.
 */
public class IdSupplierImpl implements IdSupplier {

    @Override
    public String getOAID() {
        return "";
    }

    @Override
    public boolean isSupported() {
        return false;
    }
}
