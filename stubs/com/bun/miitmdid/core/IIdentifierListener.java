// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the answer to an id request, in the SDK's
// older form.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
