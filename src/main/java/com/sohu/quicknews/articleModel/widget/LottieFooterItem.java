package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.quicknews.R;
import com.sohu.uilib.widget.footer.UIFooterItem;

/**
 * 带Lottie动画的Footer基类
 */
abstract class LottieFooterItem extends UIFooterItem {

    /**
     * Lottie assets played when the item becomes selected / unselected; subclasses set them in
     * setInitialiteContent (no initializers here, since that runs inside the super constructor).
     */
    protected String selectedLottiePath;
    protected String normalLottiePath;
    protected String defaultLottiePath;

    public LottieFooterItem(Context context) {
        super(context);
        setTitleColor(SkinResources.getColor(R.color.cl_text_level1), SkinResources.getColor(R.color.cl_text_level2));
    }

    @Override
    public void setCurrentState(STATE state) {
        // Setting the same state again does nothing.
        if (state == this.currentState) {
            return;
        }
        this.currentState = state;
        // Switching to SELECTED or UNSELECTED fires the matching callback; other states are just stored.
        if (this.currentState == STATE.UNSELECTED) {
            onDeselected();
        } else if (this.currentState == STATE.SELECTED) {
            onSelected();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDeselected() {
        dividerView.setVisibility(View.INVISIBLE);
        playUnselected();
        onHidden();
    }

    @Override
    protected void onSelected() {
        // The divider appears only for items without an icon resource.
        if (makeMoneyIconRes == 0) {
            dividerView.setVisibility(View.VISIBLE);
        }
        playSelected();
        onShown();
    }

    public abstract void onHidden();

    public abstract void onShown();

    public abstract void onCollapsed();

    /**
     * Tapping the current item again collapses it instead of reselecting it.
     */
    @Override
    protected void onReselected() {
        onCollapsed();
    }

    protected void playSelected() {
        playLottie(selectedLottiePath);
    }

    protected void playUnselected() {
        playLottie(normalLottiePath);
    }

    protected void playLottie(String lottieUrl){
        // Items without an asset for this state (the make-money and mine items) keep their view.
        if (TextUtils.isEmpty(lottieUrl)) {
            return;
        }
        animationView.setNetLottieImage(lottieUrl);
        // Plays once, with no loop.
        animationView.setLottieLoop(false);
        animationView.playAnimation();
    }

    protected void applyMakeMoneyStyle() {
    }


}
