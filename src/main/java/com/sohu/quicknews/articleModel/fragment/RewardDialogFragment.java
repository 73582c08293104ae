/*
 * Shows a full-screen reward dialog that takes all of its settings from the arguments Bundle.
 * onViewCreated first enlarges the animation on wide screens, then bindContent fills in the texts,
 * wires the receive, rule and background taps, plays a Lottie animation chosen by addType and,
 * when needShowAd is set, asks AdLoader for an ad at positionId. The ad subscription is kept in
 * adDisposable, so onDestroyView disposes it before the ButterKnife views are unbound. Ad
 * exposures and clicks are reported through either an AdReportBean or a DyncBean, depending on the
 * ad's configType. onDismiss opens a FinishTaskFeedbackDialog when actionType is 3.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AdLoader;
import com.sohu.quicknews.adModel.AdNativeBean;
import com.sohu.quicknews.adModel.AdNativeListBean;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.reportModel.bean.AdReportBean;
import com.sohu.quicknews.reportModel.bean.DyncBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.widget.FinishTaskFeedbackDialog;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.UIRoundImageView;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.button.UIButton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 阅读奖励的动画补间类
 */

public class RewardDialogFragment extends DialogFragment {

    /**
     * ButterKnife.bind in onCreateView fills the BindView fields, and unbinder.unbind in
     * onDestroyView sets them back to null, so they may be used only between those two calls.
     */
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    @BindView(R.id.lottie_reward)
    CommonImageView lottieReward;

