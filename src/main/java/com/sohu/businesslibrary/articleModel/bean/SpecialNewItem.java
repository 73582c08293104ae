/*
 * Custom horizontal layout that shows one channel image with an optional caption below or beside
 * it. The constructor inflates the layout into this view and caches the image and name views.
 * Callers then call setData once per bind. setData sizes the image from the screen width and the
 * number of items sharing the row, loads the URL, and shows or hides the caption.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;

public class SpecialNewItem extends LinearLayout {

    private Context mContext;
    protected View mRootView;
    protected ImageView mImage;
    protected TextView mName;
    private int mSize = 0;

    public SpecialNewItem(Context context) {
        this(context, null);
    }

    public SpecialNewItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the views are inflated and cached before any caller can
     * reach setData.
     */
    public SpecialNewItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
    }

    private void initData() {

    }


    private void initView() {
        // Passing this as the parent attaches the inflated layout directly, so mRootView is this
        // view and the two lookups search its new children.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.special_channel_new, this);
        mImage = mRootView.findViewById(R.id.iv_special);
        mName = mRootView.findViewById(R.id.tv_special_name);
    }

    /**
     * size is the number of items shown side by side (1 to 4). Any other value leaves width and
     * height at 0, so the image is laid out with zero size.
     */
    public void setData(String img, String name, int size) {
        LinearLayout.LayoutParams params = (LayoutParams) mImage.getLayoutParams();
        int width = 0;
        int height = 0;
        // For example, on a 1080 px screen where dip2px(32) gives 96, the width is 984 and the
        // height is 984 * 52 / 343 = 149. Integer division drops the fraction.
        if (size == 1) {
            width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32);
            height = width * (52) / (343);
        } else if (size == 2) {
            // With the same numbers, (1080 - 96 - 45) / 2 = 469 wide and 469 * 54 / 164 = 154
            // high.
            width = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32) - DisplayUtil.dip2px(15)) / size;
            height = width * (54) / (164);
        } else if (size == 3) {
            // Three and four per row give square images, with fixed side padding and per-item
            // margins subtracted before dividing.
            width = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32 + 16 + 16) - DisplayUtil.dip2px(50 * 3)) / size;
            height = width;
        } else if (size == 4) {
            width = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(20 + 10 + 10) - DisplayUtil.dip2px(30 * 4)) / size;
            height = width;
        }
        params.width = width;
        params.height = height;
        mImage.setLayoutParams(params);
        if (null != mImage) {
            // One or two items per row get 4-unit rounded corners; three or four get a plain
            // image. Both use the same default placeholder.
            if (size == 1 || size == 2) {
                ImageLoaderUtil.displayRoundedUrlWithHolder(mContext, img, mImage, R.drawable.channels_pic_default, 4);
            } else {
                ImageLoaderUtil.displayUrlWithPlaceholder(mContext, img, mImage,R.drawable.channels_pic_default);
            }
        }
        if (null != mName) {
            // A null name collapses the caption with GONE, so it takes no space. An empty string
            // still shows it.
            if (null == name) {
                mName.setVisibility(GONE);
            } else {
                mName.setVisibility(VISIBLE);
                mName.setText(name);
            }
        }
    }
}
