// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the same callback under the package the
// interstitial view imports.
package com.dordevel.ffadsdk.Common.util.http;

public interface RequestCallback extends com.dordevel.ffadsdk.Common.utils.http.RequestCallback {
}
