/*
 * Footer tab item that shows a looping task Lottie animation where the title would be. After the
 * base view setup it shows the animation view, loads the JSON with its images folder, enables
 * looping and starts playback at once; content setup adds a task icon and title string.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.businesslibrary.R;

public abstract class MakeMoneyFooterItem extends SkinBaseFooterItem {
    public MakeMoneyFooterItem(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        this.animationView.setVisibility(View.VISIBLE);
        this.animationView.setLottieImageResouce("lottie/task_lottie/lottie_task.json", "lottie/task_lottie/images");
        this.animationView.setLottieLoop(true);
        this.animationView.playAnimation();
        // Title and icon views are made INVISIBLE, not GONE, so they keep their layout space under
        // the animation.
        this.titleView.setVisibility(View.INVISIBLE);
        this.makeMoneyView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setInitialiteContent() {
        super.setInitialiteContent();
        this.makeMoneyIconRes = R.drawable.ic_tab_task;
        this.titleResId = R.string.home_make_money;
    }
}