    @BindView(R.id.tv_reward_number)
    UITextView tvRewardNumber;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.btn_receive)
    UIButton btnReceive;

    @BindView(R.id.btn_rule)
    UITextView btnRule;

    @BindView(R.id.ll_ad_container)
    LinearLayout adContainer;

    @BindView(R.id.ad_img)
    UIRoundImageView adImg;

    @BindView(R.id.ad_desc)
    TextView adDesc;

    @BindView(R.id.tv_ad_flag)
    TextView adFlag;


    Unbinder unbinder;

    /**
     * Read from the arguments; 2 picks the money animation, and every other value, including 0
     * when the key or the whole Bundle is missing, picks the gold animation.
     */
    private int addType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The fragment is returned without arguments; until a Bundle is set through setArguments,
     * bindContent skips all texts and click wiring and only plays the gold animation once.
     */
    public static RewardDialogFragment newInstance() {
        return new RewardDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toast_task_reward_animation, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // adjustLayoutSize runs before bindContent, and both rely on the views that ButterKnife
        // bound in onCreateView.
        adjustLayoutSize();
        bindContent();
    }

    /**
     * 宽高比不小于0.62时调整动画尺寸和文案的上边距
     */
    private void adjustLayoutSize() {
        float screenHeight = DensityUtils.getScreenHeight();
        float screenWidth = DensityUtils.getScreenWidth();

        // Width over height. Example: 1080x1920 gives 0.5625, below 0.62, so the sizes stay as
        // laid out; 1200x1920 gives 0.625, so the animation becomes 250dp square and the text
        // moves down to a 188dp top margin.
        float radio = screenWidth / screenHeight;
        if(radio >= 0.62){
            ViewGroup.LayoutParams lp = lottieReward.getLayoutParams();
            lp.width = DensityUtils.dp2px(250.0f);
            lp.height = DensityUtils.dp2px(250.0f);
            lottieReward.setLayoutParams(lp);
            //设置margin
            FrameLayout.LayoutParams linearLayoutParams = (FrameLayout.LayoutParams) llContent.getLayoutParams();
            linearLayoutParams.topMargin = DensityUtils.dp2px(188.0f);
            llContent.setLayoutParams(linearLayoutParams);
        }
    }

    private void bindContent(){
        Bundle bundle = getArguments();
        if(bundle != null){
            // Missing keys fall back to the Bundle defaults: 0 for addType and actionType, and
            // null for the strings.
            addType = bundle.getInt("addType");
            String addCount = bundle.getString("addCount");
            String content =  bundle.getString("content");
            actionType =  bundle.getInt("actionType");
            // Empty or null content and button text are replaced with fixed Chinese wording; an
            // empty addCount leaves tvRewardNumber showing whatever the layout set.
            if(CharSequenceUtils.isEmpty((CharSequence) content)) content = "恭喜获得奖励，再接再厉，勇创佳绩";
            String buttonTag = bundle.getString("buttonTag");
            String buttonLink = bundle.getString("buttonLink");
            if(CharSequenceUtils.isEmpty((CharSequence) buttonTag)) buttonTag = "我笑纳了";
            if(!CharSequenceUtils.isEmpty((CharSequence) addCount)) {
                tvRewardNumber.setText(addCount);
            }
            tvContent.setText(content);
            // The receive tap dismisses first, allowing state loss so it cannot throw after the
            // state is saved. It then reports element 7 with buttonLink and routes to buttonLink.
            btnReceive.setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                    ReportUtil.getInstance().reportDyncElement(7,"",null,new String[]{buttonLink});
                    UriRouter.openUri(getActivity(), buttonLink);
                }
            });

            btnReceive.applyStyle(1, 4);
            btnReceive.setTextColor(SkinResources.getColor(R.color.cl_black1));
            btnReceive.setText(buttonTag);

            String ruleTag = bundle.getString("rulebtnTag");
            String ruleLink = bundle.getString("rulebtnLink");
            // With no rule text the rule button is hidden and ruleLink is never used.
            if(TextUtils.isEmpty(ruleTag)){
                btnRule.setVisibility(View.GONE);
            }else{
                // Today's formatted date is written under key_show_reward_dialog_DATE only when it
                // differs from the stored value, so the preference holds the last day the rule
                // button was shown.
                String todayDate = DateUtils.formatDate(System.currentTimeMillis());
                String showDate = SpUtil.getInstance().getString("key_show_reward_dialog_DATE");
                if(!todayDate.equals(showDate)){
                    SpUtil.getInstance().putString("key_show_reward_dialog_DATE", DateUtils.formatDate(System.currentTimeMillis()));
                }
                btnRule.setVisibility(View.VISIBLE);
                btnRule.setText(ruleTag);
                btnRule.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissAllowingStateLoss();
                        // Same order as the receive button: dismiss, then report element 8 with
                        // ruleLink, then route to ruleLink.
                        ReportUtil.getInstance().reportDyncElement(8,"",null,new String[]{ruleLink});
                        UriRouter.openUri(getActivity(), ruleLink);
                    }
                });
            }

            // onCreateDialog turns off cancel-on-touch-outside, so this listener on the full
            // container is what closes the dialog when the background is tapped.
            rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });

            // These two fields are set only when a Bundle exists; without one they stay false and
            // 0, so no ad is requested.
            needShowAd = bundle.getBoolean("needShowAd");
            positionId = bundle.getInt("positionId");
            LogUtil.error("rewardlog", "needShowAd  = " + needShowAd);
            LogUtil.error("rewardlog", "positionId  = " + positionId);
        }

        if(addType == 2){
            lottieReward.setLottieImageResouce("lottie/animation_money_dialog/money_dialog.json", "lottie/animation_money_dialog/images");
        }else{
            lottieReward.setLottieImageResouce("lottie/gold_animation_lottie/goldanimation.json", "lottie/gold_animation_lottie/images");
        }

        // Loop is turned off before playback starts, so the animation runs once and stops on its
        // last frame.
        lottieReward.setLottieLoop(false);
        lottieReward.playAnimation();

        if(needShowAd) {
            AdLoader.getAd(positionId, new Observer<BaseResponse<AdNativeListBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The Disposable is kept so onDestroyView can cancel a request that is still
                    // running.
                    adDisposable = d;
                }

                @Override
                public void onNext(BaseResponse<AdNativeListBean> adNativeListBeanBaseResponse) {
                    handleResponse(adNativeListBeanBaseResponse);
                }

                @Override
                public void onError(Throwable e) {

                }

                // The ad is shown only when errorCode is 0, data is not null and adList has at
                // least one entry; only the first entry is used. In every other case the ad
                // container keeps its layout visibility.
                public void handleResponse(BaseResponse<AdNativeListBean> response) {
                    if (response.errorCode == 0) {
                        if (response.data != null) {
                            AdNativeListBean adNativeListBean = response.data;
                            List<AdNativeBean> beanList = adNativeListBean.adList;
                            if (beanList != null && beanList.size() > 0) {
                                adContainer.setVisibility(View.VISIBLE);
                                final AdNativeBean bean = beanList.get(0);
                                // An ad_style of 1 hides the ad flag label; any other style leaves
                                // it as laid out.
                                if (bean.ad_style == 1) {
                                    adFlag.setVisibility(View.GONE);
                                }
                                LogUtil.error("rewardlog", "onSuccess: " + bean);

                                ImageLoaderUtil.displayUrlDefault(getActivity(), bean.imageUrl, adImg);

                                // A configType of 1 reports an exposure with code 36 through an
                                // AdReportBean; any other value builds a DyncBean and reports it
                                // with reportDync. The bean is stored in a field so the click
                                // below reports the same data.
                                if(bean.configType == 1) {
                                    adReportBean = buildAdReportBean(bean);
                                    ReportUtil.getInstance().reportAdExposure(36, adReportBean, null);
                                }else{
                                    dyncBean = buildDyncBean(bean);
                                    ReportUtil.getInstance().reportDync(dyncBean, null,new String[0]);
                                }

                                SingleClickHelper.click(adContainer, new SingleClickHelper.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The click report matches the exposure branch: code 37
                                        // for configType 1, otherwise reportDyncAlt. The dialog
                                        // then routes to the ad's url and dismisses.
                                        if(bean.configType == 1) {
                                            ReportUtil.getInstance().reportAdExposure(37, adReportBean, null);
                                        }else {
                                            ReportUtil.getInstance().reportDyncAlt(dyncBean, null,new String[0]);
                                        }

                                        UriRouter.openUri(getActivity(), bean.url);
                                        dismiss();
                                    }
                                });

                            }
                        }
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adDisposable is null when no ad was requested. Disposing stops an ad response that
        // arrives later from writing to views that unbind is about to set to null.
        if (adDisposable != null) {
            adDisposable.dispose();
        }
        // A second unbind throws IllegalStateException, since the binding clears its target the
        // first time.
        unbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The back key still cancels the dialog, but touches outside its window do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        final Dialog dialog = getDialog();

        if (dialog != null) {
            // requestFeature has to run before super.onActivityCreated, which sets the dialog's
            // content view; Android throws if a window feature is requested after the content is
            // set.
            dialog.getWindow().requestFeature(dialog.getWindow().FEATURE_NO_TITLE);//设置无标题
            super.onActivityCreated(savedInstanceState);
            dialog.getWindow().setBackgroundDrawable(SkinResources.getDrawable(R.color.cl_mask2));

            // The window fills the screen and uses cl_mask2 as its background, so the mask covers
            // the whole display.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // With dimAmount 0, the FLAG_DIM_BEHIND added below produces no visible darkening; the
            // visible shading comes only from the cl_mask2 background.
            params.dimAmount = 0f;//0为完全透明，1为完全不透明
            dialog.getWindow().setAttributes(params);

            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

   private boolean needShowAd;
   private int positionId;
   private AdReportBean adReportBean;
    private DyncBean dyncBean;
    private int actionType;
    private Disposable adDisposable;
    /**
     * Used for ads whose configType is not 1. The ad id and sort are turned into strings, element
     * is fixed at 10 and actA at "3", and the title and url go into actB and actD.
     */
    private DyncBean buildDyncBean(AdNativeBean adNativeBean){
        DyncBean dyncBean = new DyncBean();
        dyncBean.id = "" + adNativeBean.id;
        dyncBean.element = 10;
        dyncBean.actA = "3";
        dyncBean.actB = adNativeBean.title;
        dyncBean.actC = "" + adNativeBean.sort;
        dyncBean.actD = adNativeBean.url;
        return dyncBean;
    }

    /**
     * Used for ads with configType 1. sort becomes adopTimes as a string, and adPosition 3, adType
     * 16 and adResource 4 are fixed. The image url goes into url and the landing url into
     * landingUrl.
     */
    private AdReportBean buildAdReportBean(AdNativeBean bean){
        AdReportBean adReportBean = new AdReportBean();
        adReportBean.adopTimes = "" + bean.sort;
        adReportBean.adPosition = 3;
        adReportBean.adTitle = bean.title;
        adReportBean.adstyle = bean.ad_style;
        adReportBean.advertiserName = bean.advertiser;
        adReportBean.landingUrl = bean.url;
        adReportBean.url = bean.imageUrl;
        adReportBean.advertId = "" + bean.id;
        adReportBean.adType = 16;
        adReportBean.adResource = 4;
        return adReportBean;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismiss runs on every way of closing the dialog: the receive, rule, background and ad
        // taps and the back key. With actionType 3, each of them opens the feedback dialog.
        if(actionType == 3){
            FinishTaskFeedbackDialog mFeedbackDialog = new FinishTaskFeedbackDialog(getActivity());
            mFeedbackDialog.show();
        }
    }
}
