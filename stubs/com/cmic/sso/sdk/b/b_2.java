// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk): the answer to a request, as
// JSON, under the listener's shortened name.
package com.cmic.sso.sdk.b;

import org.json.JSONObject;

public interface b_2 {
    void a(JSONObject result);
}
