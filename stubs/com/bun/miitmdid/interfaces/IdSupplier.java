/* Stand-in for the OAID device-id service's id holder: hands over the device's advertising id. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
