/*
 * Abstract tab item for the money-making tab: it plays a looping lottie animation and hides the
 * title and money views, then sets the tab icon and title resources.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.R;

public abstract class MakeMoneyFooterItem extends LottieFooterItem {

    public MakeMoneyFooterItem(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        // The base setup runs before the views below are configured.
        super.initView(context, attrs);

        animationView.setVisibility(VISIBLE);
        animationView.setNetLottieImage("lottie/lottie_tab_task.json");
        animationView.setLottieLoop(true);
        animationView.playAnimation();

        // INVISIBLE rather than GONE, so both views keep their layout space behind the animation.
        titleView.setVisibility(INVISIBLE);
        makeMoneyView.setVisibility(INVISIBLE);


    }

    @Override
    public void setInitialiteContent() {
        super.setInitialiteContent();
        makeMoneyIconRes = R.drawable.ic_tab_task;
        titleResId = R.string.home_make_money;
    }
}
