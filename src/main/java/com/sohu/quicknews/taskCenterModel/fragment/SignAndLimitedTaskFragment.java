/*
 * Runs a sign-in page: a web page loaded into a WebViewWithHead, with a native
 * SignResultHeaderView above it that shows the sign-in streak, a patch-card button and weather and
 * fortune cards. The fragment builds a PatchCardPresenter with itself as the TaskPatchView, sends
 * user actions to it, and turns the callbacks it receives into header updates, toasts and dialogs.
 * Patch cards flow as follows: the patch button calls loadPatchCards, the card list opens a lazily
 * built PatchCardDialog, tag 4 opens an exchange dialog whose right button calls
 * exchangePatchCard, and appendPatchCards adds the new card. setPageItem has to run before the
 * first onFragmentResume for a sign-in result to show as a reward dialog, and only once.
 * showPatchMessage slides in a banner, and hideToastRunnable removes it through the shared
 * handler.
 */
package com.sohu.quicknews.taskCenterModel.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.articleModel.adapter.MyLinearLayoutManager;
import com.sohu.quicknews.commonLib.widget.WebViewWithHead;
import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.quicknews.commonLib.widget.fragmentPager.fragment.PageFragment;
import com.sohu.quicknews.commonLib.widget.video.SoHuAdVideo;
import com.sohu.quicknews.reportModel.bean.PageCloseLogBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.bean.PatchCard;
import com.sohu.quicknews.taskCenterModel.bean.PatchCardData;
import com.sohu.quicknews.taskCenterModel.bean.TaskPageItem;
import com.sohu.quicknews.taskCenterModel.presenter.PatchCardPresenter;
import com.sohu.quicknews.taskCenterModel.view.TaskPatchView;
import com.sohu.quicknews.taskCenterModel.widget.FortuneDialog;
import com.sohu.quicknews.taskCenterModel.widget.SignResultHeaderView;
import com.sohu.quicknews.taskCenterModel.widget.patchcard.PatchCardDialog;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.SignInBean;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.ToastUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.PlayerHolder;

import java.util.List;

/**
 * 签到和任务中心
 */
public class SignAndLimitedTaskFragment extends PageFragment implements TaskPatchView {
    private static final String TAG = SignAndLimitedTaskFragment.class.getName();
    /**
     * Key in the fragment's bundle; reportPageClose reads it with default true and stores false
     * after reporting, so each bundle yields at most one close report.
     */
    private static final String CLOSE_EVENT_KEY = "closeEventKey";
    @BindView(R.id.navigation_bar)
    UINavigation navigation;
    @BindView(R.id.blank_page)
    UIBlankPage blankPage;
    @BindView(R.id.refresh_toast)
    TextView refreshToast;
    @BindView(R.id.mWebViewWithHead)
    WebViewWithHead mWebViewWithHead;
    /**
     * Built in initViews; initListeners reaches into its patchSignBtn, fortuneCard and
     * signFailedTv, so initViews must run before initListeners.
     */
    private SignResultHeaderView headerView;
    /**
     * Created in initViews; autoPlayVideos reads the visible positions and child views from it.
     */
    private MyLinearLayoutManager layoutManager;
    /**
     * Holds at most one exchange dialog; buildExchangeDialog replaces it, and appendPatchCards and
     * the coins dialog's dismiss listener close it.
     */
    private UINormalDialog exchangeDialog;
    private boolean isLoaded;
    public ChannelBean channelBean;
    private int reserved;
    /**
     * Stays 1 unless setPageItem receives a TaskPageItem.
     */
    private int whichPage = 1;
    private boolean shouldReportClose=true;
    /**
     * One-shot sign-in result; onFragmentResume shows it as a reward dialog and then clears it.
     */
    private SignInBean signInBean;
    /**
     * Wall-clock milliseconds taken just after the page load starts.
     */
    private long loadingStartTime;

    /**
     * Created on first use by getPatchCardDialog and reused after that, so one dialog instance
     * gets each new card list.
     */
    private PatchCardDialog patchCardDialog;

    /**
     * Overridable factory; every other method casts presenter to PatchCardPresenter, so an
     * override must still return that type.
     */
    protected PatchCardPresenter createSignPresenter() {
        return new PatchCardPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSignPresenter();
    }

