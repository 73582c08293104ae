/*
 * A red-pack reward dialog that, from construction until it leaves the window, listens on the
 * RxBus for event type 55. On that event it either closes itself or fetches red-pack info through
 * PointRepository and swaps its closed layout for an opened one. showRedPack hides every panel,
 * shows the button row and hands off to showRewardByUserType, which picks one of three layouts by
 * userType, wires the button targets, reports events and starts the animations. Open and close
 * clicks go to an optional RewardListener, and each call to dismiss() notifies it and reports
 * before closing. Icons in the login panel start a WeChat login or open page 4.
 */
package com.sohu.quicknews.articleModel.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.thread.ThreadPools;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.NewUserLoginRedPack;
import com.sohu.quicknews.articleModel.bean.RedPackResponseBean;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.widget.RedPackageOpenedItemView;
import com.sohu.quicknews.reportModel.bean.ClickElementBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.shareModel.ShareCallback;
import com.sohu.quicknews.shareModel.bean.ShareUserInfo;
import com.sohu.quicknews.userModel.api.UserAccountApi;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.quicknews.userModel.bean.WechatLoginBean;
import com.sohu.quicknews.userModel.util.UserSignUtil;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Both constructors subscribe to the bus at once, so the subscription exists before the views are
 * built, and onDetachedFromWindow is where it is released.
 */
public class NewUserRewardDialog extends BaseUIDialog {
    
    private CommonImageView openButton;
    private ImageView backgroundImage;
    private ImageView redPackBottomImage;
    private RelativeLayout onePackagePanel;
    private RelativeLayout hitPanel;
    private RedPackageOpenedItemView openedRedPackItem;
    private Button lookRedPackButton;
    private LinearLayout loginPanel;
    private ImageView wechatIcon;
    private ImageView phoneIcon;
    private LinearLayout buttonContainer;
    private Button inviteCodeButton;
    private TextView topHintTitle;
    private TextView bottomHintTitle;
    private ImageView chipsImage;
    private TextView exchangeHint;
    private ImageView closeButton;
    private ImageView redPackBottomBigImage;
    private View rootView;
    /**
     * Optional: null after the theme constructor until setRewardListener is called, and every use
     * checks for null.
     */
    private RewardListener listener;
    /**
     * Bus subscription made in the constructor and disposed in onDetachedFromWindow.
     */
    private Disposable loginEventDisposable;
    private boolean isLoaded = false;
    /**
     * Captured in onSubscribe of the WeChat login request so that a pending request can be
     * disposed when the dialog leaves the window.
     */
    private Disposable wechatLoginDisposable;
    private final int zeroValue = 0;
    private final int oneValue = 1;

    /**
     * Callbacks for the owner: open click, close click (followed by onDismissed, since the close
     * handler then dismisses), and each dismissal.
     */
    public interface RewardListener {
        void onOpenClicked(NewUserRewardDialog dialog, View view);
        void onCloseClicked(NewUserRewardDialog dialog, View view);
        void onDismissed(NewUserRewardDialog dialog);
    }
    
    /**
     * Leaves listener null; supply one with setRewardListener before clicks or dismissals need to
     * reach the owner.
     */
    public NewUserRewardDialog(Context context, int themeResId) {
        super(context, themeResId);
        subscribeLoginEvent();
    }
    
