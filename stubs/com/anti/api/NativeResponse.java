// Stand-in for com.anti.api, a Baidu native ad under shortened names, which no registry serves.
// The stand-in loads no ads, so none is ever handed out.
package com.anti.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getImageUrl();

    String getAdLogoUrl();

    boolean isDownloadApp();

    void recordImpression(View view);

    void handleClick(View view);

    // The same data under the shortened names that part of the callers use.

    /** The title. */
    String a();

    /** The description. */
    String b();

    /** The main image URL. */
    String d();

    /** The main image width. */
    int e();

    /** The main image height. */
    int f();

    /** The ad logo URL. */
    String i();

    /** Whether the ad downloads an app. */
    boolean j();

    /** The image URLs of a three-image ad. */
    List<String> n();

    /** Records that the ad was shown in the view. */
    void a(View view);

    /** Handles a click on the view. */
    void b(View view);
}
