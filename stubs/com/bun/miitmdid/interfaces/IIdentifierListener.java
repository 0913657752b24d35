/* Stand-in for the OAID device-id service's listener: told whether the device has an id, and the id holder. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
