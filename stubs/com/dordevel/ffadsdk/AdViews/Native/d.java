// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the content of a native ad, under the
// SDK's shortened names. The stand-in loads no ads, so none is ever handed out.
package com.dordevel.ffadsdk.AdViews.Native;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface d {
    /** The ad type: 0 for an ad that brings its own view. */
    int i();

    /** The ad's own view. */
    View b();

    /** The title. */
    String c();

    /** The source name. */
    String d();

    /** The image URLs. */
    List<String> j();

    /** Registers the views that show the ad and take its clicks. */
    void a(ViewGroup container, List<View> views, g listener);
}
