// Stand-in for the Tencent QAPM monitoring SDK (com.tencent.qapmsdk): the hook its build plugin
// puts around URL connections. The stand-in measures nothing and hands the connection back.
package com.tencent.qapmsdk.impl.instrumentation;

import java.net.URLConnection;

public final class QAPMInstrumentation {
    private QAPMInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
