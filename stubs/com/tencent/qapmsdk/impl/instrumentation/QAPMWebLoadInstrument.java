// Stand-in for the Tencent QAPM monitoring SDK (com.tencent.qapmsdk): the hook that follows a
// WebView's client. The caller sets the client itself; the stand-in measures nothing.
package com.tencent.qapmsdk.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class QAPMWebLoadInstrument {
    private QAPMWebLoadInstrument() {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
    }
}
