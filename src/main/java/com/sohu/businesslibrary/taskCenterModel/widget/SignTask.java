/*
 * A sign-in entry tile built as a FrameLayout. The constructor inflates the layout into the view
 * itself and caches its children. setLayoutType switches between a wide normal arrangement and a
 * compact activity arrangement. The bind and show methods then fill the title, flag and coin texts
 * and choose a static icon or a looping Lottie animation. A placeholder view covers the tile until
 * a state is bound: binding a bean or the logged-out state hides it, and getSignInfailed shows it
 * again.
 */
package com.sohu.businesslibrary.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.userModel.bean.GetSignInfoBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.uilib.widget.CommonImageView;

public class SignTask extends FrameLayout {
    public static final int LAYOUT_TYPE_NORMAL = 1;
    public static final int LAYOUT_TYPE_ACTIVITY = 2;
    public RelativeLayout signContainer;
    private int layoutType = LAYOUT_TYPE_NORMAL;
    private View mRootView;
    private View mSignPlaceholderView;
    private CommonImageView mSignCommonIv;
    private RelativeLayout mSignInfoRl;
    private View mSignMask;
    private TextView mSignTitleTv, mSignCoinTv;
    private TextView mSignFlagTv;
    private Context context;

    public SignTask(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so every instance runs
        // initViews.
        this(context, null);
    }

