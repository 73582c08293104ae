/*
 * Routes to this module's screens and also acts as a broadcast receiver. Most navigate methods
 * build intents through BaseCustomMainActivity.getCallingIntent, using the caller's marker,
 * channel, user id, colour, debug flag and type. navigateToMainActivity first builds YdConfig from
 * a NavigatorPoJo and then picks a screen by its int type. The broadcast overrides rebuild that
 * pojo from intent extras and reuse the same path, while the deal callbacks take identity from
 * HDBaseDataStorage instead. A shared instance comes from getInstance, and hdTaskFragment is its
 * only mutable state.
 */
package com.yd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.yd.activity.activity.AliPayDealActivity;
import com.yd.activity.activity.BaseCustomMainActivity;
import com.yd.activity.activity.DealActivity;
import com.yd.activity.activity.DrinkActivity;
import com.yd.activity.activity.LuckDrawActivity;
import com.yd.activity.activity.TopNActivity;
import com.yd.activity.activity.WalkActivity;
import com.yd.activity.activity.home.HDTaskActivity;
import com.yd.activity.fragment.HDTaskFragment;
import com.yd.base.callback.event.TaskIntentBroadcastReceiver;
import com.yd.base.dialog.HDNativeDialogFragment;
import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.pojo.deal.DealResultPoJo;
import com.yd.base.third.HDThirdManager;
import com.yd.base.third.SplashActivity;
import com.yd.base.third.pojo.NavigatorPoJo;
import com.yd.base.third.tz.TzDownloadActivity;
import com.yd.base.util.YdConfig;
import com.yd.base.util.log.LogUtil;
import com.yd.task.idiom.activity.IdiomActivity;
import com.yd.task.manager.module.web.WebActivity;
import com.yd.task.manager.module.web.WebBarStylePoJo;

import java.util.concurrent.atomic.AtomicReference;

public class Navigator extends TaskIntentBroadcastReceiver {

    /**
     * Set by getInstance; because the constructor is public, other instances may also exist, each
     * with its own hdTaskFragment.
     */
    private static Navigator instance;

    /**
     * Cached by getTaskFragment, so repeated calls on this instance return the same fragment.
     */
    private HDTaskFragment hdTaskFragment;

    public Navigator() {
    }

    /**
     * The outer null test skips locking once the instance exists, and the inner test stops two
     * threads that both saw null from creating two instances.
     */
    public static Navigator getInstance() {
        if (instance == null) {
            synchronized (Navigator.class) {
                if (instance == null) {
                    instance = new Navigator();
                }
            }
        }
        return instance;
    }

    public void navigateToSplash(Context context, String positionId) {
        // TextUtils.isEmpty treats null and "" alike, so either one only logs and returns.
        if(context == null || TextUtils.isEmpty(positionId)) {
            LogUtil.printE("context is null or mediaId is " + positionId);
            return;
        }
        context.startActivity(SplashActivity.getCallingIntent(context, positionId));
    }

    public void navigateToNativeDialog(FragmentManager fragmentManager, String positionId) {
        if(fragmentManager == null || TextUtils.isEmpty(positionId)) {
            LogUtil.printE("context is null or mediaId is " + positionId);
            return;
        }
        // A new fragment is made on every call, and positionId reaches it only through the Bundle
        // given to showDialog.
        HDNativeDialogFragment dialogFragment = new HDNativeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("aBc3pUa]z8#cqQ", positionId);
        dialogFragment.showDialog(fragmentManager, bundle);
    }

    public void navigateToNativeTemplateDialog(FragmentManager fragmentManager, String positionId) {
        if(fragmentManager == null || TextUtils.isEmpty(positionId)) {
            LogUtil.printE("context is null or mediaId is " + positionId);
            return;
        }
        // Same as navigateToNativeDialog except for the Bundle key that carries positionId.
        HDNativeDialogFragment dialogFragment = new HDNativeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("kK/=8mTcLQFBj8", positionId);
        dialogFragment.showDialog(fragmentManager, bundle);
    }

    /**
     * 按类型跳转到对应页面
     * @param pojo 跳转参数
     */
    public void navigateToMainActivity(Activity activity, NavigatorPoJo pojo) {
        // The cast selects the Context overload; without it, the call would resolve to this same
        // Activity overload and recurse forever.
        navigateToMainActivity((Context) activity, pojo);
    }

