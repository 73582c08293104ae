// Stand-in for the China Unicom login SDK (com.sdk): the handle of the SDK's login screen. The
// stand-in shows no screen, so there is nothing to close.
package com.sdk.mobile.handler;

public class UiHandler {
    public void disMiss() {
    }

    public void finish() {
    }
}
