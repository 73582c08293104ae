/*
 * Builds the task-center header, which shows cash, gold and apprentice counts or a signed-out
 * prompt, and animates gold gains. The constructors inflate the layout and look up the child
 * views. setUserInfo fills the numbers and then calls updateGoldNotice and playCoinAnimation.
 * playCoinAnimation floats a "+N" label over the gold item and can roll the gold count. The result
 * goes in the animatorSet field so clearAnimation can cancel it. updateGoldNotice waits for a
 * policy callback, then places and fills the hint under the gold number, using a per-user flag
 * kept in SpUtil.
 */
package com.sohu.quicknews.taskCenterModel.widget.taskHeaderView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.CoinDataBean;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.NumberFormatUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.support.PolicySwitches;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.userModel.bean.GoldNoticeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务中心，页面头部
 *
 */


public class TaskHeaderView extends RelativeLayout {

    public FrameLayout propertyContainer;
    public View reboundView;

    /**
     * Item views from the inflated layout; setUserInfo writes their number text and initView tints
     * them.
     */
    public TaskInfoItem cashItem , apprenticeItem;
    public TaskInfoItem goldItem;
    public TextView goldIncreaseText;
    TextView loginHitText1;
    TextView loginHitNumText;
    TextView loginHitText2;

    private View headRootView;

    private LinearLayout logoutLayout; //未登录布局
    private LinearLayout rewardInfoLayout; //金币信息布局

    public RelativeLayout taskHeadLayout;
    public RelativeLayout headViewBackground;

    public TextView goldNoticeText; //金币提示

    /**
     * Holds the most recent coin animation so clearAnimation can cancel it; it is null until the
     * first animated gain.
     */
    private AnimatorSet animatorSet;
    /**
     * Resting Y of goldIncreaseText; the animation listener restores it after the label drifts up.
     */
    private float originalY;

    public TaskHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public TaskHeaderView(Context context,AttributeSet attributeSet){
        super(context , attributeSet);
        initView(context);

    }

    private void initView(Context context){
        // Passing this as the root attaches the inflated layout to this view, so every lookup
        // below searches this header's own children.
        headRootView = LayoutInflater.from(context).inflate(R.layout.widge_task_head_view,this);

        propertyContainer = headRootView.findViewById(R.id.fl_property_container);
        reboundView = headRootView.findViewById(R.id.rebound_view);

        cashItem = headRootView.findViewById(R.id.cash_item);
        goldItem = headRootView.findViewById(R.id.money_item);
        loginHitText1 = headRootView.findViewById(R.id.go_login_hit1_tv);
        loginHitNumText = headRootView.findViewById(R.id.go_login_hit_num);
        loginHitText2 = headRootView.findViewById(R.id.go_login_hit2_tv);
        goldIncreaseText = headRootView.findViewById(R.id.gold_increase_tv);
        apprenticeItem = headRootView.findViewById(R.id.apprentice_item);

        taskHeadLayout = headRootView.findViewById(R.id.task_head_layout);
        headViewBackground = headRootView.findViewById(R.id.head_view_background);

        logoutLayout = headRootView.findViewById(R.id.task_logout_layout);
        rewardInfoLayout = headRootView.findViewById(R.id.task_reward_info);

        goldNoticeText = headRootView.findViewById(R.id.tv_gold_notice);

        //修改主题色
        if(!SkinResources.isLoaded()){
            cashItem.setNumberTextColor(SkinResources.getColor(R.color.task_top_txt));
            goldItem.setNumberTextColor(SkinResources.getColor(R.color.task_top_txt));
            apprenticeItem.setNumberTextColor(SkinResources.getColor(R.color.task_top_txt));
            cashItem.setTitleTextColor(SkinResources.getColorWithAlpha(R.color.task_top_txt,0.8f));
            goldItem.setTitleTextColor(SkinResources.getColorWithAlpha(R.color.task_top_txt,0.8f));
            apprenticeItem.setTitleTextColor(SkinResources.getColorWithAlpha(R.color.task_top_txt,0.8f));
            cashItem.setDiverColor(SkinResources.getColorWithAlpha(R.color.task_top_txt , 0.5f));
            goldItem.setDiverColor(SkinResources.getColorWithAlpha(R.color.task_top_txt , 0.5f));
            apprenticeItem.setDiverColor(SkinResources.getColorWithAlpha(R.color.task_top_txt , 0.5f));
            loginHitText1.setTextColor(SkinResources.getColor(R.color.task_top_txt));
            loginHitNumText.setTextColor(SkinResources.getColor(R.color.taskUnloginNumColor));
            loginHitText2.setTextColor(SkinResources.getColor(R.color.task_top_txt));
            goldIncreaseText.setTextColor(SkinResources.getColor(R.color.task_top_txt));
            // At this point the view has not been laid out, so this Y is provisional;
            // playCoinAnimation records it again before each run.
            originalY = goldIncreaseText.getY();
        }

    }
	//是否隐藏余额
    public void setBalanceVisible(boolean balanceVisible){
        // Passing true hides both the cash item and the gold hint, and passing false shows them.
        if(balanceVisible){
            cashItem.setVisibility(View.GONE);
            goldNoticeText.setVisibility(View.GONE);
        }else{
            cashItem.setVisibility(View.VISIBLE);
            goldNoticeText.setVisibility(View.VISIBLE);
        }
    }
    public View getReboundView() {
        return reboundView;
    }
	//现金项标题
    public void setCashItemTitle(String newUserPay){
        cashItem.setTitleText(newUserPay);
    }
	//金币项标题
	public void setGoldItemTitle(String newUserPay){
        goldItem.setTitleText(newUserPay);
    }
	//徒弟项标题
	public void setApprenticeTitle(String newUserPay){
        apprenticeItem.setTitleText(newUserPay);
    }
    public void showRewardInfo(){
        logoutLayout.setVisibility(View.GONE);
        rewardInfoLayout.setVisibility(View.VISIBLE);
    }

