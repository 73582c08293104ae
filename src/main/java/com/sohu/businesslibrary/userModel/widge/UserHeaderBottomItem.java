/*
 * Compound header item that inflates its layout into itself and keeps references to a title label,
 * an item image and a prompt image. Both constructors call initView, so the setters can be used
 * right after construction. The public methods set those three views' text, color, image or
 * visibility.
 */
package com.sohu.businesslibrary.userModel.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;

public class UserHeaderBottomItem extends RelativeLayout {

    private View rootView;
    private TextView titleText;
    private ImageView itemImage;
    private ImageView promptImage;

    public UserHeaderBottomItem(Context context) {
        super(context);
        initView(context, null);
    }

    public UserHeaderBottomItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        // Passing this as the parent attaches the inflated children directly, and the returned
        // root is this view, so lookups search its own subtree.
        rootView = LayoutInflater.from(context).inflate(R.layout.widge_user_head_bottom_item, this);
        titleText = rootView.findViewById(R.id.tv_title);
        itemImage = rootView.findViewById(R.id.iv_item_image);
        promptImage = rootView.findViewById(R.id.iv_item_prompt);
    }

    /**
     * 隐藏提示图标
     */
    public void hidePrompt() {
        promptImage.setVisibility(View.GONE);
    }

    /**
     * 显示提示图标
     */
    public void showPrompt() {
        promptImage.setVisibility(View.VISIBLE);
    }

    public void setTitleImage(int drawable) {
        itemImage.setImageResource(drawable);
    }

    public void setTitlePrompt(int drawable) {
        promptImage.setImageResource(drawable);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * This overload takes a string resource id, while setTitleText(String) sets literal text.
     */
    public void setTitleText(int titleRes) {
        titleText.setText(titleRes);
    }
}
