/*
 * A skinned footer tab item that sets its title colors from the skin manager and turns the base
 * item's press callbacks into abstract footer hooks. setCurrentState reacts only when the state
 * changes, and only the unselected state triggers unPressed. Subclasses supply the lottie
 * animation names that starAnimation plays once.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.quicknews.R;
import com.sohu.uilib.widget.footer.UIFooterItem;

abstract class SkinBaseFooterItem extends UIFooterItem {
    public SkinBaseFooterItem(Context context) {
        super(context);
        //重写标题颜色
        setTitleColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1),InfoNewsSkinManager.getColor(R.color.cl_text_level2));
    }
    @Override
    public void setCurrentState(STATE currentState) {
        // Setting the same state again does nothing, so animations are not replayed.
        if (currentState == mCurrentState) {
            return;
        }
        mCurrentState = currentState;
        // Only UNSELECTED triggers a callback here; other states just update mCurrentState.
        if (mCurrentState == STATE.UNSELECTED) {
            unPressed();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void unPressed() {
        dividerView.setVisibility(INVISIBLE);
        footerUnPressed();

    }

    @Override
    protected void pressed() {
        // The divider shows on press only when resId is 0.
        if(resId==0){
            dividerView.setVisibility(VISIBLE);}
        footerPressed();

    }

    @Override
    protected void pressedAndClick() {
        footerPressedAndClick();
    }

    public abstract void footerUnPressed();

    public abstract void footerPressed();

    public abstract void footerPressedAndClick();

    /**
     * 未选中状态的动画
     */
    protected void footerUnPressedAnimation() {
        starAnimation(unselectedAnimationName);
    }

    /**
     * 选中状态的动画
     */
    protected void footerPressedAnimation() {
        starAnimation(selectedAnimationName);
    }

    /**
     * 点击选中时的动画，默认为空
     */
    protected void footerPressedAndClickAnimation() {

    }

    protected void starAnimation(String animationName) {
        animationView.setNetLottieImage(animationName);
        // Plays the animation once with no looping.
        animationView.setLottieLoop(false);
        animationView.playAnimation();

    }

}
