// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the answer to a request to the SDK's
// server.
package com.dordevel.ffadsdk.Common.utils.http;

public interface RequestCallback {
    void onSuccess(Object result);

    void onFailure(Exception error);
}
