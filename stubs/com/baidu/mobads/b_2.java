// Stand-in for the Baidu ad SDK (com.baidu.mobads): the events of a banner (AdView), under their
// shortened names.
package com.baidu.mobads;

import org.json.JSONObject;

public interface b_2 {
    /** The banner is ready. */
    void a(AdView adView);

    /** The banner was shown. */
    void a(JSONObject info);

    /** The banner was clicked. */
    void b(JSONObject info);

    /** The banner was closed. */
    void c(JSONObject info);

    /** The banner failed, with the reason. */
    void a(String reason);

    /** The banner switched to its next ad. */
    void a();
}
