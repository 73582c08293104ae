/*
 * A header for a sign-in result screen. It inflates its own layout, binds the child views, and
 * shows whatever data the caller passes to each show method. showSignInfo hides the loading view
 * and switches between the sign panel and the failure text. showNextSignInfo refreshes the same
 * panel with a day count one higher. Weather and luck both make the fortune card visible.
 * showAction either sets up a clickable activity image or hides it and shows the middle divider.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ActionResultBean;
import com.sohu.quicknews.articleModel.bean.WeatherBean;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.bean.Luck;
import com.sohu.quicknews.taskCenterModel.widget.patchcard.PatchSignCard;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.widge.SignInView;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;

public class SignResultHeaderView extends LinearLayout {
    /**
     * These public fields are set by ButterKnife.bind in initViews and are null before that and
     * after unbind. Any show method called outside that window throws a NullPointerException.
     */
    @BindView(R.id.tv_sign_failed)
    public TextView signFailedTv;
    @BindView(R.id.loading_view)
    public View loadingView;
    @BindView(R.id.sign_container)
    public LinearLayout signContainer;
    @BindView(R.id.sign_title)
    public TextView signTitleTv;
    @BindView(R.id.patch_sign)
    public PatchSignCard patchSignBtn;
    @BindView(R.id.sign_view)
    public SignInView signInView;
    @BindView(R.id.fortune_card)
    public FortuneCard fortuneCard;
    @BindView(R.id.ad_divider)
    public UIDivider adDivider;
    @BindView(R.id.ll_ad_container)
    public LinearLayout actionContainer;
    @BindView(R.id.iv_action)
    public UIRoundImageView actionIv;
    @BindView(R.id.middle_divider)
    public View middleDivider;
    /**
     * The shorter constructors chain down with null attrs and defStyleAttr 0, so every path runs
     * initViews exactly once.
     */
    public SignResultHeaderView(Context context) {
        this(context, null);
    }

    public SignResultHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignResultHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout's children to this view. Inflating must
        // come before bind, because bind looks those ids up among the children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_result_header, this);
        ButterKnife.bind(this);
    }

    /**
     * Hides the loading view in both branches. A null signInfo counts as a failed load and shows
     * the failure text instead of the panel.
     */
    public void showSignInfo(GetSignInfoBean signInfo) {
        loadingView.setVisibility(View.GONE);
        if (signInfo != null) {
            signInView.setSignUI(signInfo);
            // Caps the displayed streak: 42 shows "42", and 12345 shows "9999+".
            String signCount = signInfo.continuousSignDayCount > 9999 ? "9999+" : (signInfo.continuousSignDayCount + "");
            signTitleTv.setText(String.format(getResources().getString(R.string.title_check_in), signCount));
            patchSignBtn.setCardNumber(signInfo.compensateSignCardCount);
            signContainer.setVisibility(View.VISIBLE);
            signFailedTv.setVisibility(GONE);
        } else {
            signContainer.setVisibility(View.GONE);
            signFailedTv.setVisibility(VISIBLE);
        }
    }

    public void showWeather(WeatherBean weatherBean) {
        fortuneCard.setVisibility(View.VISIBLE);
        fortuneCard.setWeatherData(weatherBean);
    }

    public void showLuck(Luck luck) {
        fortuneCard.setVisibility(View.VISIBLE);
        fortuneCard.setFortuneData(luck);
    }

    /**
     * A null bean hides the image and ad divider and shows the middle divider. A non-null bean
     * does not change middleDivider at all.
     */
    public void showAction(final ActionResultBean bean) {
        if (bean != null) {
            // The show event is reported once per showAction call with a non-null bean, before the
            // image is loaded.
            ReportUtil.getInstance().reportShowEvent(8, bean.activityId, null);
            actionIv.setVisibility(VISIBLE);
            adDivider.setVisibility(VISIBLE);
            ImageLoaderUtil.displayUrlDefault(getContext(), bean.imageUrl, actionIv);
            // The listener captures the final bean, so each click reports and navigates using the
            // bean from the latest call that set this listener.
            SingleClickHelper.click(actionContainer, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps bean.action 1, 2, 5 and 6 to report codes 51, 47, 50 and 48. Any other
                    // action reports 0. The report is sent before navigating.
                    switch (bean.action) {
                        case 1:
                            ReportUtil.getInstance().reportTaskAction(51, 100006, 0, null);
                            break;
                        case 2:
                            ReportUtil.getInstance().reportTaskAction(47, 100006, 0, null);
                            break;
                        case 5:
                            ReportUtil.getInstance().reportTaskAction(50, 100006, 0, null);
                            break;
                        case 6:
                            ReportUtil.getInstance().reportTaskAction(48, 100006, 0, null);
                            break;
                        default:
                            ReportUtil.getInstance().reportTaskAction(0, 100006, 0, null);
                            break;
                    }
                    // Opens the activity's own URL, then reports the click under the bean's
                    // activityId.
                    UriRouter.openUri(SignResultHeaderView.this.getContext(), bean.actionUrl);
                    ReportUtil.getInstance().reportClickEvent(13, bean.activityId, null);

                }
            });

        } else {
            actionIv.setVisibility(GONE);
            adDivider.setVisibility(GONE);
            middleDivider.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike showSignInfo, this method does not touch the loading view, the sign container or the
     * failure text. It only refreshes the panel's contents.
     */
    public void showNextSignInfo(GetSignInfoBean signInfo, int signDayCount) {
        if (signInfo != null) {
            signInView.setSignUI(signInfo);
            // Shows signCount plus one: 9998 gives "9999", and 9999 gives 10000, which shows as
            // "9999+".
            String signCount = signInfo.signCount + 1 > 9999 ? "9999+" : (signInfo.signCount + 1 + "");
            signTitleTv.setText(String.format(getResources().getString(R.string.title_check_in), signCount));
            patchSignBtn.setCardNumber(signInfo.compensateSignCardCount);
        } else {
            // A null signInfo empties the panel: no title, cleared sign data views and a card
            // count of 0.
            signTitleTv.setText("");
            signInView.clearAllDataViews();
            patchSignBtn.setCardNumber(0);
        }
    }
}
