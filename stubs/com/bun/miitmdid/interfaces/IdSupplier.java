/* Stand-in for the MSA OAID SDK's IdSupplier (not served): the getters that DemoHelper reads. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
