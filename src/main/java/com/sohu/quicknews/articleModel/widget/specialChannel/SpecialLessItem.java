/*
 * Horizontal item that inflates special_channel_less into itself and makes its image a square
 * sized at three thirty-fourths of the screen width minus 36 dp.
 */
package com.sohu.quicknews.articleModel.widget.specialChannel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;

public class SpecialLessItem extends SpecialBaseItem{
    /**
     * Only meaningful inside initView: the base constructor runs initView before this initializer,
     * which then sets the field back to 0.
     */
    private int mSize = 0;

    public SpecialLessItem( Context context) {
        super(context);
        mContext = context;
    }


    public SpecialLessItem( Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The base constructor has already called initView, which assigns mRootView, so this block
        // runs only if that inflation left it null.
        if (mRootView == null) {
            initView();
            initData();
        }
    }

    @Override
    public void initView() {
        int width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(36.0F);
        // Integer math: on a 1080 px screen where dip2px(36) yields 108, width is 972 and 972 * 3
        // / 34 truncates to 85 px.
        mSize = width * 3 /34;
        setOrientation(LinearLayout.HORIZONTAL);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.special_channel_less, this);
        mImage = mRootView.findViewById(R.id.iv_special);
        mName =  mRootView.findViewById(R.id.tv_special_name);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(mSize,mSize);
        mImage.setLayoutParams(imageParams);

    }

    @Override
    public void initData() {

    }

}
