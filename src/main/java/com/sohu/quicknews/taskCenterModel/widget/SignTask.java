/*
 * Shows a sign-in task entry inside a FrameLayout. A placeholder background covers the card while
 * loading; the caller then switches it to a not-logged-in hint, a not-yet-signed or already-signed
 * state, or back to the placeholder on failure. setLayoutType chooses between a horizontal card
 * with title and coin lines and a vertical tile that shows only the flag text, by changing
 * visibility, backgrounds and layout rules on the inflated children. The constructor only inflates
 * and looks up views, so no layout type is applied until setLayoutType is called. The flag text
 * that setLayoutType writes in vertical mode is replaced by any later state call.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.uilib.widget.CommonImageView;

public class SignTask extends FrameLayout {

    public static final int HORIZONTAL_LAYOUT = 1;
    public static final int VERTICAL_LAYOUT = 2;

    /**
     * Holds the last value passed to setLayoutType; the initial 1 matches HORIZONTAL_LAYOUT, but
     * nothing in the constructor acts on it.
     */
    private int mLayoutType = 1;

    private Context mContext;

    private View mRootView;
    public RelativeLayout signRl;
    private CommonImageView signCommonIv;
    private TextView signTitleTv;
    private TextView signCoinTv;
    private RelativeLayout signInfoRl;
    private View signPlaceHolderView;   //加载中默认底图
    private View signMask;
    private TextView signFlagTv;

    public SignTask(@NonNull Context context) {
        this(context, null);
    }

    public SignTask(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignTask(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout directly under the FrameLayout, so every
        // findViewById below searches the inflated children of this view.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_entrance_sign_task, this);

        signPlaceHolderView = mRootView.findViewById(R.id.sign_placeholder_view);
        signRl = mRootView.findViewById(R.id.sign_rl);
        signCommonIv = mRootView.findViewById(R.id.sign_common_iv);
        signMask = mRootView.findViewById(R.id.sign_mask);
        signInfoRl = mRootView.findViewById(R.id.sign_info_rl);
        signTitleTv = mRootView.findViewById(R.id.sign_title_tv);
        signCoinTv = mRootView.findViewById(R.id.sign_coin_tv);
        signFlagTv = mRootView.findViewById(R.id.sign_flag_tv);
    }

    /**
     * 用户未登录提示
     */
    public void unLoginHint() {
        //去除加载view
        signPlaceHolderView.setVisibility(View.GONE);
        //修改标题
        signTitleTv.setText(getResources().getString(R.string.task_no_sign_title));
        // The flag view gets the same title so the vertical layout, which hides the title line,
        // still shows the state.
        signFlagTv.setText(getResources().getString(R.string.task_no_sign_title));
        //修改副标题
        signCoinTv.setText(getResources().getString(R.string.task_unlogin_task_title));
        //签到前动图
        signCommonIv.setLottieImageResouce("lottie/sign_and_limit_lottie/task_sign_before.json",null);
        // Looping keeps the before-sign animation running until a later state swaps the image.
        signCommonIv.setLottieLoop(true);
        signCommonIv.playAnimation();
    }

    public void getSignInfoSuccess(GetSignInfoBean getSignInfoBean) {
        // A null bean changes nothing, so the placeholder keeps whatever visibility it had.
        if (getSignInfoBean != null) {
            signPlaceHolderView.setVisibility(View.GONE);
            // Only 0 and 1 are handled; any other value hides the placeholder but leaves the
            // previous image and texts in place.
            if (getSignInfoBean.isSignedToday == 0) {
                //签到前动图
                signCommonIv.setLottieImageResouce("lottie/sign_and_limit_lottie/task_sign_before.json",null);
                signCommonIv.setLottieLoop(true);
                signCommonIv.playAnimation();

                signTitleTv.setText(getResources().getString(R.string.task_no_sign_title));
                signFlagTv.setText(getResources().getString(R.string.task_no_sign_title));
                // The format string receives todayCoin as its argument, the coins for signing now.
                signCoinTv.setText(String.format(getResources().getString(R.string.today_sing_coin),
                        getSignInfoBean.todayCoin));
            } else if (getSignInfoBean.isSignedToday == 1) {
                //签到后图
                signCommonIv.setNormalImageResource(R.drawable.task_icon_sign_default);
                signTitleTv.setText(getResources().getString(R.string.task_signed_title));
                signFlagTv.setText(getResources().getString(R.string.task_signed_title));
                // After signing, the subtitle shows tomorrowCoin, the reward for the next day,
                // instead of today's.
                signCoinTv.setText(String.format(getResources().getString(R.string.tomorrow_sing_coin),
                        getSignInfoBean.tomorrowCoin));
            }
        }
    }

    public void getSignInfailed() {
        // Only the placeholder is shown again; texts and image from an earlier state stay
        // underneath it.
        signPlaceHolderView.setVisibility(View.VISIBLE);
    }

    public void changeSignState(int coin) {
        // Zero or negative coin leaves the view unchanged. A positive value switches to the signed
        // state with coin as tomorrow's reward, e.g. 20 fills the tomorrow format with 20.
        // Placeholder visibility is not touched here.
        if (coin > 0 ) {
            signCommonIv.setNormalImageResource(R.drawable.task_icon_sign_default);
            signTitleTv.setText(getResources().getString(R.string.task_signed_title));
            signFlagTv.setText(getResources().getString(R.string.task_signed_title));
            signCoinTv.setText(String.format(getResources().getString(R.string.tomorrow_sing_coin), coin));
        }
    }


    public void setLayoutType(int layoutType) {
        mLayoutType = layoutType;
        if (mLayoutType == HORIZONTAL_LAYOUT) {
            signPlaceHolderView.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.img_task_normal_loading));
            signFlagTv.setVisibility(View.GONE);
            signTitleTv.setVisibility(View.VISIBLE);
            signCoinTv.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams signCommonIvParam = (RelativeLayout.LayoutParams) signCommonIv.getLayoutParams();
            // addRule only adds to the existing params, so rules set by an earlier call with the
            // other layout type remain.
            signCommonIvParam.addRule(RelativeLayout.CENTER_VERTICAL);
            signCommonIv.setLayoutParams(signCommonIvParam);

            //signMask
            RelativeLayout.LayoutParams signMaskParam = (RelativeLayout.LayoutParams) signMask.getLayoutParams();
            signMaskParam.addRule(RelativeLayout.CENTER_VERTICAL);
            signMask.setLayoutParams(signMaskParam);

            //signRl
            LinearLayout.LayoutParams signRlParam = (LinearLayout.LayoutParams) signRl.getLayoutParams();
            // The cast requires signRl's parent in the inflated layout to be a LinearLayout; the
            // 8dp left margin is applied only in horizontal mode.
            signRlParam.setMargins(DisplayUtil.dip2px(8), 0,0,0);
            signRl.setLayoutParams(signRlParam);

            RelativeLayout.LayoutParams signPlaceHolderViewParams =
                    (RelativeLayout.LayoutParams) signPlaceHolderView.getLayoutParams();
            signPlaceHolderViewParams.setMargins(DisplayUtil.dip2px(24),
                    DisplayUtil.dip2px(16),0,DisplayUtil.dip2px(16));
            signPlaceHolderViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // Wrap-content lets the horizontal loading drawable size the placeholder, inside 24dp
            // left and 16dp top and bottom margins.
            signPlaceHolderViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            signPlaceHolderViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            signPlaceHolderView.setLayoutParams(signPlaceHolderViewParams);
        } else if (mLayoutType == VERTICAL_LAYOUT) {
            signPlaceHolderView.setBackground(InfoNewsSkinManager.getDrawable(
                    R.drawable.img_task_activity_loading_normal));
            signFlagTv.setVisibility(View.VISIBLE);
            signTitleTv.setVisibility(View.GONE);
            signCoinTv.setVisibility(View.GONE);
            // Vertical mode starts the flag with the plain sign label; unLoginHint,
            // getSignInfoSuccess and changeSignState replace it with their own title.
            signFlagTv.setText(R.string.sign);
            RelativeLayout.LayoutParams signCommonIvParam = (RelativeLayout.LayoutParams) signCommonIv.getLayoutParams();
            signCommonIvParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            signCommonIv.setLayoutParams(signCommonIvParam);

            //signMask
            RelativeLayout.LayoutParams signMaskParam = (RelativeLayout.LayoutParams) signMask.getLayoutParams();
            signMaskParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            signMask.setLayoutParams(signMaskParam);

            RelativeLayout.LayoutParams signPlaceHolderViewParams =
                    (RelativeLayout.LayoutParams) signPlaceHolderView.getLayoutParams();
            signPlaceHolderViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The vertical placeholder is a fixed 44dp square centered horizontally; no margins
            // are set in this branch.
            signPlaceHolderViewParams.width = DisplayUtil.dip2px(44);
            signPlaceHolderViewParams.height = DisplayUtil.dip2px(44);
            signPlaceHolderView.setLayoutParams(signPlaceHolderViewParams);
        }
    }
}
