// Stand-in for the MSA OAID SDK (com.bun.miitmdid): loads the SDK's native part, which the
// stand-in does not have.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
