package com.sohu.quicknews.adModel.adview;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.R;

/**
 * Only the base binding applies, with its own layout. There is no three-argument constructor.
 */
public class DetailThirdPartyDrawAbsAdView extends BaseAbsAdView {

    public DetailThirdPartyDrawAbsAdView(Context context) {
        super(context);
    }

    public DetailThirdPartyDrawAbsAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getLayoutId() {
        return R.layout.item_article_ad_third_party_draw;
    }
}
