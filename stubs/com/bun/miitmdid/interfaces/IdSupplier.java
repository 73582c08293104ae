// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: what hands out the
// device's advertising id. The stand-in has none to hand out.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
