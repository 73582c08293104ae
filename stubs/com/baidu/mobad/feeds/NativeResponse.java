// Stand-in for the Baidu ad SDK (com.baidu.mobad.feeds): a native ad. The stand-in loads no ads,
// so none is ever handed out.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getImageUrl();

    String getIconUrl();

    String getBrandName();

    List<String> getMultiPicUrls();

    MaterialType getMaterialType();

    int getMainPicWidth();

    int getMainPicHeight();

    boolean isDownloadApp();

    boolean isAdAvailable(Context context);

    void recordImpression(View view);

    void handleClick(View view);

    // The same data under the shortened names that part of the callers use.

    /** The main image URL. */
    String i();

    /** The image URLs of a three-image ad. */
    List<String> q();

    /** The main image width. */
    int B();

    /** The main image height. */
    int n();

    /** Whether the ad can still be shown. */
    boolean j(Context context);

    /** Records that the ad was shown in the view. */
    void C(View view);

    enum MaterialType {
        NORMAL, VIDEO, HTML
    }
}
