/*
 * A LinearLayout that inflates a layout holding one image and one name label, and sizes and fills
 * them in setData. All three constructors end in the three-argument one, which inflates the views
 * before setData can use them. setData picks the image size from how many items share the row,
 * loads the url into the image and hides the label when the name is null.
 */
package com.sohu.quicknews.articleModel.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;

public class LocalKingkongItem extends LinearLayout {
    protected View mRootView;
    protected TextView mName;
    protected ImageView mImage;
    private Context mContext;

    public LocalKingkongItem(Context context) {
        this(context, null);
    }

    public LocalKingkongItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalKingkongItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initView must run first so that mImage and mName exist before setData is called;
        // initData has no body.
        initView();
        initData();
    }

    /**
     * 加载布局
     */
    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, and inflate then
        // returns this view, so mRootView is the item itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.item_local_kingkong_layout, this);
        mImage = mRootView.findViewById(R.id.iv_special);
        mName = mRootView.findViewById(R.id.tv_special_name);
    }

    public void setData(String url, String name, int num) {
        // The cast requires the image's parent inside the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImage.getLayoutParams();
        int width;
        int height;

        // Width is the screen width minus fixed dp margins, split by num. For example, on a 1080
        // px screen where dip2px gives 96 for 32 and 45 for 15, num 2 yields (1080 - 96 - 45) / 2
        // = 469 px wide and 469 * 54 / 164 = 154 px high after integer division.
        if (num == 1) {
            width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32);
            height = width * 52 / 343;
        } else if (num == 2) {
            width = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32) - DisplayUtil.dip2px(15))/num;
            height = width * 54 / 164;
        } else if (num == 3) {
            width = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32 * 2) - DisplayUtil.dip2px(50*3))/num;
            height = width;
        } else if (num == 4) {
            width = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(40) - DisplayUtil.dip2px(30*4))/num;
            height = width;
        } else {
            width = 0;
            height = 0;
        }
        params.width = width;
        params.height = height;
        mImage.setLayoutParams(params);
        if (mImage != null) {
            ImageLoaderUtil.displayImage(mContext, url, mImage, R.drawable.channels_pic_default);
        }
        if (mName != null) {
            // Only a null name hides the label; an empty string still shows it.
            if (name == null) {
                mName.setVisibility(GONE);
            } else {
                mName.setVisibility(VISIBLE);
                mName.setText(name);
            }
        }
    }

    private void initData() {

    }
}