    public void showLogoutLayout(){
        logoutLayout.setVisibility(View.VISIBLE);
        rewardInfoLayout.setVisibility(View.GONE);
        // The hint is re-evaluated here so it follows the current login state; updateGoldNotice
        // hides it when no user is logged in.
        updateGoldNotice(UserInfoManager.getAccountInfo());
    }

    /**
     * accountEntity is read on both branches (apprentice count), so it must not be null even when
     * signed out.
     */
    public void setUserInfo(AccountEntity accountEntity, boolean isSignIn, boolean isLocalRewardUpdate){
        if(isSignIn){
            double cashMeney = accountEntity.getMoney()/ 100; //分转成元

            cashItem.setNumberText(NumberFormatUtil.formatCount(cashMeney));
            // The gold number is written directly unless a positive server-side gain is pending;
            // in that case playCoinAnimation sets it, either by rolling or with its final value.
            if(isLocalRewardUpdate || accountEntity.coinData == null || (accountEntity.coinData != null && accountEntity.coinData.diffCoin <= 0)){
                goldItem.setNumberText(NumberFormatUtil.formatLargeCount(accountEntity.getGold()));
            }

            updateGoldNotice(accountEntity);

            // Runs after the text updates; it returns at once when coinData is null, and it only
            // animates a positive, non-local gain.
            playCoinAnimation(accountEntity.coinData,isLocalRewardUpdate);
        }else {
            cashItem.setNumberText("-");
            goldItem.setNumberText("-");

            goldNoticeText.setVisibility(INVISIBLE);
        }

        apprenticeItem.setNumberText(NumberFormatUtil.formatCountWithUnit(accountEntity.getSlaves()));

    }
	//金币动画
    private void playCoinAnimation(CoinDataBean coinDataBean, boolean isLocalDataUpdate){
        if(coinDataBean == null){
            return;
        }

        if(!isLocalDataUpdate && coinDataBean.diffCoin > 0){
            String diffCoinStr = "+"+coinDataBean.diffCoin;
            goldIncreaseText.setText(diffCoinStr);

            // Measured width of the "+N" text, used to center the label over the gold item.
            int diffCoinTwWgith = DensityUtils.measureView(goldIncreaseText)[0];

            // Horizontal center of goldItem minus half the label width; for example, left 100,
            // right 300 and width 60 give a margin of 170.
            int startLeftM = ((goldItem.getRight() + goldItem.getLeft())/2) - diffCoinTwWgith/2;


            FrameLayout.LayoutParams diffCoinLp = (FrameLayout.LayoutParams) goldIncreaseText.getLayoutParams();
            diffCoinLp.leftMargin = startLeftM;
            goldIncreaseText.setLayoutParams(diffCoinLp);
            goldIncreaseText.setAlpha(0.0f);
            goldIncreaseText.setVisibility(View.VISIBLE);
            // Captured just before the move so the end and cancel listeners can put the label back
            // at this position.
            originalY = goldIncreaseText.getY();

            final ObjectAnimator alpha1 = ObjectAnimator.ofFloat(goldIncreaseText,"alpha",0f,1.0f);
            alpha1.setDuration(250);

            // Moves from the current Y to 12dp above the layout position, starting after the 250ms
            // fade-in.
            final ObjectAnimator transY = ObjectAnimator.ofFloat(goldIncreaseText,"translationY",goldIncreaseText.getY(),-DensityUtils.dp2px(12));
            transY.setDuration(300);
            transY.setStartDelay(250);

            final ObjectAnimator alpha2 = ObjectAnimator.ofFloat(goldIncreaseText,"alpha",1.0f,0f);
            alpha2.setDuration(250);
            // The label stays visible until 2550ms and is then faded out over 250ms, so it
            // disappears about 2.8s after the set starts.
            alpha2.setStartDelay(2550);

            ValueAnimator diffTy = null;
            int diffYh = 0;
            boolean isLowNum = false;
            // Below one million the count always rolls. Otherwise it rolls only for gains of
            // 10,000 or more. Smaller gains at high totals jump straight to the final value.
            if(coinDataBean.lastCoinLeave < 1_000_000 ){ //动态滚动
                diffTy = ValueAnimator.ofInt(coinDataBean.lastCoinLeave, coinDataBean.currCoinLeave);
                diffYh = 1;
                isLowNum = true;
            }else if((coinDataBean.diffCoin / 10000) >= 1){ //增量达到1w时滚动
                diffTy = ValueAnimator.ofInt(coinDataBean.lastCoinLeave, coinDataBean.currCoinLeave);
                diffYh = 1;

            }else{
                goldItem.setNumberText(NumberFormatUtil.formatLargeCount(coinDataBean.currCoinLeave));
            }

            // diffYh is non-zero only when diffTy was created, which guards against a null diffTy.
            if(diffYh != 0){
                diffTy.setDuration(300);
                diffTy.setStartDelay(550);
                // A local copy, because the anonymous listener can only capture effectively final
                // values.
                final boolean finalIsLowNum = isLowNum;
                diffTy.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if(!finalIsLowNum){
                            // The animated Integer is turned into an int through its string form.
                            int moneyLeave = Integer.parseInt(animation.getAnimatedValue().toString());
                            goldItem.setNumberText(NumberFormatUtil.formatLargeCount(moneyLeave));
                        }else{
                            int moneyLeave = Integer.parseInt(animation.getAnimatedValue().toString());
                            // Low totals show raw digits while rolling; once the value crosses one
                            // million it switches to the compact format so the display matches
                            // formatLargeCount.
                            if(moneyLeave >= 1_000_000){
                                goldItem.setNumberText(NumberFormatUtil.formatLargeCount(moneyLeave));
                            }else {
                                goldItem.setNumberText((animation.getAnimatedValue().toString()));
                            }
                        }
                    }
                });

            }

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(alpha1,transY,alpha2);
            if(diffYh != 0){
                // A second playTogether call adds the roll to the same set, so it starts together
                // with the other three and keeps its own 550ms delay.
                animatorSet.playTogether(diffTy);
            }
            animatorSet.addListener( new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Resets the label's position and hides it, ready for the next gain.
                    goldIncreaseText.setY(originalY);
                    goldIncreaseText.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                    // Jumps the count to its final value so a cancelled roll does not leave an
                    // intermediate number on screen.
                    goldItem.setNumberText(NumberFormatUtil.formatLargeCount(coinDataBean.currCoinLeave));
                    goldIncreaseText.setY(originalY);
                    goldIncreaseText.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // The whole set starts 500ms after this call; the Handler posts to the looper of the
            // thread that calls this method.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animatorSet.start();
                }
            },500);



        }
    }

    @Override
    public void clearAnimation() {
        if(animatorSet != null){
            animatorSet.cancel();
        }
    }

    /**
     * Whole values print without a decimal part, for example 3.0 gives "3", while 2.5 gives "2.5".
     */
    private String formatNumber(double num){
        double diff = Math.round(num) - num;
        if(diff == 0){
            return String.valueOf((long)num);
        }
        return String.valueOf(num);
    }
	//金币提示
    private void updateGoldNotice(final AccountEntity accountEntity){
        // Asynchronous: every visibility and layout change below happens in the callback, so a
        // later call can override an earlier one in whatever order the callbacks arrive.
        PolicySwitches.requestPolicyState(2, new PolicySwitches.PolicyStateListener() {
            @Override
            public void onPolicyState(int state) {
                // Policy state 1 hides the hint whatever the account data is.
                if(state == 1){
                    goldNoticeText.setVisibility(INVISIBLE);
                    return;
                }

                if(accountEntity == null && UserInfoManager.getCurrentUser() == null){ //未登录
                    goldNoticeText.setVisibility(INVISIBLE);
                    return;
                }

                if(!UserInfoManager.isLoggedIn()){ //未登录
                    goldNoticeText.setVisibility(INVISIBLE);
                    return;
                }

                //金币长度文本
                int textWidth [] = DensityUtils.measureView(goldItem.numberText);
                int r = goldItem.getRight(),textW = textWidth[0];
                // Right-aligns the hint with the end of the gold number, shifted left by a further
                // 26dp (8dp plus 18dp).
                int leftM = r - textW - DensityUtils.dp2px(8) - DensityUtils.dp2px(18);

                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) goldNoticeText.getLayoutParams();
                flp.leftMargin = leftM;
                goldNoticeText.setLayoutParams(flp);

                // Per-user hint records, keyed by user id, are kept as one map under a single
                // SpUtil key; a missing map starts empty.
                Map<String,GoldNoticeBean> goldNoticeMap = SpUtil.getInstance().getObjectByType("current_user_gold_notice", new TypeReference<Map<String,GoldNoticeBean>>(){},null);
                if(goldNoticeMap == null){
                    goldNoticeMap = new HashMap<String, GoldNoticeBean>();
                }
                String userId = UserInfoManager.getCurrentUser().getUserId();
                if(CharSequenceUtils.isEmpty((CharSequence) userId)){
                    return;
                }
                GoldNoticeBean goldNoticeBean = goldNoticeMap.get(userId);
                // The first time a user is seen, a default record is created and saved at once, so
                // later calls find it.
                if(goldNoticeBean == null){
                    goldNoticeBean = new GoldNoticeBean();
                    goldNoticeBean.userId = userId;
                    goldNoticeMap.put(userId,goldNoticeBean);
                    SpUtil.getInstance().putObject("current_user_gold_notice",goldNoticeMap);
                }
                // Until the record is flagged as shown, the hint shows the exchange prompt for
                // users with gold. When the money display is hidden, the visibility is left as it
                // was.
                if(!goldNoticeBean.hasShowNoticeTag){
                    if(accountEntity != null && accountEntity.getGold() > 0){
                        if(!ConfigurationUtil.getInstance().isMoneyHidden()){
                            goldNoticeText.setText(MApplication.mContext.getString(R.string.task_gold_exchange));
                            goldNoticeText.setVisibility(VISIBLE);
                        }
                    }else {
                        goldNoticeText.setVisibility(INVISIBLE);
                    }
                }else if(accountEntity != null && !CharSequenceUtils.isEmpty((CharSequence) accountEntity.convertedCash)){
                    if(!ConfigurationUtil.getInstance().isMoneyHidden()){
                        goldNoticeText.setText(accountEntity.convertedCash);
                        goldNoticeText.setVisibility(VISIBLE);
                    }else{
                        goldNoticeText.setVisibility(INVISIBLE);
                    }
                }else {
                    goldNoticeText.setVisibility(INVISIBLE);
                }


            }
        });
    }

}
