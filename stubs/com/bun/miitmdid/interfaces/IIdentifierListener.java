// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the answer to an id request, in the SDK's
// newer form, which the app's lambdas take. An answer in the older form is passed on to it.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener extends com.bun.miitmdid.core.IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);

    @Override
    default void OnSupport(boolean isSupport, com.bun.miitmdid.supplier.IdSupplier supplier) {
        OnSupport(isSupport, (IdSupplier) supplier);
    }
}
