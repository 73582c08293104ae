/*
 * Presents a login chooser: initView fills in the disclaimer with the app name, picks a quoted tip
 * from the "loginTipsType" intent extra and colors it, and setListener sends WeChat login to
 * LoginPresenter, phone login to a router page and the close icon to back. The presenter reports
 * back through UserInfoView: showSignature opens a LoadingDialog2 kept in progressHelper,
 * hideProgress dismisses it, and hideLoading closes the screen. Leaving by back or by hideLoading
 * first settles UriRouter's pending navigation, and every exit passes through finish, which sends
 * a click report.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.LoadingDialog2;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginHandler;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginWithExtrasHandler;
import com.sohu.quicknews.reportModel.bean.DyncBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.userModel.cache.HeadPhotoLoader;
import com.sohu.quicknews.userModel.presenter.LoginPresenter;
import com.sohu.quicknews.userModel.view.UserInfoView;
import com.sohu.uilib.widget.toast.ToastUtils;

/**
 * Login chooser screen offering WeChat or phone login. Of the UserInfoView callbacks, only
 * hideLoading, showSignature (which shows the loading text), showToast and hideProgress do
 * anything; the rest are intentionally empty.
 */
public class ChoiceLoginTypeActivity extends BaseActivity implements UserInfoView {

    @BindView(R.id.iv_close)
    ImageView closeImageView;

    @BindView(R.id.tv_login_tips)
    TextView tvLoginTips;

    @BindView(R.id.liability_exemption)
    TextView liabilityExemption;

    @BindView(R.id.fl_weixin_login_container)
    FrameLayout flWeixinLoginContainer;

    @BindView(R.id.fl_phone_login_container)
    FrameLayout flPhoneLoginContainer;

    @BindView(R.id.iv_header)
    ImageView ivHeader;

    /**
     * Stays null until the presenter first calls showSignature, and holds only the most recently
     * created dialog.
     */
    LoadingDialog2 progressHelper;

    @Override
    protected int getContentViewResId() {
        return R.layout.user_choice_login_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Kept separate from createPresenter so that any override still returns a LoginPresenter,
     * which the cast of mPresenter in setListener relies on.
     */
    protected LoginPresenter buildPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        // The disclaimer resource is a format pattern, and the app name is passed in as its
        // argument.
        String liabilityExemptionStr = String.format(getResources().getString(R.string.liability_exemption),
                getResources().getString(R.string.app_name));
        liabilityExemption.setText(liabilityExemptionStr);
       
        Intent intent = getIntent();
        String loginTipsType = null;
        // Both the intent and its extras are checked, because either may be absent when the screen
        // is opened without a reason.
        if (intent != null && intent.getExtras() != null)
            loginTipsType = intent.getExtras().getString("loginTipsType");

        String loginTipsText = getLoginTipsText(loginTipsType);

        tvLoginTips.setText(highlightTips(loginTipsText));
        HeadPhotoLoader.loadHeadPhoto(this, ivHeader, false);
    }

