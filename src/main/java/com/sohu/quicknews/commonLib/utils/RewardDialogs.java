/*
 * Shows reward feedback: toasts built on a shared ToastUtils instance, and dialogs for coin or
 * cash rewards. Amount text follows one rule in three places: type 1 is formatted with
 * NumberFormatUtil.formatCountWithUnit, and type 2 is divided by 100, shown as an integer for
 * whole hundreds and as a float otherwise. The reward dialog methods pack that text and the button
 * data into a Bundle for a RewardDialogFragment. showCoinsDialog instead builds a UINormalDialog
 * whose button opens the task tab. Both toast builders hide the previous toast first through
 * dismissToast, since only the latest one is held.
 */
package com.sohu.quicknews.commonLib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NumberFormatUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.fragment.RewardDialogFragment;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.userModel.bean.TaskAwardBean;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

public class RewardDialogs {
    /**
     * Holds only the most recently created toast; dismissToast hides that one.
     */
    private static com.sohu.uilib.widget.toast.ToastUtils toast;
    /**
     * Set when a not-logged-in notice is requested with unloginTipsDialog and cleared by the
     * dialog button; the dismiss listener fires the callback only while it is still set.
     */
    private static boolean unloginNoticeShown = false;

    // type -> 2: 零钱  1：金币
    public static void showRewardToast(int type, int coinsNum) {
        String rewardMsg = "";
        // Non-positive amounts show nothing; an unknown type still shows the toast, with an empty
        // message.
        if (coinsNum <= 0) {
            LogUtil.debug("RewardDialogs", "showRewardToast: number<=0");
            return;
        }
        if(type==1) {//金币
            rewardMsg = String.format(MApplication.appContext.getResources().getString(R.string.rewrad_coins_num), NumberFormatUtil.formatCountWithUnit(coinsNum));
        } else if (type ==2){ //零钱
            // Example: 300 gives "3", 250 gives "2.5" through Float.toString(2.5f), and 5 gives
            // "0.05".
            if(coinsNum % 100 == 0){
                rewardMsg = String.format(MApplication.appContext.getResources().getString(R.string.rewrad_cash_num), Integer.toString(coinsNum / 100));
            } else {
                rewardMsg = String.format(MApplication.appContext.getResources().getString(R.string.rewrad_cash_num), Float.toString(coinsNum * 1.0f / 100));
            }
        }
        showLottieToast(rewardMsg);
    }

