// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the id supplier under the package of the
// SDK's older listener, which also has to be shut down after use.
package com.bun.miitmdid.supplier;

public interface IdSupplier extends com.bun.miitmdid.interfaces.IdSupplier {
    void shutDown();
}
