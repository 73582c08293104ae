/*
 * Routes to the new-year screens through a lazily created singleton. It builds an Intent for each
 * screen and starts it from the given Context, Fragment or ImageView. As a
 * TaskIntentBroadcastReceiver subclass, it also turns an incoming Intent into a
 * LuckyNewYearLaunchManager launch. Every screen started for a result uses request code 217. The
 * other screens are started with FLAG_ACTIVITY_NEW_TASK.
 */
package com.yd.task.lucky.newyear;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.callback.event.TaskIntentBroadcastReceiver;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.newyear.helper.LuckyNewYearConstants;
import com.yd.task.lucky.newyear.module.main.activity.MainActivity;
import com.yd.task.lucky.newyear.module.mall.activity.MallActivity;
import com.yd.task.lucky.newyear.module.mall.activity.MallDetailActivity;
import com.yd.task.lucky.newyear.module.mall.activity.MallDetailListActivity;
import com.yd.task.lucky.newyear.module.mall.activity.MallRecordsListActivity;
import com.yd.task.lucky.newyear.module.notice.activity.NoticeActivity;
import com.yd.task.lucky.newyear.module.order.activity.OrderActivity;
import com.yd.task.lucky.newyear.module.record.activity.RecordActivity;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallPoJo;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

public class Navigator extends TaskIntentBroadcastReceiver {
    private static Navigator instance;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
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

    public void navigateToMallRecordsListActivity(Context context) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent intent = new Intent(context, MallRecordsListActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // With NEW_TASK set, a non-Activity context such as the application context can start the
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(intent);
    }

    public void navigateToMallDetailListActivity(Context context) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent intent = new Intent(context, MallDetailListActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(intent);
    }

    /**
     * The tapped image is both the source of the context and the shared element animated into the
     * detail screen.
     */
    public void navigateToMallDetailActivity(ImageView imageView, MallPoJo mall) {
        if (imageView == null) {
            LogUtil.printE("image View is null");
            return;
        }
        Context context = imageView.getContext();
        if(context == null){
            LogUtil.printE("context is null");
            return;
        }
        Intent intent = new Intent(context, MallDetailActivity.class);
        intent.putExtra(LuckyNewYearConstants.Bundle.BUNDLE_MALL_DETAIL, mall);
        // If the context is not an Activity, the cast throws. Any exception here falls back to a
        // plain startActivity with the same intent and no transition.
        try{
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Activity) context, imageView, LuckyNewYearConstants.ANIMATION.ANIMATION_PRODUCT);
            // A result with code 217 is requested only when the caller is MallActivity, so the
            // result comes back to the mall list. Any other caller just starts the screen.
            if (context instanceof MallActivity) {
                ActivityCompat.startActivityForResult((BaseMVPActivity) context, intent, 217, options.toBundle());
            } else {
                ActivityCompat.startActivity(context, intent, options.toBundle());
            }
        }catch (Exception e){
            context.startActivity(intent);
        }
    }


    /**
     * The context is cast to FragmentActivity to request a result with code 217, so callers must
     * pass an Activity of that kind.
     */
    public void navigateToMallActivity(Context context) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent intent = new Intent(context, MallActivity.class);
        ((FragmentActivity) context).startActivityForResult(intent, 217);
    }

    /**
     * Activity overload: the context is cast to BaseMVPActivity to request a result with code 217.
     */
    public void navigateToOrderActivity(Context context, ProductPoJo product) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(LuckyNewYearConstants.Bundle.BUNDLE_PRODUCT, product);
        ((BaseMVPActivity) context).startActivityForResult(intent, 217);
    }

    /**
     * Fragment overload: the result with code 217 goes to this fragment rather than being
     * requested by its host activity directly.
     */
    public void navigateToOrderActivity(Fragment fragment, ProductPoJo product) {
        if (fragment == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent intent = new Intent(fragment.getContext(), OrderActivity.class);
        intent.putExtra(LuckyNewYearConstants.Bundle.BUNDLE_PRODUCT, product);
        fragment.startActivityForResult(intent, 217);
    }

    /**
     * Called by LuckyNewYearLaunchManager.launch after LuckyConfig is built. NEW_TASK lets it
     * accept the plain Context that launch receives.
     */
    public void navigateToTaskActivity(Context context) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(intent);
    }

    public void navigateToNoticeActivity(Context context) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent intent = new Intent(context, NoticeActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(intent);
    }

    /**
     * Like the mall screen, this needs a FragmentActivity context because it casts to request a
     * result with code 217.
     */
    public void navigateToRecordActivity(Context context) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent intent = new Intent(context, RecordActivity.class);
        ((FragmentActivity) context).startActivityForResult(intent, 217);
    }

    /**
     * 发送任务处理广播
     *
     * @param context 上下文
     * @param taskId  任务ID
     * @param title   消息标题
     * @param desc    消息描述
     */
    public void launchTaskDeal(Context context, int taskId, String title, String desc, int code, int... length) {
        // Delegates to the inherited broadcast sender and forwards the code and the trailing
        // varargs unchanged as an int array.
        sendLaunchTaskDealByAction(context, taskId, title, desc, code, length);
    }

    /**
     * 通过广播 Intent 拉起活动
     *
     * @param activity Activity
     */
    @Override
    protected void launchLuckyNewYearTask(Context activity, Intent intent) {
        // A null intent is logged and ignored, so nothing is launched.
        if (intent == null) {
            LogUtil.printE("intent 为空");
            return;
        }
        // Marker, master color and nickname come from the intent's extras, and an empty color gets
        // the Builder default. The app ID and user ID passed to launch are also read from extras,
        // and a missing app ID makes launch log and return.
        new LuckyNewYearLaunchManager
                .Builder()
                .setMarker(intent.getStringExtra("y@3b^Dfs9kyv"))
                .setMasterColor(intent.getStringExtra("z]82wmaJsGd="))
                .setNickname(intent.getStringExtra("Fb}o7bQKr8+Z"))
                .build()
                .launch(activity, intent.getStringExtra("mvMtLvN.{4J6"), intent.getStringExtra("U3>9;dqWaQDf"));
    }
}
