/*
 * Abstract bottom-navigation item that applies skin colors to its title texts and maps selection
 * changes onto three hooks that subclasses implement: showSelectedContent, prepareContent and
 * hideContent. primaryText and secondaryText hold the Lottie paths played by the selected and
 * normal animation helpers.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.uilib.widget.footer.UIFooterItem;

/**
 * @Description 为底导提供皮肤模式支持的公共基类
 */
abstract class SkinBaseFooterItem extends UIFooterItem {
    public SkinBaseFooterItem(Context context) {
        super(context);
        //设置主文本和副文本的默认字体颜色
        setTitleColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1),
                InfoNewsSkinManager.getColor(com.sohu.commonlibrary.R.color.cl_text_level2));
    }

    @Override
    protected void onSelected() {
        //选中状态的各项工作
        if (makeMoneyIconRes == 0) {
            this.dividerView.setVisibility(VISIBLE);
        }
        showSelectedContent();
    }

    @Override
    protected void onReselected() {
        //重复选中的各项工作
        prepareContent();
    }

    @Override
    protected void onDeselected() {
        //反选择的各项工作
        this.dividerView.setVisibility(INVISIBLE);
        hideContent();
    }

    protected void playSelectedAnimation() {
        playLottie(primaryText);
    }

    protected void playNormalAnimation() {
        playLottie(secondaryText);
    }

    /**
     * Loads the animation from the given path through setNetLottieImage and plays it once, since
     * looping is turned off.
     */
    protected void playLottie(String lottiePath) {
        animationView.setNetLottieImage(lottiePath);
        animationView.setLottieLoop(false);
        animationView.playAnimation();
    }

    protected void onReset() {
    }

    public abstract void showSelectedContent();

    public abstract void prepareContent();

    public abstract void hideContent();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setCurrentState(STATE mstate) {
        // Setting the same state again does nothing. Of the real changes, only a change to
        // UNSELECTED runs work here, through onDeselected; other states are just recorded.
        if (mstate == currentState) {
            return;
        }
        this.currentState = mstate;
        if (currentState == STATE.UNSELECTED) {
            //反选择的各项工作
            onDeselected();
        }
    }
}
