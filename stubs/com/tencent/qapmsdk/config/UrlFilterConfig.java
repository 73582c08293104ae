// Stand-in for the Tencent QAPM monitoring SDK (com.tencent.qapmsdk): the URLs whose page loads
// are not measured. The SDK gets them from its server; the stand-in has none.
package com.tencent.qapmsdk.config;

import java.util.Collections;
import java.util.List;

public final class UrlFilterConfig {
    public static final List<String> filteredUrls = Collections.emptyList();

    private UrlFilterConfig() {
    }
}
