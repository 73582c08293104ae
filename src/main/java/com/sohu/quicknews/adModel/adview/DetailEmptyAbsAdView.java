/*
 * Ad view that only supplies the item_article_ad_empty layout; binding and listeners come from the
 * base, which for an empty ad stops right after inflating.
 */
package com.sohu.quicknews.adModel.adview;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.R;

public class DetailEmptyAbsAdView extends BaseAbsAdView {

    public DetailEmptyAbsAdView(Context context) {
        super(context);
    }

    public DetailEmptyAbsAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailEmptyAbsAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        return R.layout.item_article_ad_empty;
    }
}
