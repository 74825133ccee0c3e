// Stand-in for MSA OAID SDK (miitmdid): not the vendor's code; the callback the code implements.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
