/*
 * Horizontal item that inflates special_channel_multi into itself and gives its image a
 * horizontally centred square, four thirty-fourths of the screen width minus 36 dp.
 */
package com.sohu.quicknews.articleModel.widget.specialChannel;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;

public class SpecialMoreItem extends SpecialBaseItem{
    private int mSize = 0;

    public SpecialMoreItem( Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView() {
        int width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(36.0F);
        // With 972 px left after the margin, 972 * 4 / 34 truncates to 114 px, larger than the
        // three-part item's 85 px.
        mSize = width * 4 /34;
        setOrientation(LinearLayout.HORIZONTAL);
        // Inflating with this as the root attaches the layout and returns this item, so mRootView
        // is the item itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.special_channel_multi, this);
        mImage =   mRootView.findViewById(R.id.iv_special);
        mName = mRootView.findViewById(R.id.tv_special_name);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(mSize,mSize);
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        mImage.setLayoutParams(imageParams);
    }

    @Override
    public void initData() {

    }
}
