/* Stand-in for the MSA OAID SDK's IIdentifierListener (not served): the member that DemoHelper implements. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