    /**
     * Returns an empty string for empty input, and otherwise a styled copy of the text.
     */
    private CharSequence highlightTips(String loginTipsText) {
        if (CharSequenceUtils.isEmpty(loginTipsText))
            return "";

        SpannableString ss = new SpannableString(loginTipsText);
        try {
            //设置前景色颜色
            ForegroundColorSpan ssss = new ForegroundColorSpan(
                    SkinResources.getColor(R.color.cl_yellow4));
            // The first span colors the whole text with cl_yellow4.
            ss.setSpan(ssss, 0, loginTipsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置前景色颜色
            ForegroundColorSpan sss = new ForegroundColorSpan(
                    SkinResources.getColor(R.color.cl_text_level1));
            // The second span covers every character except the first and last. For the tip text
            // `" abc "` of length 7, it runs from index 1 to 6, so only the quote marks at 0 and 6
            // keep just the yellow span. Text from getLoginTipsText is always at least four
            // characters, so the end index never falls below the start.
            ss.setSpan(sss, 1, loginTipsText.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            // A failing color lookup is only logged, and the SpannableString is still returned
            // with whatever spans were set before the failure.
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * 获取提示文案
     */
    private String getLoginTipsText(String loginTipsType) {
        // When the new-user notice is configured as hidden, the requested type is discarded, so
        // the no-reward default is shown whatever the caller asked for.
        if (ConfigurationUtil.getInstance().isNewUserNoticeHidden()) loginTipsType = "";

        if (CharSequenceUtils.isEmpty(loginTipsType))
            return "\" " + getResources().getString(R.string.login_tips_default_no_reward) + " \"";

        int tipType = -1;
        // Maps the extra's string to an index. Any unrecognised value leaves tipType at -1, and
        // the second switch turns that into the generic default tip.
        switch (loginTipsType) {
            case "loginTipsTask":
                tipType = 0;
                break;

            case "loginTipsActivity":
                tipType = 1;
                break;

            case "loginTipsReward":
                tipType = 2;
                break;

            case "loginTipsComment":
                tipType = 3;
                break;
            case "loginTipsUserCenter":
                tipType = 4;
                break;
        }

        String tips = "";
        switch (tipType) {
            case 0:
                tips = getResources().getString(R.string.login_tips_task);
                break;

            case 1:
                tips = getResources().getString(R.string.login_tips_activity);
                break;

            case 2:
                tips = getResources().getString(R.string.login_tips_reward);
                break;
            case 3:
                tips = getResources().getString(R.string.login_tips_comment);
                break;
            case 4:
                tips = getResources().getString(R.string.login_tips_user_center);
                break;

            default:
                tips = getResources().getString(R.string.login_tips_default);
                break;
        }

        // Each result is wrapped as a quote mark and a space on each side. For example,
        // "loginTipsReward" yields `" ` + the reward string + ` "`, the shape that highlightTips
        // colors.
        return "\" " + tips + " \"";
    }

    @Override
    protected void onResume() {
        super.onResume();
        DyncBean dyncBean = new DyncBean();
        // Runs each time the screen returns to the foreground, so coming back from another screen
        // sends this report again.
        dyncBean.element = 17;
        ReportUtil.getInstance().reportDync(dyncBean, null, new String[0]);
    }

    @Override
    protected void setListener() {
        flWeixinLoginContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Unlike the phone path, this does not finish the screen, so closing it is left to
                // the hideLoading callback.
                ReportUtil.getInstance().reportClickElement(53, null);
                ((LoginPresenter) mPresenter).loginWithWechat();
            }
        });
        flPhoneLoginContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportUtil.getInstance().reportClickElement(52, null);
                // The chooser is finished right after handing off to the router, so going back
                // from the next page does not return here.
                UriRouter.openPage(ChoiceLoginTypeActivity.this, 4);
                finish();
            }
        });

        closeImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Goes through onBackPressed so that the close icon settles pending router
                // navigation the same way the back key does.
                onBackPressed();
            }
        });
    }

    @Override
    public void showGender(int gender) {

    }

    @Override
    public void showNickname(String nickname) {

    }

    @Override
    public void showAvatar(Bitmap bitmap) {

    }

    @Override
    public void showAge(int age) {

    }

    @Override
    public void showMobile(String phone) {

    }

    @Override
    public String getInput() {
        return null;
    }

    @Override
    public void showFieldError(int field, String error) {

    }

    @Override
    public void showSaveSuccess() {

    }

    @Override
    public void showSaveError() {

    }

    @Override
    public void showSwitch(Boolean isOpenFaceValidate) {

    }

    @Override
    public void chooseAvatar() {

    }

    @Override
    public void pickAvatar() {

    }

    @Override
    public void hideLoading() {
        // Pending navigation is dispatched only when the router's current page belongs to
        // NoLoginHandler. Otherwise the screen just closes.
        if (UriRouter.isCurrentPage(NoLoginHandler.class)) {
            UriRouter.dispatchPending();
        }
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSignature(String text) {
        // Each call creates a new dialog and replaces the reference to any earlier one, so
        // hideProgress dismisses only the latest.
        progressHelper = new LoadingDialog2(this);
        progressHelper.showLoading(text);
    }

    @Override
    public void showToast(final String text) {
        // Posted to the UI thread so the presenter may call this from any thread. The toast uses
        // the application context rather than this activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.makeToast(MApplication.mContext, text, 2000f).display();
            }
        });
    }

    @Override
    public void showToast(int id) {

    }

    @Override
    public void hideProgress() {
        // The base class's own progress handling runs first. The null check covers a presenter
        // that never called showSignature.
        super.hideProgress();

        if (progressHelper == null) return;
        progressHelper.dismissLoading();
    }

    @Override
    public void finish() {
        // Every exit (back, close icon, phone login or hideLoading) sends this report before the
        // activity ends.
        ReportUtil.getInstance().reportClickElement(63, null);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Unlike hideLoading, which dispatches pending navigation, leaving by back discards it,
        // and this covers NoLoginWithExtrasHandler as well.
        if (UriRouter.isCurrentPage(NoLoginHandler.class) || UriRouter.isCurrentPage(NoLoginWithExtrasHandler.class)) {
            UriRouter.flushPending();
        }
        // super.onBackPressed is not called; the screen closes through the overridden finish so
        // that its report is still sent.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ChoiceLoginTypeActivity_ViewBinding, which looks them
        // up under the window's decor view.
        ButterKnife.bind(this);
    }
}
