/*
 * A footer tab whose subclasses supply the actions for being selected, deselected and tapped
 * again. The constructor runs the setInitialiteContent hook first. initView then inflates the
 * shared layout, applies titleResId and makeMoneyIconRes, and installs a click handler. On a click
 * the handler calls an outside listener first, then runs either onReselected or, after marking
 * itself SELECTED, onSelected. The earning tab instead calls only onSelected and stops.
 */
package com.sohu.uilib.widget.footer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.widget.CommonImageView;

abstract public class UIFooterItem extends RelativeLayout {
    public enum STATE { SELECTED, UNSELECTED }

    protected STATE currentState = STATE.UNSELECTED;

    protected TextView titleView;
    protected View dividerView;
    protected CommonImageView animationView;
    protected ImageView makeMoneyView;
    protected ImageView newsHintView;
    protected Context context;
    protected String primaryText;
    protected String secondaryText;
    protected String tipText;
    protected int makeMoneyIconRes;
    protected int animationDuration = 700;
    @ColorInt
    protected int selectedTitleColor;
    @ColorInt
    protected int unselectedTitleColor;
    protected int titleResId;
    protected View rootView;

    public TextView getItemTitle() {
        return titleView;
    }

    protected abstract void onSelected();
    protected abstract void onDeselected();
    protected abstract void onReselected();

    /**
     * Equal states return at once, so callbacks never repeat. Moving to SELECTED only records the
     * flag; only UNSELECTED triggers a callback.
     */
    public void setCurrentState(STATE state) {
        if (state == currentState) {
            return;
        }
        currentState = state;

        if (state == STATE.UNSELECTED) {
            onDeselected();
        }
    }

    public STATE getCurrentState() {
        return currentState;
    }

    /**
     * The hook runs before initView, so fields it sets, such as titleResId or makeMoneyIconRes,
     * are already in place when the view is inflated.
     */
    public UIFooterItem(Context context) {
        super(context);
        setInitialiteContent();
        initView(context, null);
    }
    public void setInitialiteContent(){}

    public interface UIFooterItemClickListener {
        void onItemClick(UIFooterItem view);
    }

    private void showMakeMoneyIcon() {
        // Zero means no icon, which leaves the image hidden state and the title styling untouched.
        if (makeMoneyIconRes != 0) {
            makeMoneyView.setImageDrawable(InfoNewsSkinManager.getSkinDrawable(makeMoneyIconRes));
            makeMoneyView.setVisibility(VISIBLE);
            titleView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
            titleView.setTextAppearance(context , R.style.H8);
        }
    }

    protected void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflating with this as the root attaches the layout's views to this item, so the lookups
        // below search its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.foot_item, this);
        titleView = (TextView) rootView.findViewById(R.id.item_title);
        dividerView = rootView.findViewById(R.id.divider_view);
        animationView = (CommonImageView) rootView.findViewById(R.id.animation_view);
        makeMoneyView = (ImageView) rootView.findViewById(R.id.make_money_iv);
        newsHintView = (ImageView) rootView.findViewById(R.id.news_iv);
        setItemTitle(titleResId);
        showMakeMoneyIcon();
        // Installs the default click handler with no listener; the group Builder later replaces it
        // with its own.
        setItemImageListener(null);
    }

    public void setItemTitle(String title) {
        if (TextUtils.isEmpty(title)) return;
        titleView.setText(title);
    }

    public void setNewsHintVisible(boolean isVisible, Drawable drawable) {
        // The hint shows only when it is asked for and a drawable is given; false or a null
        // drawable hides it and frees its space.
        if (isVisible && drawable != null) {
            newsHintView.setImageDrawable(drawable);
            newsHintView.setVisibility(VISIBLE);
        } else {
            newsHintView.setVisibility(GONE);
        }
    }

    public void setItemImageListener(final UIFooterItemClickListener listener) {
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view instanceof UIFooterItem) {
                    UIFooterItem li = (UIFooterItem) view;
                    String title = li.getItemTitle().getText().toString();
                    // Matched by title text, the earning tab skips the listener and never changes
                    // its state. The group therefore neither restyles nor deselects other tabs on
                    // its tap.
                    if (context.getString(R.string.home_make_money).equals(title)) {
                        //赚钱如果有点击类型，先进行回调
                        onSelected();
                        return;
                    }
                }
                if (listener != null) {
                    listener.onItemClick(UIFooterItem.this);
                }

                // A second tap on the selected tab calls onReselected. A first tap records
                // SELECTED before onSelected, so the subclass sees the new state.
                if (currentState == STATE.SELECTED) {
                    onReselected();
                } else {
                    currentState = STATE.SELECTED;
                    onSelected();

                }
            }
        });
    }

    public void setTitleColor(@ColorInt int selectedColor, @ColorInt int unselectedColor) {
        selectedTitleColor = selectedColor;
        unselectedTitleColor = unselectedColor;
    }

    /**
     * A resource id of 0, the default of titleResId, leaves the inflated title text in place.
     */
    public void setItemTitle(int title) {
        if (title != 0)
            titleView.setText(title);
    }
}
