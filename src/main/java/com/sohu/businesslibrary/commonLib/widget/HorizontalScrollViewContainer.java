/*
 * Lays out views supplied by a BaseAdapter in one horizontal row, separated by a configurable
 * right-hand margin, and reports taps on them with their position. The spacing comes from the
 * horizontal_spacing XML attribute or from setDividerHeight. setAdapter stores the adapter and
 * builds the row at once. refresh rebuilds every child from the adapter, so it needs setAdapter to
 * have supplied one first. Spacing changes appear only after the next rebuild.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.sohu.businesslibrary.R;

/**
 * 横向条目容器，由BaseAdapter加载条目，条目之间有横向间距
 * 对外提供条目点击事件
 */
public class HorizontalScrollViewContainer extends LinearLayout {
    /**
     * Read at click time rather than captured, so replacing it also affects rows already built.
     */
    public onItemClickListener itemClickListener;//支持外部使用该对象控制 点击事件
    private BaseAdapter adapter;
    private int dividerHeight;//条目之间的横向间距
    private int itemCount;//当前条目数


    public interface onItemClickListener {
        void onItemClick(HorizontalScrollViewContainer parent, View view, int position);
    }


    public HorizontalScrollViewContainer(Context context) {
        this(context, null);
    }

    public HorizontalScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void populateItems() {
        /**
         * 注意layoutParams，横向的
         * 1、除最后一个条目外，只在右边添加间隔
         * 2、设定了条目Tag，用于点击时返回position
         */
        itemCount = adapter.getCount();
        // All old children are dropped, and getView gets a null convertView, so no earlier view is
        // offered for reuse.
        removeAllViews();
        for (int i = 0; i < itemCount; i++) {
            View item = adapter.getView(i, null, this);
            LinearLayout.LayoutParams lp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only items other than the last get a right margin: with 3 items and spacing 8, the
            // margins are 8, 8 and 0.
            if (i != itemCount - 1) {
                lp.setMargins(0, 0, dividerHeight, 0);//左上右下
            }
            item.setLayoutParams(lp);
            // The index is boxed into the tag and unboxed by the int cast in the click handler to
            // report the position.
            item.setTag(i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(HorizontalScrollViewContainer.this, v, (int) v.getTag());
                    }
                }
            });
            addView(item);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        // Without XML attributes the spacing stays 0.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MixScrollViewContainer);
            dividerHeight = a.getDimensionPixelSize(R.styleable.MixScrollViewContainer_horizontal_spacing, 0);
            a.recycle();
        }
    }

    /**
     * 重新填充数据
     */
    public void refresh() {
        populateItems();
    }


    /**
     * 加载数据 设置adapter并显示
     *
     * @param adapter 一个列表对应着一个 BaseAdapter 适配器
     */
    public void setAdapter(BaseAdapter adapter) {
        // A null adapter is ignored, so the previous adapter and its row are kept.
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;
        populateItems();
    }

    /**
     * 设置条目之间的间距
     */
    public void setDividerHeight(int spacing) {
        // Only stored; existing items keep their margins until refresh or setAdapter rebuilds
        // them.
        this.dividerHeight = spacing;
    }

    /**
     * 设置条目点击事件
     */
    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
