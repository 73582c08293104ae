/*
 * Declares the extra operations a native ad object offers on top of ISohuNativeAd: image count,
 * logo bitmap, style code, loading an image into a view, and binding click views with two separate
 * click listeners.
 */
package app.ad.banner;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;

import java.util.List;

public interface ToutiaoNativeAd extends ISohuNativeAd {
    public int getImageCount();
    public Bitmap getAdLogo();
    /**
     * Takes two listeners, so a creative-button click and an ordinary ad click can be handled
     * separately.
     */
    public void bindInteraction(ViewGroup parent, List<View> allClickViews, List<View> clickButton, View.OnClickListener creativeClickListener, View.OnClickListener clickListener);
    public void loadImage(ImageView imageView, String url);
    public int getAdStyle();
}
