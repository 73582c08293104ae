/*
 * Base for an item made of a square image and a label. Both constructors store the context, then
 * call the subclass's initView and initData. initView is expected to assign mImage and mName, and
 * usually mRootView. Callers then fill the item through setData.
 */
package com.sohu.quicknews.articleModel.widget.specialChannel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;

public abstract class SpecialBaseItem extends LinearLayout {

    protected Context mContext;
    protected View mRootView;
    protected ImageView mImage;
    protected TextView mName;


    public SpecialBaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
    }

    public SpecialBaseItem(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
    }

    /**
     * Loads url into the image with channels_pic_default as the placeholder, then sets the label.
     * Each view is skipped if initView left it null.
     */
    public void setData(String url, String name){
        if(mImage != null){
            ImageLoaderUtil.loadImage(mContext, url ,mImage, R.drawable.channels_pic_default);
        }
        if(mName != null){
            mName.setText(name);
        }
    }

    public abstract void initData();

    public abstract void initView();
}