    /**
     * 按类型跳转到对应页面
     * @param context  Context
     * @param pojo 跳转参数
     */
    public void navigateToMainActivity(Context context, NavigatorPoJo pojo) {
        // Both null checks come before any getter, so a null pojo logs "true" and returns without
        // touching YdConfig.
        if (context == null || pojo == null) {
            LogUtil.printE("context is null or NavigatorPoJo is null " + (pojo == null));
            return;
        }
        // Every field is read up front, but url and webBarStylePoJo matter only for type 9, and
        // nickname only for types 12 and 15.
        WebBarStylePoJo webBarStylePoJo = pojo.getWebBarStylePoJo();
        String channel = pojo.getChannel();
        String virtualUserId = pojo.getUserId();
        String masterColor = pojo.getMasterColor();
        boolean isDebug = pojo.isDebug();
        String url = pojo.getUrl();
        int type = pojo.getType();
        String marker = pojo.getMarker();
        String nickname = pojo.getNickname();

        //针对三方的初始化
        YdConfig.getInstance().setMasterColor(masterColor).setMarker(marker).setImmersion().setStatusBarColor(null).setDebug(isDebug).build(context.getApplicationContext(), channel, virtualUserId);

        //根据type 跳指定的页面
        switch (type) {
            // Types 1 and 4 open HDTaskActivity, types 2, 5 and 7 open IdiomActivity, and types 3,
            // 6 and 8 open LuckDrawActivity, with the type passed on as activityType and the
            // marker in the positionId slot. Types 0, 11, 13 or anything above 15 match no case,
            // so only the YdConfig setup above takes effect.
            case 1:
            case 4:
                navigateToTaskActivity(context, marker, channel, virtualUserId, masterColor, isDebug, type);
                break;
            case 2:
            case 5:
            case 7:
                navigateToIdiomActivity(context, marker, channel, virtualUserId, masterColor, isDebug, type);
                break;
            case 3:
            case 6:
            case 8:
                navigateToLuckDrawActivity(context, marker, channel, virtualUserId, masterColor, isDebug, type);
                break;
            case 9:
                // The web branch ignores marker, channel and user id, although they were still
                // applied to YdConfig above.
                navigateToWebView(context, url, webBarStylePoJo);
                break;
            case 10:
                navigateToTaoqu(channel, virtualUserId);
                break;
            case 12:
                // Types 12, 14 and 15 hand off to send...ByAction methods inherited from
                // TaskIntentBroadcastReceiver instead of starting an activity here; type 14 takes
                // no nickname.
                sendLaunchLuckyNewYearTaskByAction(context, marker, masterColor, nickname, channel, virtualUserId);
                break;
            case 14:
                sendLaunchSignInTaskByAction(context, marker, masterColor, channel, virtualUserId);
                break;
            case 15:
                sendLaunchLuckTaskByAction(context, marker, masterColor, nickname, channel, virtualUserId);
                break;
            default:
                break;
        }
    }

    /**
     * 任务列表/新人任务列表
     */
    public void navigateToBusActivity(Activity activity) {
        // With an Activity context no FLAG_ACTIVITY_NEW_TASK is needed; this opens HDTaskActivity
        // with no extras, the same as navigateToMoneyActivity.
        if(activity == null){
            LogUtil.printE("context is null");
            return;
        }
        activity.startActivity(new Intent(activity, HDTaskActivity.class));
    }

    /**
     * 跳到任务列表页
     */
    public void navigateToTaskActivity(Context context) {
        if(context == null){
            LogUtil.printE("context is null");
            return;
        }
        Intent toTabActivity = new Intent(context, HDTaskActivity.class);
        toTabActivity.setAction(Intent.ACTION_VIEW);
        // Android rejects activity starts from a non-Activity context, such as the application
        // context, unless NEW_TASK is set.
        toTabActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        toTabActivity.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(toTabActivity);
    }

    /**
     * 跳到任务列表页
     */
    private void navigateToTaskActivity(Context context, String positionId, String channel, String virtualUserId, String masterColor, boolean isDebug, int activityType) {
        if(context == null){
            LogUtil.printE("context is null");
            return;
        }
        // getCallingIntent packs the identity values and activityType for HDTaskActivity; the
        // setFlags call below then replaces whatever flags that intent had with NEW_TASK alone.
        Intent toTabActivity = BaseCustomMainActivity.getCallingIntent(context, positionId, channel, virtualUserId, masterColor, isDebug, activityType, HDTaskActivity.class);
        toTabActivity.setAction(Intent.ACTION_VIEW);
        toTabActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        toTabActivity.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(toTabActivity);
    }

