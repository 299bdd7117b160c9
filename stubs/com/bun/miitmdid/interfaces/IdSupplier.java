// Stand-in for the MSA OAID SDK's IdSupplier (closed SDK): the device ids the SDK obtained.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getAAID();
}
