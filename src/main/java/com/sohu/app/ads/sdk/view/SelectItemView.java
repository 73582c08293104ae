/*
 * One grid cell of the four-item choice screen, showing an image and a caption taken from an ad's
 * companion ad. setData starts the image load and sets the caption at once; the load callback
 * passes the companion impression list to Utils.exportTrackingList and reports the load time only
 * after the image has loaded. updateLayout, called by the parent on orientation changes, replaces
 * the cell's grid layout params with orientation-specific size and margins.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.app.ads.sdk.R;
import com.sohu.app.ads.sdk.image.ImageLoader;
import com.sohu.app.ads.sdk.model.AdsResponse;
import com.sohu.app.ads.sdk.monitor.report.MonitorReporter;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAdBoby;

/**
 * Only the two-argument constructor finds both the image and the text view; the three-argument one
 * finds only the image and the one-argument one inflates nothing.
 */
public class SelectItemView extends RelativeLayout {

    private ImageView image;
    private TextView text;

    public SelectItemView(Context context) {
        super(context);
    }

    public SelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_select, this);
        image = (ImageView) findViewById(R.id.select_item_image);
        text = (TextView) findViewById(R.id.select_item_text);
    }

    public SelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.item_select, this);
        image = (ImageView) findViewById(R.id.select_item_image);
    }


    /**
     * Builds new GridLayout.LayoutParams on each call, so any row or column spec set earlier on
     * this cell is replaced; one margin dimension is applied to all four sides.
     */
    public void updateLayout(boolean landscape) {
        if (landscape) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.select_item_horizontal_width),
                    (int) getResources().getDimension(R.dimen.select_item_horizontal_height));
            GridLayout.LayoutParams params2 = new GridLayout.LayoutParams(params);
            params2.setMargins((int) getResources().getDimension(R.dimen.select_item_horizontal_margin),
                    (int) getResources().getDimension(R.dimen.select_item_horizontal_margin),
                    (int) getResources().getDimension(R.dimen.select_item_horizontal_margin),
                    (int) getResources().getDimension(R.dimen.select_item_horizontal_margin));
            setLayoutParams(params2);
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.select_item_vertical_width),
                    (int) getResources().getDimension(R.dimen.select_item_vertical_height));
            GridLayout.LayoutParams params2 = new GridLayout.LayoutParams(params);
            params2.setMargins((int) getResources().getDimension(R.dimen.select_item_vertical_margin),
                    (int) getResources().getDimension(R.dimen.select_item_vertical_margin),
                    (int) getResources().getDimension(R.dimen.select_item_vertical_margin),
                    (int) getResources().getDimension(R.dimen.select_item_vertical_margin));
            setLayoutParams(params2);
        }
    }

    public void setData(final AdsResponse adsResponse) {


        // Tracking is sent from onLoaded, so a failed load sends none and each successful load
        // sends one.
        ImageLoader.getInstance(getContext()).loadImage(image, adsResponse.getCompanionAd().imageUrl, new ImageLoader.LoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap, long startTime) {

                if (adsResponse != null && adsResponse.getCompanionAd() != null) {
                    Utils.exportTrackingList(adsResponse.getCompanionAd().companionImpression, Plugin_ExposeAdBoby.OAD, Plugin_ExposeAction.EXPOSE_SHOW);
                    MonitorReporter.reportImageLoadTime(adsResponse.getCompanionAd().imageUrl, startTime);
                }
            }

            // Failures are ignored: no tracking and no load-time report.
            @Override
            public void onFailed() {

            }
        });
        // Set right away, independent of the image load.
        text.setText(adsResponse.getCompanionAd().text);
    }


}
