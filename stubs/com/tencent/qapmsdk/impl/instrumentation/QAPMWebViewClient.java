// Stand-in for the Tencent QAPM monitoring SDK (com.tencent.qapmsdk): the WebViewClient its build
// plugin puts under the app's clients. The stand-in measures nothing: it is the platform's client.
package com.tencent.qapmsdk.impl.instrumentation;

import android.webkit.WebViewClient;

public class QAPMWebViewClient extends WebViewClient {
}