    /**
     * 获取到taskFragment
     */
    HDTaskFragment getTaskFragment(){
        // Created lazily and kept for the life of this Navigator, so every caller shares one
        // fragment.
        if(hdTaskFragment == null) {
            hdTaskFragment = new HDTaskFragment();
        }
        return hdTaskFragment;
    }

    public void navigateToMoneyActivity(Activity activity) {
        if(activity == null){
            LogUtil.printE("context is null");
            return;
        }
        // Opens the same plain HDTaskActivity intent as navigateToBusActivity.
        activity.startActivity(new Intent(activity, HDTaskActivity.class));
    }

    private void navigateToIdiomActivity(Context context, String positionId, String channel, String virtualUserId, String masterColor, boolean isDebug, int activityType) {
        if(context == null){
            LogUtil.printE("context is null");
            return;
        }
        // Same intent setup as navigateToTaskActivity but targeting IdiomActivity; used for types
        // 2, 5 and 7.
        Intent toTabActivity = BaseCustomMainActivity.getCallingIntent(context, positionId, channel, virtualUserId, masterColor, isDebug,activityType, IdiomActivity.class);
        toTabActivity.setAction(Intent.ACTION_VIEW);
        toTabActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        toTabActivity.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(toTabActivity);
    }

    /**
     * 抽大奖
     */
    private void navigateToLuckDrawActivity(Context context, String positionId, String channel, String virtualUserId, String masterColor, boolean isDebug, int activityType) {
        if(context == null){
            LogUtil.printE("context is null");
            return;
        }
        // Used for types 3, 6 and 8, and the chosen type is passed on as activityType.
        Intent toTabActivity = BaseCustomMainActivity.getCallingIntent(context, positionId, channel, virtualUserId, masterColor, isDebug, activityType, LuckDrawActivity.class);
        toTabActivity.setAction(Intent.ACTION_VIEW);
        toTabActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        toTabActivity.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(toTabActivity);
    }

    /**
     * 打开WebView
     */
    private void navigateToWebView(Context context, String url, WebBarStylePoJo webBarStylePoJo) {
        // url and webBarStylePoJo pass to WebActivity.launch unchanged. When the call comes from
        // launchTaskBackFlow, the style pojo is never null, though its fields may be null or 0.
        WebActivity.launch(context, url, webBarStylePoJo);
    }

    /**
     * 跳转到淘趣页面
     */
    private void navigateToTaoqu(String channel, String virtualUserId) {
        // Joins the two with an underscore: channel "c1" and user "u9" give "c1_u9". A null part
        // becomes the text "null", as Java string concatenation does.
        String aid = channel + "_" + virtualUserId;
        HDThirdManager.getInstance().startTaoQu(aid);
    }

    /**
     * 跳转到TopN页面
     */
    public void navigateToTopN(Activity activity, String positionId, String channel, String virtualUserId, String masterColor, boolean debug, int activityType) {
        // Starts from the given Activity, so no NEW_TASK flag is added; activity must be non-null
        // here, because nothing checks it.
        Intent toTabActivity = BaseCustomMainActivity.getCallingIntent(activity, positionId, channel, virtualUserId, masterColor, debug, activityType, TopNActivity.class);
        activity.startActivity(toTabActivity);
    }

    public void navigateToTopN(Context context) {
        // Uses a plain intent with no extras and no flags, started on the caller's context as is.
        context.startActivity(new Intent(context, TopNActivity.class));
    }

    /**
     * 跳转到饮料
     */
    public void navigateToDrink(Activity activity, String positionId, String channel, String virtualUserId, String masterColor, boolean debug, int activityType) {
        if(activity == null){
            LogUtil.printE("context is null");
            return;
        }
        // Same pattern as the other identity-carrying routes, targeting DrinkActivity, after a
        // null check on activity.
        Intent toTabActivity = BaseCustomMainActivity.getCallingIntent(activity, positionId, channel, virtualUserId, masterColor, debug, activityType, DrinkActivity.class);
        activity.startActivity(toTabActivity);
    }

