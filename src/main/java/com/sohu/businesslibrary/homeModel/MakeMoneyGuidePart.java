/*
 * Shows guide bubbles above HomeActivity footer items by adding them to the window decor view's
 * overlay. Each bubble view is inflated once and kept for reuse; placement is posted on the anchor
 * so its screen position and width are read after layout, then the bubble is measured and laid out
 * by hand relative to the decor. showHomeReturnGuide is skipped once BusinessPrefs records the
 * hint as shown. refreshGuide removes both bubbles and, after that hint has been shown and a user
 * is logged in, asks whether today's sign-in is done unless a check time from today is saved,
 * saving a new time when it is.
 */
package com.sohu.businesslibrary.homeModel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.EverydaySignGetBean;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessUserPrefs;
import com.sohu.businesslibrary.homeModel.activity.HomeActivity;
import com.sohu.businesslibrary.newTaskModel.net.NewTaskNetManager;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MakeMoneyGuidePart {

    /**
     * Bubble size in pixels, converted once when the class initialises.
     */
    private static final int GUIDE_WIDTH = DisplayUtil.dp2px(48);
    private static final int GUIDE_HEIGHT = DisplayUtil.dp2px(19);

    private HomeActivity activity;
    private View makeMoneyGuideView;
    private View joinVoteGuideView;


    public MakeMoneyGuidePart(@NonNull HomeActivity activity) {
        this.activity = activity;
    }


    private void showMakeMoneyGuide(String text) {
        final ViewGroup decor = decorView();
        // Inflated against decor for its layout params but not attached; later calls reuse the
        // same view.
        if (makeMoneyGuideView == null) {
            makeMoneyGuideView = inflateMakeMoneyGuide(decor);
        }
        final View anchorView = makeMoneyFooterView();
        // Without a make-money footer item nothing is shown, though the bubble stays inflated.
        if (anchorView == null) {
            return;
        }

        // Posted so the anchor's position and width are read after it has been laid out.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                int[] anchorLocation = new int[2];
                anchorView.getLocationOnScreen(anchorLocation);
                int[] decorLocation = new int[2];
                decor.getLocationOnScreen(decorLocation);

                // Both values are relative to the decor: an anchor at screen x 300 with width 100
                // and the decor at x 0 gives centerX 350; centerY is half a bubble plus 2dp above
                // the anchor's top, so the bubble's bottom edge ends 2dp above it.
                int centerX = (int) (anchorLocation[0] - decorLocation[0] + anchorView.getWidth() * 0.5f);
                int centerY = (int) (anchorLocation[1] - decorLocation[1] - DisplayUtil.dp2px(2) - GUIDE_HEIGHT * 0.5f);

                ((TextView) makeMoneyGuideView.findViewById(R.id.makeMoneyGuideTv)).setText(text);

                // Overlay views are not measured or positioned by the decor, so size and bounds
                // are set explicitly here.
                makeMoneyGuideView.measure(
                        View.MeasureSpec.makeMeasureSpec(GUIDE_WIDTH, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(GUIDE_HEIGHT, View.MeasureSpec.EXACTLY));

                makeMoneyGuideView.layout(
                        (int) (centerX - GUIDE_WIDTH * 0.5f),
                        (int) (centerY - GUIDE_HEIGHT * 0.5f),
                        (int) (centerX + GUIDE_WIDTH * 0.5f),
                        (int) (centerY + GUIDE_HEIGHT * 0.5f)
                );
                decor.getOverlay().add(makeMoneyGuideView);
            }
        });
    }

    public void showHomeReturnGuide() {
        if (BusinessPrefs.isHomeReturnGuideShown()) {
            return;
        }
        View viewById = homeFooterTitleView();
        String text = "点此返回首页";
        // 5000 ms: the bubble is hidden five seconds after it appears.
        showJoinVoteGuide(viewById, text, 5000L);
    }

    private void showJoinVoteGuide(View anchorView, String text, long displayTime) {
        // A null anchor or empty text shows nothing and leaves the shown flag unset, so a later
        // call can try again.
        if (anchorView == null || TextUtils.isEmpty(text)) {
            return;
        }

        final ViewGroup decor = decorView();
        if (joinVoteGuideView == null) {
            joinVoteGuideView = inflateJoinVoteGuide(decor);
        }

        anchorView.post(new Runnable() {
            @Override
            public void run() {
                // Without tv_guide_content the bubble is not shown and the shown flag stays unset.
                View viewById = joinVoteGuideView.findViewById(R.id.tv_guide_content);
                if (viewById == null) {
                    return;
                }
                TextView guideMoneyTv = (TextView) viewById;
                guideMoneyTv.setText(text);

                int[] anchorLocation = new int[2];
                anchorView.getLocationOnScreen(anchorLocation);
                int[] decorLocation = new int[2];
                decor.getLocationOnScreen(decorLocation);

                // The bubble is fixed at 120 by 32 dp.
                int width = DisplayUtil.dp2px(120);
                int height = DisplayUtil.dp2px(32);

                int centerX = (int) (anchorLocation[0] - decorLocation[0] + anchorView.getWidth() * 0.5f);
                float bottomY = (anchorLocation[1] - decorLocation[1] - DisplayUtil.dp2px(2));
                float gapY = height * 0.5f;
                // At density 3 with the anchor top at 1800 and the decor at 0: bottomY 1794, gapY
                // 48, guideCenterY 1746, so the bubble spans 1698 to 1794, ending 2dp above the
                // anchor.
                float guideCenterY = (int) (bottomY - gapY);

                joinVoteGuideView.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

                joinVoteGuideView.layout(
                        (int) (centerX - width * 0.5f),
                        (int) (guideCenterY - gapY),
                        (int) (centerX + width * 0.5f),
                        (int) (guideCenterY + gapY)
                );
                decor.getOverlay().add(joinVoteGuideView);

                // Recorded only after the bubble is actually added, inside the posted runnable.
                BusinessPrefs.setHomeReturnGuideShown(true);

                // A displayTime of zero or less keeps the bubble until refreshGuide removes it.
                if (displayTime > 0) {
                    joinVoteGuideView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Hidden but left in the overlay; refreshGuide is what removes it.
                            joinVoteGuideView.setVisibility(View.GONE);
                        }
                    }, displayTime);
                }
            }
        });
    }

    private ViewGroup decorView() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private View homeFooterTitleView() {
        return activity.getHomeFooterTitleItem();
    }

    private View makeMoneyFooterView() {
        return activity.getMakeMoneyFooterItem();
    }

    private View guessFooterTitleView() {
        return activity.getGuessFooterTitleItem();
    }

    private View inflateMakeMoneyGuide(ViewGroup decor) {
        return LayoutInflater.from(activity).inflate(R.layout.item_make_money_guide, decor, false);
    }

    private View inflateJoinVoteGuide(ViewGroup decor) {
        return LayoutInflater.from(activity).inflate(R.layout.item_join_vote_guide, decor, false);
    }

    public void refreshGuide() {
        if (makeMoneyGuideView != null) {
            decorView().getOverlay().remove(makeMoneyGuideView);
        }
        if (joinVoteGuideView != null) {
            decorView().getOverlay().remove(joinVoteGuideView);
        }

        // The sign check starts only after the home-return hint has been shown once.
        if (!BusinessPrefs.isHomeReturnGuideShown()) {
            return;
        }
        if (!UserInfoManager.isLoggedIn()) {
            return;
        }
        // A check time saved earlier today skips the network call entirely.
        if (TimeUtil.isSameDay(TimeUtil.now(), BusinessUserPrefs.getSignCheckTime())) {
            return;
        }
        NewTaskNetManager.getApi()
                .getEverydaySign(new CommonRequest())
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .subscribe(new BaseResponseSubscriberX<EverydaySignGetBean>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onSuccess(EverydaySignGetBean data) {
                        if (data == null){
                            return;
                        }
                        // Any non-zero value counts as signed; only then is the time saved, so an
                        // unsigned day is rechecked on each refreshGuide call.
                        if (data.getIsSignedToday() != 0){
                            saveSignCheckTime();
                        }
                    }

                    @Override
                    public void onFailed(int retcode, String msg, Throwable t) {

                    }

                    @Override
                    public void onTokenOverdue(String msg) {

                    }
                });
    }

    /**
     * Stores wall-clock milliseconds, which refreshGuide compares by day with TimeUtil.now().
     */
    public void saveSignCheckTime() {
        BusinessUserPrefs.setSignCheckTime(System.currentTimeMillis());
    }


}
