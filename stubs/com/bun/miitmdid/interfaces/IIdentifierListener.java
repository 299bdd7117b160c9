// Stand-in for the MSA OAID SDK's IIdentifierListener (closed SDK): hears the id supplier once the SDK is set up.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
