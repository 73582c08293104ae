// Stand-in for the Baidu ad SDK (com.baidu.mobads): the events of an interstitial ad (k), under
// their shortened names.
package com.baidu.mobads;

public interface l {
    /** The ad is ready. */
    void a();

    /** The ad was shown. */
    void b();

    /** The ad was closed. */
    void c();

    /** The ad was clicked. */
    void a(k ad);

    /** The ad failed, with the reason. */
    void a(String reason);
}