    /**
     * Only a TaskPageItem carries whichPage and signInBean; any other item leaves both fields as
     * they were.
     */
    @Override
    public void setPageItem(PageItem pageItem){
        super.setPageItem(pageItem);
        if(pageItem instanceof TaskPageItem){
            whichPage = ((TaskPageItem) pageItem).whichPage;
            signInBean = ((TaskPageItem) pageItem).signInBean;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_sing_limitedtask;
    }

    @Override
    protected void initViews() {
        layoutManager = new MyLinearLayoutManager(context);
        headerView = new SignResultHeaderView(context);
        // The header is attached before the URL is loaded, so the native part sits above the web
        // content from the first frame.
        mWebViewWithHead.setHead(headerView);
        mWebViewWithHead.loadUrl(ServerHost.appHost + "/infonews/native/signIn");
        loadingStartTime = System.currentTimeMillis();
    }

    @Override
    protected void initData() {

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) fragmentActivity;
            activity.setCustomStatusBarColor(R.color.cl_bg_separate);
        }
        // Icons turn light only when no skin is loaded; the cast means the fragment's context has
        // to be an Activity.
        KeyboardUtils.setLightStatusBar(context, ((Activity) context).getWindow(), !SkinResources.isLoaded());
        navigation.setBackgroundColor(SkinResources.getColor(R.color.cl_bg_separate));

