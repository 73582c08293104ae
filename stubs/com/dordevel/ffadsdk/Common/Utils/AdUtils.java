// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the same helpers under the package the
// web page activity imports.
package com.dordevel.ffadsdk.Common.Utils;

public class AdUtils extends com.dordevel.ffadsdk.Common.util.AdUtils {
    private AdUtils() {
    }
}
