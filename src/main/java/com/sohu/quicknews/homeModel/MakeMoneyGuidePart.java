/*
 * Draws a small label over the home screen's make-money footer item, telling the user to log in or
 * to sign in for the day. The label is placed in the window decor view's overlay. check first
 * removes any existing label. A logged-out user gets the login label straight away. A logged-in
 * user gets a network request for today's sign status, unless a guide time stored earlier falls on
 * today. Calling setTabHasClicked stores the current time, which suppresses further requests for
 * the rest of that day.
 */
package com.sohu.quicknews.homeModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.commonLib.bean.EverydaySignGetBean;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.prefs.UserPrefs;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.newTaskModel.net.NewTaskNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MakeMoneyGuidePart {

    private HomeActivity homeActivity;
    /**
     * Inflated once on first use and reused afterwards. check removes it from the overlay and
     * addGuide adds it back.
     */
    private View guideView;

    /**
     * The label's fixed size in pixels, used for exact measurement and for centring.
     */
    private static final int guideWidth = DisplayUtil.dip2px(48);
    private static final int guideHeight = DisplayUtil.dip2px(19);

    public MakeMoneyGuidePart(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void check() {
        // Removing the label first keeps repeated calls from stacking labels in the overlay.
        if (guideView != null) {
            getContainerView().getOverlay().remove(guideView);
        }
        if (!UserInfoManager.isLogin()) {
            addGuide("去登录");
            return;
        }
        final long now = TimeUtil.getCurrentTimeMillis();
        long lastTime = UserPrefs.getInstance().getShowSignGuideTime();
        // Once a guide time has been stored today, the check stops here and no request is made.
        if (TimeUtil.isSameDate(now, lastTime)) {
            return;
        }
        NewTaskNetManager.getInstance().everydaySignGet(new CommonRequest()).observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<EverydaySignGetBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(EverydaySignGetBean everydaySignGetBean) {
                        if (everydaySignGetBean != null) {
                            // A value of 0 means not signed yet, so the label is shown. Any other
                            // value records the time instead, so no further requests are made
                            // today.
                            if (everydaySignGetBean.getIsSignedToday() == 0) {//未签到
                                addGuide("去签到");
                            } else {
                                setTabHasClicked();
                            }
                        }
                    }

                    // Failures are ignored: no label is shown and no time is stored.
                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable e) {
                    }

                    @Override
                    public void onTokenOverdue(String s) {
                    }
                });
    }

    public void setTabHasClicked() {
        UserPrefs.getInstance().setShowSignGuideTime(System.currentTimeMillis());
    }

    private View instanceGuideView(ViewGroup container) {
        // The container supplies layout params, but the view is not attached, because the overlay
        // adds it later.
        return LayoutInflater.from(homeActivity).inflate(R.layout.item_make_money_guide, container, false);
    }

    private void addGuide(String guideChars) {
        final ViewGroup containerView = getContainerView();
        if (guideView == null) {
            guideView = instanceGuideView(containerView);
        }
        final View targetView = getTargetView();
        // When there is no footer item, no label is added, even though the view may already have
        // been inflated.
        if (targetView == null) {
            return;
        }
        // Posting waits until the target has been laid out, so its screen location and width are
        // valid.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                int[] targetScreenLocation = new int[2];
                targetView.getLocationOnScreen(targetScreenLocation);
                int[] parentScreenLocation = new int[2];
                containerView.getLocationOnScreen(parentScreenLocation);
                // left and top are the label's centre. For example, a target at screen x 100 with
                // width 60 and a container at x 0 gives a centre x of 130. The vertical value puts
                // the label's bottom edge 2 dp above the target's top.
                int left = (int) (targetScreenLocation[0] - parentScreenLocation[0] + targetView.getWidth() * 0.5f);
                int top = (int) (targetScreenLocation[1] - parentScreenLocation[1] - DisplayUtil.dip2px(2) - guideHeight * 0.5f);

                TextView guideTv = guideView.findViewById(R.id.makeMoneyGuideTv);
                guideTv.setText(guideChars);

                // The parent never lays out overlay children, so the label must be measured and
                // laid out here by hand.
                guideView.measure(View.MeasureSpec.makeMeasureSpec(guideWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(guideHeight, View.MeasureSpec.EXACTLY));

                guideView.layout((int) (left - guideWidth * 0.5f), (int) (top - guideHeight * 0.5f),
                        (int) (left + guideWidth * 0.5f), (int) (top + guideHeight * 0.5f));

                // The overlay draws the label over the window content without changing the layout.
                containerView.getOverlay().add(guideView);
            }
        });
    }

    private View getTargetView() {
        return homeActivity.getMakeMoneyFooterItem();
    }

    private ViewGroup getContainerView() {
        // The decor view spans the whole window, so screen coordinates can be converted into
        // positions inside it.
        return (ViewGroup) homeActivity.getWindow().getDecorView();
    }
}
