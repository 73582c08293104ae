/*
 * A title row with a label, an image and a prompt image, inflated from widge_user_head_bottom_item
 * and changed only through the setters, which write straight to the views found in init.
 */
package com.sohu.quicknews.userModel.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.quicknews.R;

public class UserHeaderBottomItem extends RelativeLayout {
    
    private View rootView;
    private TextView titleText;
    private ImageView titleImage;
    private ImageView titlePrompt;

    public UserHeaderBottomItem(Context context) {
        super(context);
        init(context , null);
    }

    public UserHeaderBottomItem(Context context , AttributeSet attrs) {
        super(context, attrs);
        init(context , attrs);
    }

    private void init(Context context , AttributeSet attrs) {
        // Inflating into this attaches the layout, so the lookups below find its views; every
        // setter assumes init has run.
        rootView = LayoutInflater.from(context).inflate(R.layout.widge_user_head_bottom_item, this);
        titleText = rootView.findViewById(R.id.tv_title);
        titleImage = rootView.findViewById(R.id.iv_item_image);
        titlePrompt = rootView.findViewById(R.id.iv_item_prompt);
    }
    
    public void setTitleText(String text) {
        titleText.setText(text);
    }
    
    /**
     * Takes a string resource id rather than literal text.
     */
    public void setTitleText(int strId) {
        titleText.setText(strId);
    }
    
    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }
    
    public void setTitleImage(int resId) {
        titleImage.setImageResource(resId);
    }
    
    public void setTitlePrompt(int resId) {
        titlePrompt.setImageResource(resId);
    }
    

    public void showPrompt() {
        titlePrompt.setVisibility(VISIBLE);
    }
    
    public void hidePrompt() {
        // GONE also frees the prompt's space in the layout, unlike INVISIBLE.
        titlePrompt.setVisibility(GONE);
    }

}
