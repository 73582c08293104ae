/*
 * Builds a footer bar of UIFooterItem children through the nested Builder, which collects items
 * and a row height and hooks each item's click so the whole set restyles together. build() passes
 * the Builder's list and height to the private constructor, whose addItems call attaches every
 * item. On a click the Builder's listener recolours every title, keeps the earning tab white H8
 * and moves any other SELECTED item to UNSELECTED. setCurrentSelected marks a tab from code.
 */
package com.sohu.uilib.widget.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class UIFooterGroup extends LinearLayout {
    /**
     * The same list object the Builder filled and its click listeners loop over; it is null when
     * the public constructor is used.
     */
    private List<UIFooterItem> items;
    private int height = 0;

    /**
     * Returns at once for a null or empty list, as with the public constructor. A height of zero
     * or less falls back to WRAP_CONTENT, so never calling setHeight gives wrapped rows. One
     * LayoutParams instance is shared by all items, and weight 1 splits the width evenly, so four
     * items each get a quarter.
     */
    private void addItems() {
        if (items == null || items.size() <= 0) {
            return;
        }
        if (height <= 0) {
            height = LayoutParams.WRAP_CONTENT;
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp.weight = 1;
        lp.gravity = Gravity.BOTTOM;
        //off Clip property so the item don't cut when expand
        setClipToPadding(false);
        setClipChildren(false);
        for (UIFooterItem uiFooterItem : items) {
            uiFooterItem.setLayoutParams(lp);
            addView(uiFooterItem);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Only sets the state flag, because setCurrentState runs no callback when moving to SELECTED.
     * onSelected is not called here and no titles are restyled. A null list, a negative position
     * or an out-of-range position is ignored.
     */
    public void setCurrentSelected(int pos) {
        if (items != null && pos >= 0 && items.size() > pos) {
            UIFooterItem currentItem = items.get(pos);
            currentItem.setCurrentState(UIFooterItem.STATE.SELECTED);
        }
    }


    public UIFooterGroup(Context context) {
        super(context);
        addItems();
    }

    final public static class Builder {
        private Context context;
        private List<UIFooterItem> items;
        private int height = 0;

        public Builder(Context context) {
            this.context = context;
            items = new ArrayList<UIFooterItem>();
        }

        /**
         * Null items are skipped. This listener replaces the default one set in initView. It runs
         * before the clicked item updates its own state, so the loop below deselects the previous
         * tab first.
         */
        public Builder addItem(UIFooterItem footerItem) {
            if (footerItem != null) {
                items.add(footerItem);
                //选中反色
                footerItem.setItemImageListener(new UIFooterItem.UIFooterItemClickListener() {
                    @Override
                    public void onItemClick(UIFooterItem view) {
                        for (UIFooterItem item : items) {
                            if (view instanceof UIFooterItem) {
                                UIFooterItem li = view;
                                String title = li.getItemTitle().getText().toString();
                                // The clicked item's title picks the palette. For the video or
                                // news tab every title uses the white colours, otherwise the
                                // normal text levels. The clicked item gets H4 and the rest get
                                // H5.
                                if (context.getString(R.string.home_tab_video).equals(title) || context.getString(R.string.home_tab_news).equals(title)) {
                                    if (view == item) {
                                        item.getItemTitle().setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
                                        item.getItemTitle().setTextAppearance(context , R.style.H4);
                                    } else {
                                        item.getItemTitle().setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white2));
                                        item.getItemTitle().setTextAppearance(context , R.style.H5);
                                    }
                                } else {
                                    if (view == item) {
                                        item.getItemTitle().setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
                                        item.getItemTitle().setTextAppearance(context , R.style.H4);
                                    } else {
                                        item.getItemTitle().setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2));
                                        item.getItemTitle().setTextAppearance(context , R.style.H5);
                                    }

                                }
                                // This runs after the branch above, so the earning tab keeps white
                                // H8 whichever tab was clicked.
                                if (context.getString(R.string.home_make_money).equals(item.getItemTitle().getText().toString())) {
                                    item.getItemTitle().setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
                                    item.getItemTitle().setTextAppearance(context , R.style.H8);
                                }
                                // Moving another item to UNSELECTED fires its onDeselected; the
                                // clicked item is left for its own click handler to select.
                                if (view != item) {
                                    if (item.getCurrentState() == UIFooterItem.STATE.SELECTED) {
                                        item.setCurrentState(UIFooterItem.STATE.UNSELECTED);
                                    }
                                }
                            }
                        }
                    }
                });
            }
            return this;
        }

        public UIFooterGroup build() {
            return new UIFooterGroup(context, this); }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }
    }

    /**
     * Takes the Builder's list by reference, so items added to the Builder after build() join the
     * list but never become views.
     */
    private UIFooterGroup(Context context, Builder builder) {
        super(context);
        this.items = builder.items;
        this.height = builder.height;
        addItems();
    }

    /**
     * Consumes every touch that reaches the bar itself, so taps on gaps between items do not fall
     * through to views beneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