    public void navigateToDrink(Context context) {
        context.startActivity(new Intent(context, DrinkActivity.class));
    }

    /**
     * 跳转到拓展
     */
    public void navigateToTzDownload(Context context) {
        try {
            // Probes for the SDK class by name. If the class is absent, ClassNotFoundException
            // lands in the empty catch and nothing opens; a failing startActivity is swallowed the
            // same way.
            Class.forName("com.btmsdk.sdk.tzsdklite.ad.TzAppManage");
            Intent intent = new Intent(context, TzDownloadActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到暴走路
     */
    public void navigateToWalk(Activity activity, String positionId, String channel, String virtualUserId, String masterColor, boolean debug, int activityType) {
        if(activity == null){
            LogUtil.printE("context is null");
            return;
        }
        // Same pattern as navigateToDrink, targeting WalkActivity.
        Intent toTabActivity = BaseCustomMainActivity.getCallingIntent(activity, positionId, channel, virtualUserId, masterColor, debug, activityType, WalkActivity.class);
        activity.startActivity(toTabActivity);
    }

    public void navigateToWalk(Context context) {
        context.startActivity(new Intent(context, WalkActivity.class));
    }

    /*----------------------广播回调---------------------------*/
    /**
     * 广播回调跳转主页
     */
    @Override
    protected void launchTaskBackFlow(Context context, Intent intent) {
        // Base handling runs first, even before the null check on intent.
        super.launchTaskBackFlow(context, intent);
        if(intent == null){
            LogUtil.printE("broadcast intent is null");
            return;
        }

        // The reference holds one new NavigatorPoJo, and every get() below returns that same
        // object, filled field by field from the extras.
        final AtomicReference<NavigatorPoJo> pojoAtomicReference = new AtomicReference<>(new NavigatorPoJo());
        pojoAtomicReference.get().setMarker(intent.getStringExtra("y@3b^Dfs9kyv"));
        pojoAtomicReference.get().setMasterColor(intent.getStringExtra("z]82wmaJsGd="));
        pojoAtomicReference.get().setNickname(intent.getStringExtra("Fb}o7bQKr8+Z"));
        pojoAtomicReference.get().setChannel(intent.getStringExtra("mvMtLvN.{4J6"));
        pojoAtomicReference.get().setUserId(intent.getStringExtra("U3>9;dqWaQDf"));
        // A missing type extra gives 0, which navigateToMainActivity routes to no screen; a
        // missing debug extra gives false.
        pojoAtomicReference.get().setType(intent.getIntExtra("ViL4%rEk?Z2e", 0));
        pojoAtomicReference.get().setUrl(intent.getStringExtra("%E2zMa4{yceJ"));
        pojoAtomicReference.get().setDebug(intent.getBooleanExtra("Y4kn]T9yauy+", false));

        // The style pojo is always created: missing colour extras leave null, and a missing bar
        // height leaves 0.
        WebBarStylePoJo bannStyle = new WebBarStylePoJo();
        bannStyle.backgroundColor = intent.getStringExtra("]hgB7McA8YH*");
        bannStyle.barHeight = intent.getIntExtra("a6crug=8z*UU", 0);
        bannStyle.iconColor = intent.getStringExtra("G4Q}QM.CiX6Z");
        pojoAtomicReference.get().setWebBarStylePoJo(bannStyle);
        // Runs through the same YdConfig setup and type switch as a direct call.
        navigateToMainActivity(context, pojoAtomicReference.get());
    }

    /**
     * 广播跳转到AliPayDealActivity
     */
    @Override
    protected final void launchTaskAliPay(Context context, Intent intent) {
        super.launchTaskAliPay(context, intent);
        if(intent == null){
            LogUtil.printE("broadcast intent is null");
            return;
        }

        // Marker, channel, user id, colour and debug flag come from HDBaseDataStorage rather than
        // from the broadcast, and activityType is fixed at 0.
        Intent aliPayIntent = AliPayDealActivity.getCallingIntent(context,  HDBaseDataStorage.getInstance().getMarker(),  HDBaseDataStorage.getInstance().getChannel(),  HDBaseDataStorage.getInstance().getVirtualUserId(),  HDBaseDataStorage.getInstance().getMasterColor(),  HDBaseDataStorage.getInstance().isDebug(), 0, AliPayDealActivity.class);
        DealResultPoJo dealResultPoJo = new DealResultPoJo();
        dealResultPoJo.drawMoneyId = intent.getStringExtra("3TzKwfw*k;j9");
        dealResultPoJo.stage = intent.getStringExtra("3REnKrK@oT2?");
        dealResultPoJo.rewardDesc = intent.getStringExtra("nNn;Dc>AwD24");
        // payWay is fixed at 2, both inside the pojo and as the separate int extra below, which
        // uses the same key launchTaskDeal reads payWay from.
        dealResultPoJo.payWay = 2;

        aliPayIntent.putExtra("u3QY$4LLf$qH", 2);
        aliPayIntent.putExtra("PQdP4n3VWK?@Ys", dealResultPoJo);
        // addFlags keeps any flags getCallingIntent set, unlike the setFlags calls elsewhere;
        // NEW_TASK allows the start from a non-Activity context.
        aliPayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A failed start is caught and dropped without logging.
            context.startActivity(aliPayIntent);
        } catch (Exception e) {
        }

    }

    /**
     * dealActivity 广播跳转
     */
    @Override
    protected final void launchTaskDeal(Context context, Intent intent) {
        super.launchTaskDeal(context, intent);
        // Identity comes from HDBaseDataStorage; the broadcast supplies only the deal values
        // copied below.
        Intent dealIntent = DealActivity.getCallingIntent(context,  HDBaseDataStorage.getInstance().getMarker(),  HDBaseDataStorage.getInstance().getChannel(),  HDBaseDataStorage.getInstance().getVirtualUserId(),  HDBaseDataStorage.getInstance().getMasterColor(),  HDBaseDataStorage.getInstance().isDebug(), 0, DealActivity.class);
        // A missing payWay extra gives 0.
        int payWay = intent.getIntExtra("u3QY$4LLf$qH", 0);
        String dealMoney = intent.getStringExtra("EhCp[ja]cCF78t");
        String rewardAmount = intent.getStringExtra("ARRmK6%B^Ae4Ho");
        // String.valueOf turns a missing account into the four-letter text "null", so this
        // forwarded value is never null, unlike dealMoney and rewardAmount.
        String alipayAccount = String.valueOf(intent.getStringExtra("XiuZ$Ryp4e.4"));

        LogUtil.printE(payWay + " : " + dealMoney + " : " + rewardAmount + " : " + alipayAccount);

        // Each value is forwarded under the same key it was read from, so the keys match on both
        // sides.
        dealIntent.putExtra("u3QY$4LLf$qH", payWay);
        dealIntent.putExtra("EhCp[ja]cCF78t", dealMoney);
        dealIntent.putExtra("ARRmK6%B^Ae4Ho", rewardAmount);
        dealIntent.putExtra("XiuZ$Ryp4e.4", alipayAccount);
        // This int passes straight through, and becomes -1 when the broadcast lacks it.
        dealIntent.putExtra(">oX4gYLosV,3", intent.getIntExtra(">oX4gYLosV,3", -1));

        dealIntent.setAction(Intent.ACTION_VIEW);
        // Same flag setup as the navigate methods; if the start fails, the exception's message is
        // logged.
        dealIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dealIntent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            context.startActivity(dealIntent);
        } catch (Exception e) {
            LogUtil.printE(e.getMessage());
        }
    }

    /**
     * 广播启动任务
     * @param context  Context
     * @param intent  Intent
     */
    @Override
    public final void launchTask(Context context, Intent intent) {
        // Base handling runs first, before the null check on intent.
        super.launchTask(context, intent);
        if(intent == null){
            LogUtil.printE("intent 为空");
            return;
        }
        // Reads marker, colour, channel and user id under the same keys as launchTaskBackFlow.
        // Marker and colour configure the builder, while channel and user id go to launch; no type
        // is read, so no type switch happens here.
        new HdLaunchManager.Builder()
            .setMarker(intent.getStringExtra("y@3b^Dfs9kyv"))
            .setMasterColor(intent.getStringExtra("z]82wmaJsGd="))
            .build()
            .launch(context, intent.getStringExtra("mvMtLvN.{4J6"), intent.getStringExtra("U3>9;dqWaQDf"));
    }

}
