// Stand-in for MSA OAID SDK (miitmdid): not the vendor's code; the device identifiers an OAID lookup gives.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