    public SignTask(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignTask(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout to this view, and the call returns this, so
        // mRootView is the view itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_entrance_sign_task, this);
        mSignPlaceholderView = mRootView.findViewById(R.id.sign_placeholder_view);
        signContainer = mRootView.findViewById(R.id.sign_rl);
        mSignCommonIv = mRootView.findViewById(R.id.sign_common_iv);
        mSignMask = mRootView.findViewById(R.id.sign_mask);
        mSignInfoRl = mRootView.findViewById(R.id.sign_info_rl);
        mSignTitleTv = mRootView.findViewById(R.id.sign_title_tv);
        mSignCoinTv = mRootView.findViewById(R.id.sign_coin_tv);
        mSignFlagTv = mRootView.findViewById(R.id.sign_flag_tv);
    }

    /**
     * Changes the tile only when coin is positive; zero or a negative coin leaves it untouched. It
     * does not hide the placeholder.
     */
    public void showSignedState(int coin) {
        if (coin > 0) {
            mSignCommonIv.setNormalImageResource(R.drawable.task_icon_sign_default);
            mSignTitleTv.setText(getResources().getString(R.string.task_signed_title));
            mSignFlagTv.setText(getResources().getString(R.string.task_signed_title));
            // The coin count is formatted into the tomorrow_sing_coin string resource.
            mSignCoinTv.setText(String.format(getResources().getString(R.string.tomorrow_sing_coin), coin));
        }
    }

    /**
     * A null bean leaves everything unchanged, placeholder included. An isSignedToday of 0 shows
     * the looping animation and todayCoin; 1 shows the static icon and tomorrowCoin; any other
     * value only hides the placeholder.
     */
    public void bindSignInfo(GetSignInfoBean signInfoBean) {
        if (signInfoBean != null) {
            mSignPlaceholderView.setVisibility(GONE);
            if (signInfoBean.isSignedToday == 0) {
                // The Lottie animation is loaded from an asset path and set to loop, then resumed
                // so it plays right away.
                mSignCommonIv.setLottieImageResouce("lottie/sign_and_limit_lottie/task_sign_before.json", null);
                mSignCommonIv.setLottieLoop(true);
                mSignCommonIv.resumeAnimation();
                mSignTitleTv.setText(getResources().getString(R.string.task_no_sign_title));
                mSignFlagTv.setText(getResources().getString(R.string.task_no_sign_title));
                mSignCoinTv.setText(String.format(getResources().getString(R.string.today_sing_coin), signInfoBean.todayCoin));
            } else if (signInfoBean.isSignedToday == 1) {
                mSignCommonIv.setNormalImageResource(R.drawable.task_icon_sign_default);
                mSignTitleTv.setText(getResources().getString(R.string.task_signed_title));
                mSignFlagTv.setText(getResources().getString(R.string.task_signed_title));
                mSignCoinTv.setText(String.format(getResources().getString(R.string.tomorrow_sing_coin), signInfoBean.tomorrowCoin));
            }
        }
    }

    /**
     * Shows the same not-signed title and animation as isSignedToday 0, but the coin line shows
     * the logged-out text instead of a coin count.
     */
    public void showLoggedOutState() {
        mSignPlaceholderView.setVisibility(GONE);
        mSignTitleTv.setText(getResources().getString(R.string.task_no_sign_title));
        mSignFlagTv.setText(getResources().getString(R.string.task_no_sign_title));
        mSignCoinTv.setText(getResources().getString(R.string.task_unlogin_task_title));
        mSignCommonIv.setLottieImageResouce("lottie/sign_and_limit_lottie/task_sign_before.json", null);
        mSignCommonIv.setLottieLoop(true);
        mSignCommonIv.resumeAnimation();
    }

    /**
     * Only shows the placeholder again; texts and icon from an earlier bind stay behind it.
     */
    public void getSignInfailed() {
        mSignPlaceholderView.setVisibility(VISIBLE);
    }

    /**
     * Any value other than the two constants only stores the field. The flag text set for the
     * activity type is overwritten by a later bind or show call, and calling this after binding
     * replaces the bound flag text with the sign string.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        if (layoutType == LAYOUT_TYPE_NORMAL) {
            mSignPlaceholderView.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.img_task_normal_loading));
            mSignFlagTv.setVisibility(GONE);
            mSignTitleTv.setVisibility(VISIBLE);
            mSignCoinTv.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams signCVParams = (RelativeLayout.LayoutParams) mSignCommonIv.getLayoutParams();
            signCVParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mSignCommonIv.setLayoutParams(signCVParams);
            RelativeLayout.LayoutParams signMaskParams = (RelativeLayout.LayoutParams) mSignMask.getLayoutParams();
            signMaskParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mSignMask.setLayoutParams(signMaskParams);
            // The cast requires signContainer's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) signContainer.getLayoutParams();
            rootParams.setMargins(DisplayUtil.dp2px(8f), 0, 0, 0);
            signContainer.setLayoutParams(rootParams);
            RelativeLayout.LayoutParams planceParams = (RelativeLayout.LayoutParams) mSignPlaceholderView.getLayoutParams();
            // In the normal type the placeholder wraps its content and gets 24dp left and 16dp top
            // and bottom margins.
            planceParams.setMargins(DisplayUtil.dp2px(24f), DisplayUtil.dp2px(16f), 0, DisplayUtil.dp2px(16f));
            planceParams.addRule(RelativeLayout.CENTER_VERTICAL);
            planceParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            planceParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mSignPlaceholderView.setLayoutParams(planceParams);
        } else if (layoutType == LAYOUT_TYPE_ACTIVITY) {
            mSignPlaceholderView.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.img_task_activity_loading_normal));
            mSignFlagTv.setVisibility(VISIBLE);
            mSignTitleTv.setVisibility(GONE);
            mSignCoinTv.setVisibility(GONE);
            mSignFlagTv.setText(R.string.sign);
            RelativeLayout.LayoutParams signCVParams = (RelativeLayout.LayoutParams) mSignCommonIv.getLayoutParams();
            signCVParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mSignCommonIv.setLayoutParams(signCVParams);
            RelativeLayout.LayoutParams signMaskParams = (RelativeLayout.LayoutParams) mSignMask.getLayoutParams();
            signMaskParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mSignMask.setLayoutParams(signMaskParams);
            RelativeLayout.LayoutParams planceParams = (RelativeLayout.LayoutParams) mSignPlaceholderView.getLayoutParams();
            planceParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // In the activity type the placeholder is a fixed 44dp square centred horizontally.
            planceParams.width = DisplayUtil.dp2px(44f);
            planceParams.height = DisplayUtil.dp2px(44f);
            mSignPlaceholderView.setLayoutParams(planceParams);
        }
    }
}
