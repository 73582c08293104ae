/*
 * A LinearLayout that inflates a layout with one image and one name label, then sizes the image by
 * how many such items share a row. The constructors chain to the three-argument one, which
 * inflates the layout and finds both views before any setData call. setData then sets the image
 * size, starts the image load, and shows or hides the name.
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

/**
 * 金刚位公共view
 */

public class LocalKingkongItem extends LinearLayout {

    protected View mRootView;
    protected ImageView mImage;
    protected TextView mName;

    private Context mContext;

    public LocalKingkongItem(Context context) {
        this(context, null);
    }

    public LocalKingkongItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalKingkongItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
        initData();

    }

    private void initData() {

    }

    private void initView() {
        // Inflating with this as parent attaches the layout's views to this item, so the returned
        // mRootView is this item itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.item_local_kingkong_layout, this);
        mImage = (ImageView) mRootView.findViewById(R.id.iv_special);
        mName = (TextView) mRootView.findViewById(R.id.tv_special_name);
    }

    public void setData(String url, String name, int count) {
        // Casting to LinearLayout.LayoutParams relies on the image's parent in the layout being a
        // LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mImage.getLayoutParams();
        int width = 0;
        int height = 0;

        // Width is integer pixels, and height follows a fixed ratio. With count 1, a width of 686
        // gives a height of 686*52/343 = 104. Count 2 uses 54/164, so a width of 328 gives 108.
        // Counts 3 and 4 are square. Any other count leaves both at 0.
        if (count == 1) {
            //屏幕宽度-横向的padding*2
            width = DisplayUtil.p() - DisplayUtil.e(32.0F);
            //按banner的尺寸显示 343*52
            height = width * 52 / 343;
        } else if (count == 2) {
            //屏幕宽度-横向的padding*2-中间padding
            width = (DisplayUtil.p() - DisplayUtil.e(32.0F) - DisplayUtil.e(15.0F)) / count;
            height = width * 54 / 164;
        } else if (count == 3) {
            //屏幕宽度-横向的padding*2-2个padding
            width = (DisplayUtil.p() - DisplayUtil.e(64.0F) - DisplayUtil.e(150.0F)) / count;
            height = width;
        } else if (count == 4) {
            //屏幕宽度-横向的padding*2-3个padding
            width = (DisplayUtil.p() - DisplayUtil.e(40.0F) - DisplayUtil.e(120.0F)) / count;
            height = width;
        }

        lp.width = width;
        lp.height = height;
        mImage.setLayoutParams(lp);

        if (mImage != null) {
            ImageLoaderUtil.v(mContext, url, mImage, R.drawable.channels_pic_default);
        }
        if (mName != null) {
            // A null name hides the label, while an empty string still shows it.
            if (name == null) {
                mName.setVisibility(GONE);
            } else {
                mName.setVisibility(VISIBLE);
                mName.setText(name);
            }
        }
    }
}
