// Stand-in for the BTM shopping SDK (com.btmsdk.sdk.tzsdklite), which no registry serves: the
// answers to a request for the shopping page URL.
package com.btmsdk.sdk.tzsdklite.listener;

public interface TzShoppingUrlListener {
    void onShopUrlLoaded(String url);

    void onShopAppIdError(String msg);

    void onShopAccountIdError(String msg);

    void onShopAppSecretError(String msg);

    void onShopAppLoginKeyError(String msg);

    void onRuntimeError(String msg);
}