        channelBean = new ChannelBean();
        channelBean.id = 165;
        channelBean.name = "签到";
        ((PatchCardPresenter) presenter).subscribeEvents();

    }

    @Override
    protected void initListeners() {
        navigation.addCloseButton(new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Reports the click, then asks the presenter for cards; the answer comes back through
        // showPatchCards or onPatchCardLoaded.
        SingleClickHelper.click(headerView.patchSignBtn, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportUtil.getInstance().reportClickElement(159, null);
                ((PatchCardPresenter) presenter).loadPatchCards();
            }
        });

        //天气运势点击事件
        SingleClickHelper.click(headerView.fortuneCard.weatherLayout, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeatherPage(headerView.fortuneCard.getCity());
            }
        });

        SingleClickHelper.click(headerView.fortuneCard.fortuneContainer, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUtil.getInstance().reportClickElement(157, null);
                // Builds a new dialog on every click and fills it with whatever luck and weather
                // data the header card holds at that moment.
                FortuneDialog fortuneDialog = new FortuneDialog(context);
                fortuneDialog.showFortune(headerView.fortuneCard.getLuckData());
                fortuneDialog.showWeather(headerView.fortuneCard.getWeatherBean());
                fortuneDialog.setOwnerActivity(getActivity());
                fortuneDialog.show();
            }
        });

        SingleClickHelper.click(headerView.signFailedTv, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PatchCardPresenter) presenter).subscribeEvents();
            }
        });

        blankPage.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Handles the current player first: it releases every video when 4/5 of the player's height or
     * less is on screen. For example, at height 500, 400 visible pixels release it. Then each
     * visible row holding an ad video with a surface click listener starts silently once half of
     * it is visible on Wi-Fi.
     */
    protected void autoPlayVideos() {
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        // For example, first 3 and last 5 give 3 rows; if both come back -1 the count is 1, and a
        // null child is then skipped.
        int count = lastPos - firstPos + 1;
        JCVideoPlayer currPlayer = PlayerHolder.getCurrentPlayer();
        Rect localRect = new Rect();
        if (null != currPlayer) {
            int videoHeight = currPlayer.getHeight();
            currPlayer.getLocalVisibleRect(localRect);
            // The height of the local visible rect is the part of the player not clipped by its
            // parents.
            int visableVideoHeight = Math.abs(localRect.bottom - localRect.top);
            if (visableVideoHeight <= (videoHeight * 4 / 5)) {
                JCVideoPlayer.releaseAllVideos("autoPlay111");
                return;
            }

            int[] location = new int[2];
            currPlayer.getLocationOnScreen(location);
            int y = location[1];
            int x = location[0];
            // Releases videos but does not return, so the scan for a new ad video below still
            // runs.
            if (y == x && y == 0) {//如果不在可现实区域，那么y和x都为0
                JCVideoPlayer.releaseAllVideos("autoPlay222");
            }

        }

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Uses the child index, not the adapter position, so 0 to count-1 walks the
                // attached views in on-screen order.
                View child = layoutManager.getChildAt(i);
                if (null == child) continue;
                JCVideoPlayer video = (JCVideoPlayer) child.findViewById(R.id.sohu_ad_video);
                if (video instanceof SoHuAdVideo) {
                    SoHuAdVideo sohuAdVideo = (SoHuAdVideo) video;
                    if (null != sohuAdVideo && null != sohuAdVideo.getSurfaceClickListener()) {
                        int videoHeight = sohuAdVideo.getHeight();
                        sohuAdVideo.getLocalVisibleRect(localRect);
                        int visableVideoHeight = Math.abs(localRect.bottom - localRect.top);
                        // For example, a 300-pixel video needs at least 150 visible pixels, and
                        // the device must be on Wi-Fi.
                        if (visableVideoHeight >= videoHeight / 2 && NetworkUtils.isWifi(context)) {
                            int currentState = SoHuAdVideo.currentPlayState;
                            // Skips the restart when the shared play state is 1, 2, 5 or 6; any
                            // other state triggers a fresh silent start.
                            if (currentState != 1 && currentState != 2 &&
                                    currentState != 5 && currentState != 6) {
                                // Releases every other player first so only this ad plays, then
                                // prepares it, plays it muted and flags its volume for restoring.
                                JCVideoPlayer.releaseAllVideos("autoPlay333");
                                sohuAdVideo.prepareMediaPlayer();
                                sohuAdVideo.silentPlay();
                                sohuAdVideo.setIsNeedResumeVolume(true);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFragmentResume(boolean isFirst) {
        super.onFragmentResume(isFirst);
        if (null != signInBean) {
            // Shown before autoPlayVideos, and signInBean is cleared right after, so later resumes
            // do not show the dialog again.
            RewardDialogs.showSimpleRewardDialog(1,signInBean.todayReward, getString(R.string.sign_result_msg), getString(R.string.take_it), getActivity());
            signInBean = null;
        }
        autoPlayVideos();
    }

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

    @Override
    protected void onPageShown(){
        super.onPageShown();
        ReportUtil.getInstance().reportDyncElementAlt(5, "", null, new String[0]);
    }

    /**
     * 展示签到天数信息
     */
    @Override
    public void showPatchSignInfo(GetSignInfoBean info) {
        // The presenter may answer after the fragment is detached, and the header is then not
        // touched.
        if (isAdded()) {
            headerView.showSignInfo(info);
        }
    }

    @Override
    public void showPatchCards(List<PatchCard> cards) {
        // getPatchCardDialog sets the field, so the direct patchCardDialog use on the next line
        // cannot be null; the header count equals the list size, which is 0 for an empty list.
        getPatchCardDialog().setPatchCardData(cards);
        patchCardDialog.show();
        headerView.patchSignBtn.setCardNumber(cards.size());
    }

    @Override
    public void onPatchCountUpdate(int count) {

    }

    @Override
    public void onPatchCardLoaded(int tag, String msg, PatchCardData data) {
        // Tag 1 shows a server-error toast, tags 102 and 3 show the message in an OK dialog, and
        // tag 4 offers an exchange using data's activityId and configId, so data must be non-null
        // there. Any other tag does nothing.
        switch (tag) {
            case 1:
                ToastUtils.makeToast(context, R.string.bet_server_error, 2000f).display();
                break;
            case 102:
            case 3:
                showOkDialog(tag, msg);
                break;
            case 4:
                buildExchangeDialog(msg, data.activityId, data.configId).show();
                break;
        }
    }

    @Override
    public void showPatchSignInfoDays(GetSignInfoBean info, int days) {
        if (!isAdded()) {
            return;
        }
        ToastUtils.makeToast(context, R.string.patch_suc, 2000f).display();
        // Runs after the success toast; days is passed to the header together with the new sign
        // info.
        headerView.showNextSignInfo(info, days);
    }

    @Override
    public void onPatchClaimed(int rc, String msg) {
        // 102 gets a dialog; any other code shows a toast with the server message, or the generic
        // error text when that message is empty.
        if (rc == 102) {
            showOkDialog(rc, msg);
        } else {
            if (TextUtils.isEmpty(msg)) msg = getString(R.string.bet_server_error);
            ToastUtils.makeToast(context, msg, 2000f).display();
        }
    }

    @Override
    public void appendPatchCards(List<PatchCard> cards) {
        // Called after an exchange succeeds. The header count goes up by exactly one, whatever the
        // size of the list, and the card dialog is refilled with the list and shown.
        ToastUtils.makeToast(context, R.string.exchange_suc, 2000f).display();
        if (exchangeDialog != null && exchangeDialog.isShowing()) {
            exchangeDialog.dismiss();
        }
        headerView.patchSignBtn.setCardNumber(headerView.patchSignBtn.getCardNum() + 1);
        getPatchCardDialog().setPatchCardData(cards);
        getPatchCardDialog().show();
    }

    @Override
    public void onPatchFailed(int tag, String msg) {
        // Tag 1 shows a toast, with a default text for an empty message; every other tag opens the
        // short-coins dialog.
        if (tag == 1) {
            if (TextUtils.isEmpty(msg)) msg = getString(R.string.exchange_failed);
            ToastUtils.makeToast(context, msg, 2000f).display();
        } else {
            showCoinsDialog(msg);
        }
    }



    @Override
    public void refreshPatchCards() {
        // Only closes an open card dialog; it loads no new data.
        if (patchCardDialog != null && patchCardDialog.isShowing()) {
            patchCardDialog.dismiss();
        }
    }

    private PatchCardDialog getPatchCardDialog() {
        if (patchCardDialog == null) {
            patchCardDialog = new PatchCardDialog(context);
        }
        return patchCardDialog;
    }

    private UINormalDialog buildExchangeDialog(String msg, int activityId, int configId) {
        // Any earlier dialog is dropped, so each call builds one with its own msg, activityId
        // and configId.
        if (exchangeDialog != null) {
            // Keeps any stale dialog off screen before the field is replaced.
            if (exchangeDialog.isShowing()) {
                exchangeDialog.dismiss();
            }
            exchangeDialog = null;
        }
        if (exchangeDialog == null) {
            exchangeDialog = new UINormalDialog.Builder(context).setTitleResId(R.string.exchange_card).setContent(msg)
                    .setDoubleBtnResIds(R.string.save_it, R.string.exchange_card, new BaseUIDialog.OnDoubleBtnClickListener() {
                        @Override
                        public void onLeftBtnClick(BaseUIDialog builder) {
                            if (builder.isShowing()) {
                                builder.dismiss();
                            }
                            ReportUtil.getInstance().reportClickElement(163, null);
                        }

                        @Override
                        public void onRightBtnClick(BaseUIDialog builder) {
                            ((PatchCardPresenter) presenter).exchangePatchCard(activityId, configId);
                            ReportUtil.getInstance().reportClickElement(162, null);
                        }
                    }).build();
        }
        return exchangeDialog;
    }

    /**
     * 接口错误码统一提示 Ok
     */
    private void showOkDialog(final int rc, String msg) {
        // Shared OK dialog for server codes; the button closes it, and the extra click report
        // fires only when rc is 2.
        UINormalDialog.Builder builder = new UINormalDialog.Builder(context).setContent(msg).setSingleBtnResId(R.string.ok, true, new BaseUIDialog.OnBtnClickListener() {
            @Override
            public void onBtnClick(BaseUIDialog builder) {
                if (builder.isShowing()) {
                    builder.dismiss();
                }
                if (rc == 2) {
                    ReportUtil.getInstance().reportClickElement(165, null);
                }
            }
        });
        builder.build().show();
    }

    /**
     * 接口错误码统一提示：短剂币
     */
    private void showCoinsDialog(String msg) {
        // Right button closes this dialog, opens the route-1 page with articleTabTo set to task,
        // then finishes the host activity.
        UINormalDialog.Builder builder = new UINormalDialog.Builder(context).setTitleResId(R.string.short_coins).setContent(msg)
                .setDoubleBtnResIds(R.string.close, R.string.go_and_do_task, new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onLeftBtnClick(BaseUIDialog builder) {
                        if (builder.isShowing()) {
                            builder.dismiss();
                        }
                    }

                    @Override
                    public void onRightBtnClick(BaseUIDialog builder) {
                        if (builder.isShowing()) {
                            builder.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("articleTabTo", "task");
                        UriRouter.openPageWithBundle(context, 1, bundle);
                        getActivity().finish();
                    }
                });
        UINormalDialog normalDialog = builder.build();
        // Closing this dialog in any way also closes the exchange dialog under it, so the user is
        // not left on an exchange that cannot be paid for.
        normalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface builder) {
                if (exchangeDialog != null && exchangeDialog.isShowing()) {
                    exchangeDialog.dismiss();
                }
            }
        });
        normalDialog.show();
    }

    @Override
    public void showPatchMessage(String msg, int tag) {
        // Leaves without touching views when the activity is finishing or destroyed. isDestroyed
        // exists only from API 17, hence the version check. It also leaves when the fragment is
        // detached.
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        if (!isAdded()) return;

        // A non-zero tag gives white text on the error background, and tag 0 gives black text on
        // the normal one.
        if (tag != 0) { //红色toast修改色值
            refreshToast.setTextColor(SkinResources.getColor(R.color.cl_white1));
            refreshToast.setBackgroundResource(R.drawable.refresh_toast_error_bg);
        } else {
            refreshToast.setTextColor(SkinResources.getColor(R.color.cl_black1));
            refreshToast.setBackgroundResource(R.drawable.refresh_toast_bg);
        }

        refreshToast.setVisibility(View.VISIBLE);
        // Stops an earlier entry animation and its pending hide, so a new message restarts the
        // full 1200 ms countdown.
        refreshToast.clearAnimation();
        handler.removeCallbacks(hideToastRunnable);
        refreshToast.setText(msg);
        // 动画效果
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
        // Slides in from one full height above its place to its resting spot while fading in, over
        // 700 ms.
        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        set.setDuration(700);
        set.addAnimation(alphaAnim);
        set.addAnimation(translateAnim);
        refreshToast.startAnimation(set);
        // Hides 1200 ms after showing, that is 500 ms after the 700 ms entry ends.
        handler.postDelayed(hideToastRunnable, 1200);
    }

    @Override
    public void showPatchError(String msg) {
        // msg is not shown; instead the route-37 page opens with loginTipsType set to
        // loginTipsTask.
        Bundle bundle = new Bundle();
        bundle.putString("loginTipsType", "loginTipsTask");
        UriRouter.openPageWithBundle(context, 37, bundle);
    }

    /**
     * Posted by showPatchMessage. It does nothing once the activity is finishing; otherwise it
     * starts a 300 ms fade-out and sets the banner to GONE.
     */
    private Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (ActivityUtil.activityIsFinish(getActivity())) {
                return;
            }
            AnimationSet set = new AnimationSet(true);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            AlphaAnimation anim = new AlphaAnimation(1f, 0);
            set.setDuration(300);
            set.addAnimation(anim);
            refreshToast.startAnimation(set);
            refreshToast.setVisibility(View.GONE);
        }
    };

    /**
     * The city argument is not used: the URL ends with LocationHelper's ad code, and the page
     * title is LocationHelper's city.
     */
    private void openWeatherPage(String city) {
        if (isAdded()) {
            Intent intent = new Intent(context, CommonWebViewActivity.class);

            String adCode = LocationHelper.getAdCode();
            String cityName = LocationHelper.getCity();
            intent.putExtra("url", ServerHost.appHost + this.getResources().getString(R.string.weather_url) + adCode);
            intent.putExtra("title",cityName);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void reportPageClose() {

        // Makes sure pageItem is never null, using a TaskPageItem with whichPage 1 as the default.
        if (null == pageItem) {
            pageItem = new TaskPageItem();
            ((TaskPageItem) pageItem).whichPage = 1;
        }
        // Reading the flag and then storing false means a second call on the same bundle reports
        // nothing.
        shouldReportClose = getBundle().getBoolean(CLOSE_EVENT_KEY, true);
        if(shouldReportClose) {
            getBundle().putBoolean(CLOSE_EVENT_KEY, false);
            PageCloseLogBean pageCloseLogBean = new PageCloseLogBean();
            pageCloseLogBean.pageSource = 12;
            pageCloseLogBean.percentage = 100;
            pageCloseLogBean.isUserreview = false;
            if (isLoaded) {
                pageCloseLogBean.loadingTime = (int) loadingStartTime;
            } else {
                pageCloseLogBean.loadingTime = -1;
            }
            ReportUtil.getInstance().reportPageClose(pageCloseLogBean, null);
        }
    }
}
