/*
 * A selectable FrameLayout item built from item_withdraw, holding a tag label, an icon, a text
 * label and a bordered container. initViews inflates the layout and caches the four child views,
 * and every setter relies on those cached views, so it must run in each constructor. setSelect
 * keeps a selected flag in step with the container's orange or default border, and isItemSelected
 * reads that flag back.
 */
package com.sohu.businesslibrary.articleModel.iView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.sohu.businesslibrary.R;

public class WithdrawItemView extends FrameLayout {
    private static final String TAG = "WithdrawItemView";
    TextView tagView;
    ImageView iconView;
    TextView textView;
    FrameLayout itemLayout;
    private boolean selected;
    public WithdrawItemView(@NonNull Context context) {
        super(context);
        this.initViews();
    }

    public WithdrawItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public WithdrawItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * The lookups succeed only because inflate has already attached the layout to this view. If an
     * id were missing, its field would stay null and the matching setter would throw.
     */
    private void initViews() {
        inflate(getContext(), R.layout.item_withdraw, this);
        this.tagView = (TextView)this.findViewById(R.id.tv_tag);
        this.iconView = (ImageView)this.findViewById(R.id.iv_img);
        this.textView = (TextView)this.findViewById(R.id.tv_text);
        this.itemLayout = (FrameLayout)this.findViewById(R.id.ll_withdraw_item);
    }

    /**
     * Returns the stored flag, not View.isSelected, which setSelect leaves unchanged.
     */
    public boolean isItemSelected(){
        return selected;
    }

    public void setIcon(Drawable drawable) {
        this.iconView.setImageDrawable(drawable);
    }

    /**
     * The flag is stored before the border changes, so isItemSelected agrees with what is drawn.
     */
    public void setSelect(boolean isSelect) {
        this.selected=isSelect;
        if (isSelect) {
            this.itemLayout.setBackgroundResource(R.drawable.shape_rectangle_stroke_orange_corner);

        } else {
            this.itemLayout.setBackgroundResource(R.drawable.shape_rectangle_stroke_default_corner);

        }

    }


    /**
     * This shares its name with View.setTag(Object) but sets the label text instead of attaching a
     * tag object. A String argument picks this more specific overload.
     */
    public void setTag(String content) {
        this.tagView.setText(content);
    }

    public void setTagVisibility(int visibility) {
        this.tagView.setVisibility(visibility);
    }

    public void setText(String content) {
        this.textView.setText(content);
    }

    /**
     * The int overloads take resource ids, as their annotations mark, rather than values to show.
     */
    public void setIcon(@DrawableRes int drawableResId) { this.iconView.setImageResource(drawableResId); }

    public void setTag(@StringRes int stringResId) {
        this.tagView.setText(stringResId);
    }

    public void setText(@StringRes int stringResId) {
        this.textView.setText(stringResId);
    }
}
