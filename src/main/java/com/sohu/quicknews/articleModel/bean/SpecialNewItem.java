/*
 * A LinearLayout that inflates a layout with one image and one name label and fills them in
 * setData. Every constructor ends in the three-argument one, which inflates the views before
 * setData can use them. setData sizes the image by how many items share the row, loads one or two
 * items with rounded corners and three or four plainly, and hides the label when the name is null.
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

public class SpecialNewItem extends LinearLayout {
    protected View mRootView;
    protected TextView mName;
    protected ImageView mImage;
    private int mSize = 0;
    private Context mContext;


    /**
     * The one- and two-argument constructors forward here with null attrs and style 0; initView
     * must run before setData so that mImage and mName are set.
     */
    public SpecialNewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
    }

    public SpecialNewItem(Context context) {
        this(context, null);
    }

    public SpecialNewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 加载布局
     */
    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.special_channel_new, this);
        mImage = mRootView.findViewById(R.id.iv_special);
        mName = mRootView.findViewById(R.id.tv_special_name);
    }

    public void setData(String url, String name, int num) {
        // Since the class extends LinearLayout, LayoutParams here is LinearLayout.LayoutParams, so
        // the image's parent in the layout must be a LinearLayout.
        LayoutParams params = (LayoutParams) mImage.getLayoutParams();
        int width = 0;
        int height = 0;

        if (num == 1) {
            width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32);
            height = width * 52 / 343;
        } else if (num == 2) {
            width = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32) - DisplayUtil.dip2px(15))/num;
            height = width * 54 / 164;
        } else if (num == 3) {
            // For example, on a 1080 px screen where dip2px gives 192 for 64 and 450 for 150,
            // three items each get (1080 - 192 - 450) / 3 = 146 px, square.
            width = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32 * 2) - DisplayUtil.dip2px(50*3))/num;
            height = width;
        } else if (num == 4) {
            width = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(40) - DisplayUtil.dip2px(30*4))/num;
            height = width;
        }
        params.width = width;
        params.height = height;
        mImage.setLayoutParams(params);
        if (mImage != null) {
            // One or two items are loaded with corner radius 4 through displayRoundedUrl; three or
            // four items use the plain displayImage call with the same placeholder.
            if (num == 1 || num == 2) {
                ImageLoaderUtil.displayRoundedUrl(mContext,url,mImage,R.drawable.channels_pic_default,4);
            } else {
                ImageLoaderUtil.displayImage(mContext, url, mImage, R.drawable.channels_pic_default);
            }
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
