// Stand-in for the China Unicom one-tap login SDK (com.unicom.online.account.shield), which no
// registry serves: the answer to a request, as a JSON text.
package com.unicom.online.account.shield;

public interface ResultListener {
    void onResult(String result);
}