    public static void showLottieToast(String content){
        View view = LayoutInflater.from(MApplication.appContext).inflate(R.layout.toast_reward_animation, null);
        CommonImageView commonImageView = view.findViewById(R.id.lottie_reward);
        commonImageView.setLottieImageResouce("lottie/animation_toast_lottie/animation_toast.json", "lottie/animation_toast_lottie/images");
         commonImageView.playAnimation();
        if (view.getLayoutParams() == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        // measure(0, 0) passes unspecified specs, so the view takes its natural size. The height
        // read below comes from this pass, made before the text is filled in.
        view.measure(0, 0);
        TextView content_tv = view.findViewById(R.id.text_content);
        // The message is set 800 ms after the toast is built, not at once.
        content_tv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (content_tv != null) {
                    content_tv.setText(content);
                }
            }
        }, 800);
        dismissToast();
        toast = new com.sohu.uilib.widget.toast.ToastUtils(MApplication.appContext);
        toast.setDuration(2000f);
        toast.setAnimationStyle(0);
        toast.setView(view);
        int viewHeight = view.getMeasuredHeight();
        // Places the toast top at half the screen height minus four fifths of the view height.
        // Example: screen height 1920 and view height 300 give 960 - 240 = 720.
        int gravityHeight = DensityUtils.getScreenHeight() / 2 -  viewHeight * 4 / 5;
        toast.setGravity(Gravity.TOP, 0, gravityHeight);
        toast.display();
    }



    public static void showRewardDialog(int type, int coinsNum, String content,
                                        String buttonTag, boolean needShowAd, int adPositionId, Activity activity) {
        // Mind the argument order: this method takes type first, while showRewardDialogWithButtons
        // takes coinsNum first. Empty strings are passed for both links and the rule button tag.
        showRewardDialogWithButtons(coinsNum, type, content, buttonTag, "", "", "", needShowAd, adPositionId, activity);
    }

    public static void showSimpleRewardDialog(int type,int coinNum, String content,String buttonTag, Activity activity){
        // Same as showRewardDialog with no ad: needShowAd is false and the position is 0.
        showRewardDialogWithButtons(coinNum,type,content,buttonTag,"","","",false,0,activity);
    }

    public static void showTaskAwardDialog(TaskAwardBean awardBean, Activity activity) {
        if (awardBean == null || activity == null || activity.isFinishing()) {
            return;
        }
        String coinsNum ="";
        // The amount text stays empty when addCount is not positive or addType is neither 1 nor 2.
        // Unlike showRewardDialogWithButtons, this also passes title and actionType, but no links
        // or ad data.
        if(awardBean.addCount>0){
            if (awardBean.addType == 1) {
                coinsNum = String.format(MApplication.appContext.getResources().getString(R.string.rewrad_coins_num), NumberFormatUtil.formatCountWithUnit(awardBean.addCount));
            } else if (awardBean.addType == 2) {
                if (awardBean.addCount % 100 == 0) {
                    coinsNum = String.format(MApplication.appContext.getResources().getString(R.string.rewrad_cash_num), Integer.toString(awardBean.addCount / 100));
                } else {
                    coinsNum = String.format(MApplication.appContext.getResources().getString(R.string.rewrad_cash_num), Float.toString(awardBean.addCount * 1.0f / 100));
                }
            }
        }
        RewardDialogFragment fragment = RewardDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("addCount", coinsNum);
        bundle.putInt("addType",awardBean.addType);
        bundle.putString("title",awardBean.title);
        bundle.putString("content",awardBean.content);
        bundle.putString("buttonTag",awardBean.buttonTag);
        bundle.putInt("actionType",awardBean.actionType);
        fragment.setArguments(bundle);
        // Uses the activity's platform fragment manager, under the same tag as
        // showRewardDialogWithButtons.
        fragment.show(activity.getFragmentManager(), "RewardDialogFragment");
    }

    public static void showRewardDialogWithButtons(int coinsNum, int type, String content,
                                                   String buttonTag, String buttonLink,
                                                   String rulebtnTag, String rulebtnLink,
                                                   boolean needShowAd, int adPositionId, Activity activity) {
        // Returns early when ActivityUtil.activityIsFinish is true for the activity.
        if(ActivityUtil.activityIsFinish(activity)){
            return;
        }
        String coins = "";
        if (coinsNum > 0) {
            if (type == 1) {
                coins = String.format(MApplication.appContext.getResources().getString(R.string.rewrad_coins_num), NumberFormatUtil.formatCountWithUnit(coinsNum));
            } else if (type == 2) {
                if (coinsNum % 100 == 0) {
                    coins = String.format(MApplication.appContext.getResources().getString(R.string.rewrad_cash_num), Integer.toString(coinsNum / 100));
                } else {
                    coins = String.format(MApplication.appContext.getResources().getString(R.string.rewrad_cash_num), Float.toString(coinsNum * 1.0f / 100));
                }
            }
        }
        RewardDialogFragment fragment = RewardDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("addCount", coins);
        bundle.putInt("addType", type);
        bundle.putString("content", content);
        bundle.putString("buttonTag", buttonTag);
        bundle.putString("buttonLink", buttonLink);
        bundle.putString("rulebtnTag", rulebtnTag);
        bundle.putString("rulebtnLink", rulebtnLink);
        bundle.putBoolean("needShowAd", needShowAd);
        bundle.putInt("positionId", adPositionId);
        fragment.setArguments(bundle);
        fragment.show(activity.getFragmentManager(), "RewardDialogFragment");
    }

    public static void showUpdatingToast(String toastContent) {
        // Hides any earlier toast before this one replaces it in the shared field.
        dismissToast();

        View view = LayoutInflater.from(MApplication.appContext).inflate(R.layout.toast_vertion_updating, null);
        if (view.getLayoutParams() == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        view.measure(0, 0);
        ImageView loadingImg = view.findViewById(R.id.imgLoading);
        AnimationDrawable progressAnimation;
        // The cast requires imgLoading's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        progressAnimation = (AnimationDrawable) loadingImg.getDrawable();
        progressAnimation.start();

        TextView content_tv = view.findViewById(R.id.text_content);
        content_tv.setText(toastContent);

        toast = new com.sohu.uilib.widget.toast.ToastUtils(MApplication.appContext);
        toast.setDuration(-1f);
        toast.setView(view);
        int viewHeight = view.getMeasuredWidth();
        LogUtil.info("RewardDialogs", "showToastWithCusView: viewHeight = " + viewHeight);
        int gravityHeight = DensityUtils.getScreenHeight() / 2 -  viewHeight * 4 / 5;

        toast.setGravity(Gravity.TOP, 0, gravityHeight);
        toast.display();
    }

    /**
     * Looks up the platform dimension by name at run time and returns its value in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * Shows a string resource with the same layout and placement as showUpdatingToast.
     */
    public static void showToastResource(int resid) {

        String content = MApplication.appContext.getResources().getText(resid).toString();
        showUpdatingToast(content);
    }

    public static void dismissToast() {
        // The field is not cleared, so later calls hide the same toast again.
        if (toast != null) {
            toast.hide();
        }
    }

    public static void showLoginTaskDialog(Activity activity, boolean loginSuccess, boolean finishActivity) {
        showCoinsDialog(activity, loginSuccess, 0, finishActivity, false, null);
    }

    public static void showLoginTaskDialog(Activity activity, boolean loginSuccess, boolean finishActivity, boolean unloginTipsDialog, DismissCallback callback) {
        showCoinsDialog(activity, loginSuccess, 0, finishActivity, unloginTipsDialog, callback);
    }

    public static void showCoinsDialog(Activity activity, boolean loginSuccess, int coinsNum, boolean finishActivity, boolean unloginTipsDialog, DismissCallback callback) {
        // These guards stop a dialog from being shown on a finishing or destroyed activity.
        // isDestroyed exists only from JELLY_BEAN_MR1, hence the version check.
        if (activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        String content = "";
        String title = "";
        // On success the title is formatted with coinsNum; the login task overloads pass 0.
        if (loginSuccess) {
            content = String.format(MApplication.appContext.getResources().getString(R.string.congra_get_coins_content));
            title = String.format(MApplication.appContext.getResources().getString(R.string.congra_get_coins_title), coinsNum);
        } else {
            title = activity.getResources().getString(R.string.unlogin_task_notice_title);
            content = activity.getResources().getString(R.string.unlogin_task_notice);
            if (unloginTipsDialog) {
                unloginNoticeShown = true;
            }
        }

        UINormalDialog dialog = new UINormalDialog.Builder(activity).setTitle2(title).setContent((CharSequence) content).setCloseButtonType(1).setSingleBtnResId(R.string.congra_get_coins_btn, true, new BaseUIDialog.OnBtnClickListener() {
            @Override
            public void onBtnClick(BaseUIDialog dialog) {
                // Clearing the flag first makes the dismiss that follows skip the callback, so the
                // callback fires only when the notice is closed some other way.
                unloginNoticeShown = false;
                Bundle bundle = new Bundle();
                bundle.putString("articleTabTo", "task");
                // Opens the page through UriRouter with articleTabTo set to task, then finishes
                // the calling activity if asked, before dismissing.
                UriRouter.openPageWithBundle(activity, 1, bundle);
                if (finishActivity) {
                    activity.finish();
                }
                dialog.dismiss();
            }
        }).build();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (unloginNoticeShown && callback != null) {
                    callback.onDismissed();
                }
            }
        });


        GuideHelper.resetGuideState(5);
        dialog.show();
    }


    /**
     * Called by the coin dialog's dismiss listener when the not-logged-in notice was shown with
     * unloginTipsDialog and closed without its button.
     */
    public interface DismissCallback {
        void onDismissed();
    }
}
