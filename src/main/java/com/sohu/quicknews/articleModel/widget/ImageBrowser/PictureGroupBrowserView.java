/*
 * Shows a list of images as a swipeable pager. init fills the layout with an
 * ImageBrowserViewPager, and setImageList builds an ImageBrowserViewAdapter over the list with
 * slide-out and double-click enabled. Page selections are forwarded to the PageSelectListener as
 * onPageSelected2.
 */
package com.sohu.quicknews.articleModel.widget.ImageBrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sohu.commonLib.bean.ImageBean;

import java.util.List;

public class PictureGroupBrowserView extends RelativeLayout {
    Context mContext;
    private ImageBrowserViewPager mImageBrowserViewPager;
    private List<ImageBean> mImageData;
    private ImageBrowserViewAdapter mImageAdapter;
    public PictureGroupBrowserView(Context context) {
        super(context);
        init(context);
    }

    public PictureGroupBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        mImageBrowserViewPager = new ImageBrowserViewPager(mContext);
        // The pager fills the whole view.
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mImageBrowserViewPager, params);
    }

    public void setImageList(List<ImageBean> paths) {
        mImageData = paths;

        // The listener reads the callback field on every selection, so setImageBrowserCallback may
        // be called before or after this method.
        mImageBrowserViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                if (mImageBrowserCallback != null) {
                    mImageBrowserCallback.onPageSelected2(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter keeps this same list as its data.
        mImageAdapter = new ImageBrowserViewAdapter(mContext, mImageData);
        mImageAdapter.setSupportSlideOut(true);
        mImageAdapter.setSupportDoubleClick(true);
        mImageBrowserViewPager.setAdapter(mImageAdapter);
    }

    private PageSelectListener mImageBrowserCallback;
    public void setImageBrowserCallback(PageSelectListener callback) {
        mImageBrowserCallback = callback;
    }

    /**
     * Reads the pager directly, so the result reflects swipes made since the last onPageSelected2.
     */
    public int getCurrentItemPosition() {
        return mImageBrowserViewPager.getCurrentItem();
    }

    public interface PageSelectListener {
        void onPageSelected2(int position);

    }
}
