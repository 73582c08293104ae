/*
 * A selectable option tile for a withdraw screen, with an icon, a text, an optional tag label, and
 * a border that shows selection. The setters write straight to child views cached in initView, so
 * any of them may be called right after construction. setSelect records the flag and swaps the
 * inner frame's background drawable.
 */
package com.sohu.quicknews.articleModel.iView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.quicknews.R;

public class WithdrawItemView extends FrameLayout {
    private static final String TAG = "WithdrawItemView";
    TextView tvTag;
    ImageView ivImg;
    TextView tvText;
    FrameLayout llWithdrawItem;
    /**
     * Changed only through setSelect, so isSelect always matches the drawn border.
     */
    private boolean select;

    public WithdrawItemView(Context context) {
        super(context);
        initView();
    }

    public WithdrawItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WithdrawItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_withdraw, this);
        tvTag = findViewById(R.id.tv_tag);
        ivImg = findViewById(R.id.iv_img);
        tvText = findViewById(R.id.tv_text);
        llWithdrawItem = findViewById(R.id.ll_withdraw_item);
    }

    public void setText(String text){
        tvText.setText(text);
    }

    public void setText(int textId){
        tvText.setText(textId);
    }

    public void setIcon(Drawable drawable){
        ivImg.setImageDrawable(drawable);
    }

    public void setIcon(int resId){
        ivImg.setImageResource(resId);
    }

    /**
     * This overloads View.setTag(Object). A String argument resolves to this more specific method,
     * so setTag("new") sets the label text and does not attach a view tag.
     */
    public void setTag(String s){
        tvTag.setText(s);
    }
    public void setTagVisibility(int visibility){
        tvTag.setVisibility(visibility);
    }

    /**
     * A single int such as setTag(5) matches this method without boxing, so the value is used as a
     * string resource id for the label.
     */
    public void setTag(int id){
        tvTag.setText(id);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        // Orange stroke when selected, default stroke otherwise.
        if(select){
            llWithdrawItem.setBackgroundResource(R.drawable.shape_rectangle_stroke_orange_corner);
        }else {
            llWithdrawItem.setBackgroundResource(R.drawable.shape_rectangle_stroke_default_corner);
        }
    }

}
