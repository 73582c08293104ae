/*
 * Shows a list of ImageBean items as swipeable pages. Both constructors run init, which adds one
 * ImageBrowserViewPager that fills this layout. bindImages later gives that pager an adapter over
 * the list with slide-out and double-click turned on. Page selections reach the caller through
 * ImageBrowserCallback. The listener reads the callback when each event fires, so
 * setImageBrowserCallback works whether it is called before or after bindImages.
 */
package com.sohu.businesslibrary.articleModel.widget.ImageBrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sohu.businesslibrary.commonLib.bean.ImageBean;

import java.util.List;

public class PictureGroupBrowserView extends RelativeLayout {

    Context context;
    private ImageBrowserViewPager pager;

    private List<ImageBean> images;
    private ImageBrowserViewAdapter adapter;

    private ImageBrowserCallback callback;


    public PictureGroupBrowserView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Shared by both constructors so the pager exists before any call to bindImages or
     * getCurrentItemPosition.
     */
    private void init(Context context) {
        this.context = context;
        pager = new ImageBrowserViewPager(this.context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(pager, params);
    }

    public void bindImages(List<ImageBean> imageList){
        this.images = imageList;

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A null callback is allowed; selections are then simply dropped.
                if (callback != null) {
                    callback.onPageSelected(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter is built over the list the caller passed in.
        adapter = new ImageBrowserViewAdapter(this.context, images);
        adapter.setSlideOutSupported(true);
        adapter.setDoubleClickSupported(true);

        pager.setAdapter(adapter);

    }

    public int getCurrentItemPosition(){
        return pager.getCurrentItem();
    }

    public void setImageBrowserCallback(ImageBrowserCallback callback) {
        this.callback = callback;
    }

    public interface ImageBrowserCallback {
        void onPageSelected(int position);
    }


    public PictureGroupBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
}
