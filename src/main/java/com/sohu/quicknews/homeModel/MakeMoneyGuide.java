/*
 * Shows a small guide bubble above the home screen's make-money footer item when the user may
 * still need to sign in for the day. Logged-out users always get the bubble. Logged-in users get
 * it only when the stored guide time is not today and the everyday-sign reply reports no sign-in
 * yet. A signed-in reply stores the time through recordSignTime, so later checks that day return
 * early. showGuide inflates one reusable view and places it by hand in the window decor view's
 * overlay, centred over the anchor.
 */
package com.sohu.quicknews.homeModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.commonLib.bean.EverydaySignGetBean;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.prefs.UserTaskPrefs;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.newTaskModel.d.TaskApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MakeMoneyGuide {

    /**
     * The bubble size in pixels is used both to measure the view exactly and to centre it; at a
     * density of 3 this is about 144 by 57 px.
     */
    private static final int GUIDE_WIDTH = DensityUtils.dp2px(48.0F);
    private static final int GUIDE_HEIGHT = DensityUtils.dp2px(19.0F);

    private View guideView;

    private HomeActivity activity;

    public MakeMoneyGuide(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * 检查签到
     */
    public void checkSignIn() {
        // Any bubble added by an earlier call is removed first, so repeated checks do not stack
        // copies in the overlay.
        if (guideView != null) {
            getDecorView2().getOverlay().remove(guideView);
        }
        // 未登录
        if (!UserInfoManager.isLoggedIn()) {
            showGuide("");
            return;
        }
        long currentServerTime = DateUtils.getCurrentServerTime();
        long lastSignTime = UserTaskPrefs.getInstance().getShowSignGuideTime();
        // recordSignTime writes the stored time from the device clock, but here it is compared
        // with server time; a match on the same day skips the network call.
        if (DateUtils.isSameDay(currentServerTime, lastSignTime)) {
            return;
        }
        TaskApiFactory.getApi().getEverydaySign(new CommonRequest())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<EverydaySignGetBean>() {
                    @Override
                    public void onSuccess(EverydaySignGetBean response) {
                        if (response != null) {
                            // 未签到
                            if (response.getIsSignedToday() == 0) {
                                showGuide("");
                            } else {
                                recordSignTime();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * 记录签到时间
     */
    public void recordSignTime() {
        UserTaskPrefs.getInstance().setShowSignGuideTime(System.currentTimeMillis());
    }

    private View createGuideView(ViewGroup decorView) {
        return LayoutInflater.from(activity).inflate(R.layout.item_make_money_guide, decorView, false);
    }

    private void showGuide(String text) {
        final ViewGroup decorView = getDecorView2();
        // The view is inflated once and reused; with a null anchor it is created but not added.
        if (guideView == null) {
            guideView = createGuideView(decorView);
        }
        final View anchorView = getAnchorView();
        if (anchorView == null) {
            return;
        }
        // Posting defers placement until the anchor has been laid out, so its screen location and
        // width are valid.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                int[] location2 = new int[2];
                anchorView.getLocationOnScreen(location2);
                int[] location1 = new int[2];
                decorView.getLocationOnScreen(location1);
                // x and y give the bubble centre relative to the decor view. With the anchor at
                // screen x 300, width 100, and the decor at 0, x = 350. With the anchor top at
                // 1800 at density 3, y = 1800 - 6 - 28.5, cast to 1765, so the bubble sits just
                // above the anchor.
                int x = (int) (location2[0] - location1[0] + (anchorView.getWidth() * 0.5F));
                int y = (int) (location2[1] - location1[1] - DensityUtils.dp2px(2.0F) - GUIDE_HEIGHT * 0.5F );
                TextView makeMoneyGuideTv = guideView.findViewById(R.id.makeMoneyGuideTv);
                makeMoneyGuideTv.setText(text);
                // The parent does not measure or lay out overlay children, so the exact size and
                // bounds are set here before the view is added.
                guideView.measure(View.MeasureSpec.makeMeasureSpec(GUIDE_WIDTH, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(GUIDE_HEIGHT, View.MeasureSpec.EXACTLY));
                guideView.layout(
                        (int) (x - GUIDE_WIDTH * 0.5F),
                        (int) (y - GUIDE_HEIGHT * 0.5F),
                        (int) (x + GUIDE_WIDTH * 0.5F),
                        (int) (y + GUIDE_HEIGHT * 0.5F));
                decorView.getOverlay().add(guideView);
            }
        });
    }

    private View getAnchorView() {
        return activity.getMakeMoneyFooterItem();
    }

    private ViewGroup getDecorView2() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

}
