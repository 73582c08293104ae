// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): a loaded native ad, under the SDK's
// shortened names. The stand-in loads no ads, so none is ever handed out.
package com.dordevel.ffadsdk.AdViews.g;

import com.dordevel.ffadsdk.AdViews.Native.d;

public abstract class a_2 {
    /** The ad's position in the feed. */
    public String a;

    /** The ad's content. */
    public abstract d a();

    /** The ad's content, to register its views. */
    public abstract d b();
}