    public NewUserRewardDialog(Context context, RewardListener listener) {
        super(context);
        this.listener = listener;
        subscribeLoginEvent();
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        // Tapping outside does not close the dialog; the close button is the visible way out.
        setCanceledOnTouchOutside(false);
        // Zero means no window animation resource, so the dialog appears without the theme's
        // window transition.
        window.setWindowAnimations(0);
        
        // Inflated with no parent; the view is attached only by the setContentView call at the end
        // of this method.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_new_user_reward, null);

        // 初始化各个控件
        openButton = rootView.findViewById(R.id.iv_open_btn);
        backgroundImage = rootView.findViewById(R.id.iv_background);
        redPackBottomImage = rootView.findViewById(R.id.iv_red_package_bottom);
        wechatIcon = rootView.findViewById(R.id.iv_wechat);
        phoneIcon = rootView.findViewById(R.id.iv_phone);
        buttonContainer = rootView.findViewById(R.id.btn_container);
        inviteCodeButton = rootView.findViewById(R.id.bt_bind_invite_code);
        onePackagePanel = rootView.findViewById(R.id.rl_one_package_panel);
        hitPanel = rootView.findViewById(R.id.rl_hit_panel);
        openedRedPackItem = rootView.findViewById(R.id.opened_one_read_package_item);
        lookRedPackButton = rootView.findViewById(R.id.bt_look_new_user_red_package);
        loginPanel = rootView.findViewById(R.id.rl_login_panel);
        topHintTitle = rootView.findViewById(R.id.tv_hint_title_top);
        bottomHintTitle = rootView.findViewById(R.id.tv_hint_title_bottom);
        chipsImage = rootView.findViewById(R.id.redbag_chips);
        exchangeHint = rootView.findViewById(R.id.tv_exchange_hint);
        redPackBottomBigImage = rootView.findViewById(R.id.iv_red_package_bottom_big);
        closeButton = rootView.findViewById(R.id.redbag_btn_close);
        
        // 设置按钮点击事件
        openButton.setNormalImageResource(R.drawable.btn_newbag_fold);
        // Debounced, so rapid taps give one callback; the work itself is left to the listener.
        openButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                    onOpenButtonClick(v);
                }
            });
            
        // Calls onCloseClicked before dismiss(), so the listener sees close and then onDismissed,
        // and the dismiss report is sent.
        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onCloseClicked(NewUserRewardDialog.this, v);
                }
                dismiss();
            }
        });
        
        // 微信登录按钮
        wechatIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Reports click element 68 before starting the login flow.
                ReportUtil.getInstance().reportClickElement(68, null);
                loginWithWechat();
            }
        });
        
        // 手机登录按钮
        phoneIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportUtil.getInstance().reportClickElement(69, null);
                // Reports 69 and routes to page 4 instead of logging in here; the dialog stays
                // open.
                UriRouter.openPage(context, 4);
            }
        });
        
        // 设置Dialog内容视图
        super.setContentView(rootView);
    }
    
    /**
     * 订阅登录事件
     */
    private void subscribeLoginEvent() {
        // Every EventItem on the bus arrives here; only type 55 is acted on and all other types
        // are ignored.
        loginEventDisposable = RxBus.getInstance().toObservableDeprecated(EventItem.class)
                .subscribe(new Consumer<EventItem>() {
                    @Override
                    public void accept(EventItem eventItem) throws Exception {
                        if (eventItem.type == 55) {
                            // When the configuration hides the notice, the dialog closes instead
                            // of loading the red pack.
                            if (ConfigurationUtil.getInstance().isNewUserNoticeHidden()) {
                                dismiss();
                                return;
                            }
                                // The request result feeds showRedPack on success and the error
                                // path below on failure.
                                PointRepository.getRedPackInfo()
                                .subscribe(new Observer<BaseResponse<RedPackResponseBean>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(BaseResponse<RedPackResponseBean> response) {
                                        // showRedPack reads a field of this bean directly, so the
                                        // response must carry non-null data.
                                        RedPackResponseBean data = response.data;
                                        showRedPack(data);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure the open-button animation is paused and an
                                        // error toast is shown; the dialog stays in its closed
                                        // layout.
                                        stopOpenAnimation();
                                        ToastUtils.makeToast(MApplication.appContext, MApplication.appContext.getResources().getString(R.string.rcmd_kids_fail), 2000.0F).display();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                        }
                    }
                });
    }

    /**
     * 设置奖励监听器
     */
    public void setRewardListener(RewardListener listener) {
        // Replaces any listener given to the constructor; passing null stops the callbacks.
        this.listener = listener;
    }

    /**
     * Forwards the debounced open click to the listener; the dialog itself changes nothing here.
     */
    private void onOpenButtonClick(View v) {
        if (listener != null) {
            listener.onOpenClicked(this, v);
        }
    }
    
    private void onCloseButtonClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onCloseClicked(this, v);
        }
    }
    
    /**
     * 开始动画效果
     */
    public void startOpenAnimation() {
        // Does nothing if initView has not yet assigned openButton; otherwise loops the Lottie
        // animation until stopOpenAnimation pauses it.
        if (openButton != null) {
            openButton.setLottieLoop(true);
            openButton.playAnimation();
        }
    }
    
    /**
     * 停止动画效果
     */
    public void stopOpenAnimation() {
        if (openButton != null) {
            // Pauses rather than resets, leaving the current frame; called when the red-pack
            // request fails.
            openButton.pauseAnimation();
        }
    }
    
    @Override
    public void dismiss() {
        // The listener is notified and element 66 reported before the window goes away, on every
        // path that calls dismiss(): the buttons, the hidden-notice event and the router targets.
        if (listener != null) {
            listener.onDismissed(this);
        }
        ReportUtil.getInstance().reportClickElement(66, null);
        super.dismiss();
    }

    /**
     * 展示红包
     * @param redPackResponseBean 红包数据
     */
    public void showRedPack(RedPackResponseBean redPackResponseBean) {
        // 隐藏面板
        hideAllPanels();
        
        // 显示按钮
        buttonContainer.setVisibility(View.VISIBLE);
        // Every panel is hidden first, so showRewardByUserType turns on only the ones for this
        // user type.
        lookRedPackButton.setVisibility(View.VISIBLE);
        
        // 切换为开启的大背景
        backgroundImage.setImageResource(R.drawable.img_newbag_open_big);
        // The open button is removed once the opened background is shown, so it cannot be pressed
        // again.
        openButton.setVisibility(View.GONE);
        
        // 处理不同类型用户的奖励显示
        if (redPackResponseBean.newUserLoginRedPack != null) {
            // With no newUserLoginRedPack the dialog keeps the opened background and a button row
            // with no click handler set here.
            showRewardByUserType(redPackResponseBean.newUserLoginRedPack);
        }
    }



        /**
     * 根据用户类型显示不同的奖励内容
     * @param newUserLoginRedPack 新用户登录红包数据
     */
    private void showRewardByUserType(NewUserLoginRedPack newUserLoginRedPack) {
        // userType 1 and 2 show the opened red-pack panel with a bounce and falling chips; any
        // other value shows only the hit panel with text and no animation.
        int userType = newUserLoginRedPack.userType;
        switch (userType) {
            case 1:
                // Type 1 shows the opened panel with the invite button, the exchange hint and the
                // large bottom image, and keeps the hit panel hidden.
                onePackagePanel.setVisibility(View.VISIBLE);
                buttonContainer.setVisibility(View.VISIBLE);
                inviteCodeButton.setVisibility(View.VISIBLE);
                exchangeHint.setVisibility(View.VISIBLE);
                hitPanel.setVisibility(View.GONE);
                redPackBottomBigImage.setVisibility(View.VISIBLE);
                lookRedPackButton.setText(newUserLoginRedPack.buttonContent);
                exchangeHint.setText(newUserLoginRedPack.subTitle);
                // An amount of 0 or below leaves openedRedPackItem as laid out. Otherwise
                // redPackAwardType picks the display: 0 shows the raw amount, 1 shows amount/100
                // as a float string (250 becomes "2.5") with title and hint, and 2 shows an empty
                // number. Any other type sets nothing.
                if (newUserLoginRedPack.redPackAmount > 0) {
                    openedRedPackItem.setVisibility(View.VISIBLE);
                    if (newUserLoginRedPack.redPackAwardType == 0) {
                        openedRedPackItem.setRedPackageNumber(0, String.valueOf(newUserLoginRedPack.redPackAmount));

                    }else if (newUserLoginRedPack.redPackAwardType == 1) {
                        openedRedPackItem.setTitle(newUserLoginRedPack.redPackContent);
                        openedRedPackItem.setHint(newUserLoginRedPack.redPackExplain);
                        openedRedPackItem.setRedPackageNumber(1, String.valueOf(newUserLoginRedPack.redPackAmount / 100f));

                    } else if (newUserLoginRedPack.redPackAwardType == 2) {
                        openedRedPackItem.setRedPackageNumber( 0, "");
                    }
                }
                lookRedPackButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // In this branch userType is always 1, so the click reports 96.
                        if(newUserLoginRedPack.userType == 1){
                            ReportUtil.getInstance().reportClickElement(96, null);
                        }else{
                            ReportUtil.getInstance().reportClickElement(67, null);
                        }

                        UriRouter.openUri(context,newUserLoginRedPack.innerActionLink);
                        dismiss();
                    }
                });
                // The layout's own text is kept when no button text is supplied.
                if(!CharSequenceUtils.isEmpty((CharSequence) newUserLoginRedPack.inviteCodeButton)) {
                    inviteCodeButton.setText(newUserLoginRedPack.inviteCodeButton);
                }
                // Reports element 201, then opens page 14 if the link is empty and the given link
                // otherwise, and closes the dialog.
                SingleClickHelper.click(inviteCodeButton, new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        ClickElementBean clickElementBean = new ClickElementBean();
                        clickElementBean.clickElement = 201;
                        ReportUtil.getInstance().reportClickElementBean(clickElementBean, null);
                        if (CharSequenceUtils.isEmpty((CharSequence) newUserLoginRedPack.inviteCodeActionLink)){
                            UriRouter.openPage(context, 14);
                        }else {
                            UriRouter.openUri(context,newUserLoginRedPack.inviteCodeActionLink);
                        }
                        dismiss();
                    }
                });
                // Custom event 6 is reported for the opened layouts of types 1 and 2; the default
                // branch reports 8.
                ReportUtil.getInstance().reportCustomEvent(6, 0, 0, "", "", null);
                // The chips fall and the panel bounces at the same time; both animators start
                // without waiting for each other.
                animateChipsFall();
                bounceIn(onePackagePanel);
                break;
            case 2:

                // Type 2 shows the same opened panel as type 1 but without the invite button or
                // exchange hint, and adds the hit panel text.
                redPackBottomImage.setVisibility(View.VISIBLE);
                onePackagePanel.setVisibility(View.VISIBLE);
                openedRedPackItem.setTitle(newUserLoginRedPack.redPackContent);
                openedRedPackItem.setHint(newUserLoginRedPack.redPackExplain);
                RelativeLayout.LayoutParams panelLayoutParams = (RelativeLayout.LayoutParams) onePackagePanel.getLayoutParams();
                // Sets the panel's top margin to 210 dp, converted to pixels for the device
                // density.
                panelLayoutParams.topMargin = DensityUtils.dip2px(210.0F);
                if (newUserLoginRedPack.redPackAmount > 0) {
                    openedRedPackItem.setVisibility(View.VISIBLE);
                    // Same award-type rules as type 1: raw amount for 0, amount/100 with title and
                    // hint for 1, and an empty number for 2.
                    if (newUserLoginRedPack.redPackAwardType == 0) {
                        openedRedPackItem.setRedPackageNumber(0, String.valueOf(newUserLoginRedPack.redPackAmount));
                    }else if (newUserLoginRedPack.redPackAwardType == 1) {
                        openedRedPackItem.setTitle(newUserLoginRedPack.redPackContent);
                        openedRedPackItem.setHint(newUserLoginRedPack.redPackExplain);
                        openedRedPackItem.setRedPackageNumber(1, String.valueOf(newUserLoginRedPack.redPackAmount / 100f));
                    } else if (newUserLoginRedPack.redPackAwardType == 2) {
                        openedRedPackItem.setRedPackageNumber(0, "");
                    }
                }
                
                // 显示命中红包面板
                hitPanel.setVisibility(View.VISIBLE);
                topHintTitle.setText(newUserLoginRedPack.mainTitle);
                bottomHintTitle.setText(newUserLoginRedPack.subTitle);
                LinearLayout.LayoutParams lookRedPackButtonLayoutParams = (LinearLayout.LayoutParams) lookRedPackButton.getLayoutParams();
                // Gives the button a 20 dp bottom margin in this layout.
                lookRedPackButtonLayoutParams.bottomMargin = DensityUtils.dip2px(20.0F);
                lookRedPackButton.setText(newUserLoginRedPack.buttonContent);
                lookRedPackButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // In this branch userType is 2, so the click reports 67.
                        if(newUserLoginRedPack.userType == 1){
                            ReportUtil.getInstance().reportClickElement(96, null);
                        }else{
                            ReportUtil.getInstance().reportClickElement(67, null);
                        }
                        UriRouter.openUri(context,newUserLoginRedPack.innerActionLink);
                        dismiss();
                    }
                });
                ReportUtil.getInstance().reportCustomEvent(6, 0, 0, "", "", null);
                animateChipsFall();
                bounceIn(onePackagePanel);
                break;
            default:
                // Only the hit panel is shown, with title and subtitle; there is no red-pack item,
                // no chips and no bounce.
                redPackBottomImage.setVisibility(View.VISIBLE);
                // 显示命中红包面板
                hitPanel.setVisibility(View.VISIBLE);
                topHintTitle.setText(newUserLoginRedPack.mainTitle);
                bottomHintTitle.setText(newUserLoginRedPack.subTitle);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hitPanel.getLayoutParams();
                // Sets a 250 dp bottom margin; setLayoutParams then applies the change and
                // requests a new layout.
                layoutParams.bottomMargin = DensityUtils.dip2px(250.0F); // 设置底部边距
                hitPanel.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) lookRedPackButton.getLayoutParams();
                layoutParams1.bottomMargin = DensityUtils.dip2px(20.0F);
                lookRedPackButton.setText(newUserLoginRedPack.buttonContent);
                lookRedPackButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Reports 70, unlike the 96 or 67 of the opened layouts.
                        ReportUtil.getInstance().reportClickElement(70, null);
                        UriRouter.openUri(context, newUserLoginRedPack.innerActionLink);
                        dismiss();
                    }
                });
                // Custom event 8 is reported for the hit-only layout.
                ReportUtil.getInstance().reportCustomEvent(8, 0, 0, "", "", null);
        }

    }



    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the bus subscription made in the constructor and any WeChat login still in flight;
        // after detaching, type 55 events no longer reach this dialog.
        if (loginEventDisposable != null && !loginEventDisposable.isDisposed()) {
            loginEventDisposable.dispose();
        }
        if (wechatLoginDisposable != null && !wechatLoginDisposable.isDisposed()) {
            wechatLoginDisposable.dispose();
        }
    }

    /**
     * 微信登录
     */
    public void loginWithWechat() {
        // UserSignUtil.logoutWechat supplies the platform user info through the callback; only
        // handleSuccess goes on to the server login.
        UserSignUtil.logoutWechat(new ShareCallback() {
            @Override
            public void handleSuccess(ShareUserInfo shareUserInfo) {
                new UserAccountApi(null).loginByWechat(new WechatLoginBean(shareUserInfo))
                        .subscribe(new ResponseObserver<UserEntity>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Stored so that onDetachedFromWindow can dispose the request.
                                wechatLoginDisposable = d;
                            }

                            @Override
                            public void onSuccess(UserEntity userEntity) {
                                // On success the code reports, tags the login as WeChat, saves the
                                // user and refreshes the config; the dialog is not closed here.
                                ReportUtil.getInstance().reportEventWithValue(0, null);
                                userEntity.setLoginType(UserEntity.LoginType.Wechat);
                                UserInfoManager.saveUserInfo(userEntity);
                                UserSignUtil.refreshUserConfig();
                                // The preference write and the emulator report run off the
                                // callback thread, on the bounded pool.
                                ThreadPools.getInstance().getBoundedPool().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        SpUtil.getInstance().putBoolean("user_ever_login", true);
                                        // Exceptions from the emulator report are printed and
                                        // swallowed, so the background task ends quietly after the
                                        // flag has been written.
                                        try {
                                            ReportUtil.getInstance().reportEmulatorInfo();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int code, String msg, Throwable e){
                                // The failure code is reported as the event value; onErrorMessage
                                // reports a fixed 2 instead.
                                ReportUtil.getInstance().reportEventWithValue(code, null);
                                ToastUtils.makeToast(MApplication.appContext, R.string.login_error, 2000.0F).display();
                            }

                            @Override
                            public void onErrorMessage(String msg) {
                                ReportUtil.getInstance().reportEventWithValue(2, null);
                                ToastUtils.makeToast(MApplication.appContext, R.string.login_error, 2000.0F).display();
                            }
                        });
            }

            @Override
            public void handleError(Throwable throwable) {
                // Callback errors and cancellation show different toasts and never reach the
                // server login.
                ToastUtils.makeToast(MApplication.appContext, R.string.bind_wechat_error, 2000.0F).display();
            }

            @Override
            public void handleCancel(Platform platform, int i) {
                ToastUtils.makeToast(MApplication.appContext, R.string.accredit_cancel, 2000.0F).display();
            }
        });

    }

    /**
     * 隐藏所有面板
     */
    public void hideAllPanels() {
        // The button row and the other views are left as they are; callers set them.
        onePackagePanel.setVisibility(View.GONE);
        hitPanel.setVisibility(View.GONE);
        loginPanel.setVisibility(View.GONE);
    }
    
    @Override
    public void show() {
        // Custom event 5 is reported right after the dialog has been shown.
        super.show();
        // 上报显示事件
        ReportUtil.getInstance().reportCustomEvent(5, 0, 0, "", "", null);
    }
    
    /**
     * 下坠动画
     */
    private void animateChipsFall() {
        // Moves the chips from one screen height above their layout position to one below, e.g.
        // from -1920 to 1920 px on a 1920 px tall screen, so they cross the whole screen and leave
        // it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(chipsImage, "translationY", 0 - DensityUtils.getScreenHeight(), DensityUtils.getScreenHeight());
        animator.setDuration(2000); // 2秒下坠完成
        // Accelerating, so the chips start slowly and speed up as they fall.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
        
        // 设置可见性
        chipsImage.setVisibility(View.VISIBLE);
    }
    
    /**
     * 弹性弹出动画
     * @param view 需要应用动画的视图
     */
    private void bounceIn(View view) {
        // Keyframes in dp are 60, -20, 15, -10, 10, 0: the view starts 60 dp low, overshoots, and
        // settles at its layout position within one second with shrinking swings.
        float h = 60;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 
                DensityUtils.dip2px(h), DensityUtils.dip2px(-h/3), DensityUtils.dip2px(h/4), DensityUtils.dip2px(-h/6), DensityUtils.dip2px(h/6), 0);
        
        animator.setDuration(1000); // 1秒弹动完成
        animator.start();
    }
}
