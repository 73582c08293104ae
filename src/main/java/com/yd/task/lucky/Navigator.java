/*
 * Singleton that turns screen requests into Intents for the lucky task module and also serves as
 * the task broadcast receiver it extends. Plain screens are started from any Context with
 * ACTION_VIEW, the default category and the new-task flag. The mall, detail and order screens are
 * started for a result with request code 217 and may carry a pojo extra, so the caller must be an
 * activity of the cast type. The launchLuckyTask override turns a received Intent's extras into a
 * LuckyLaunchManager launch, and launchTaskDeal hands off to the inherited sender.
 */
package com.yd.task.lucky;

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
import com.yd.task.lucky.module.main.activity.MainActivity;
import com.yd.task.lucky.module.mall.activity.MallActivity;
import com.yd.task.lucky.module.mall.activity.MallDetailActivity;
import com.yd.task.lucky.module.mall.activity.MallDetailListActivity;
import com.yd.task.lucky.module.mall.activity.MallRecordsListActivity;
import com.yd.task.lucky.module.notice.activity.NoticeActivity;
import com.yd.task.lucky.module.order.activity.OrderActivity;
import com.yd.task.lucky.module.record.activity.RecordActivity;
import com.yd.task.lucky.pojo.exchange.mall.MallPoJo;
import com.yd.task.lucky.pojo.main.ProductPoJo;

public class Navigator extends TaskIntentBroadcastReceiver {
    static private Navigator instance;

    /**
     * Created on first use; the second null check inside the lock stops a thread that waited on
     * the lock from making a second instance.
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

        Intent in = new Intent(context, MallRecordsListActivity.class);
        in.setAction(Intent.ACTION_VIEW);
        // setFlags replaces any flags already on the Intent, and the new-task flag lets a
        // non-activity context, such as the application, start this screen.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.addCategory(Intent.CATEGORY_DEFAULT);

        context.startActivity(in);
    }

    public void navigateToMallDetailListActivity(Context context) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent in = new Intent(context, MallDetailListActivity.class);
        in.setAction(Intent.ACTION_VIEW);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.addCategory(Intent.CATEGORY_DEFAULT);

        context.startActivity(in);
    }

    public void navigateToMallDetailActivity(ImageView imageView, MallPoJo mallPoJo) {
        if (imageView == null) {
            LogUtil.printE("image View is null");
            return;
        }

        // The image view's own context is the launch context, so it must be an Activity for the
        // transition below.
        Context context = imageView.getContext();
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent intent = new Intent(context, MallDetailActivity.class);
        intent.putExtra("A,8ygY.Di7Bb", mallPoJo);

        // Any exception while building the options or starting, including a failed Activity cast,
        // drops to a plain startActivity with no transition.
        try {
            // The image view becomes the shared element of a scene transition under a fixed name,
            // which the detail screen's view must share for the animation to connect.
            ActivityOptionsCompat compat = ActivityOptionsCompat.
                    makeSceneTransitionAnimation((Activity) context, imageView, "NcbB7L7*EMG;Xh");

            // From MallActivity the detail screen opens for a result with request code 217, so
            // MallActivity receives its outcome; any other activity starts it without a result.
            if (context instanceof MallActivity) {
                ActivityCompat.startActivityForResult((BaseMVPActivity) context, intent, 217, compat.toBundle());
            } else {
                ActivityCompat.startActivity(context, intent, compat.toBundle());
            }
        } catch (Exception e) {
            ((BaseMVPActivity) context).startActivity(intent);
        }
    }

    public void navigateToMallActivity(Context context) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        // No flags are set here; the context must be a FragmentActivity, which receives the result
        // for request code 217.
        Intent in = new Intent(context, MallActivity.class);
        ((FragmentActivity) context).startActivityForResult(in, 217);
    }


    public void navigateToOrderActivity(Context context, ProductPoJo productPoJo) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        // The product travels as an extra, and the caller, cast to BaseMVPActivity, gets the
        // result for request code 217.
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("6tq}yLRG9MY)", productPoJo);
        ((BaseMVPActivity) context).startActivityForResult(intent, 217);
    }

    public void navigateToOrderActivity(Fragment fragment, ProductPoJo productPoJo) {
        if (fragment == null) {
            LogUtil.printE("context is null");
            return;
        }

        // This overload starts from the fragment, so the result for request code 217 is delivered
        // to that fragment's onActivityResult.
        Intent intent = new Intent(fragment.getContext(), OrderActivity.class);
        intent.putExtra("6tq}yLRG9MY)", productPoJo);
        fragment.startActivityForResult(intent, 217);
    }

    public void navigateToTaskActivity(Context context) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent in = new Intent(context, MainActivity.class);
        in.setAction(Intent.ACTION_VIEW);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(in);
    }

    public void navigateToNoticeActivity(Context context) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent in = new Intent(context, NoticeActivity.class);
        in.setAction(Intent.ACTION_VIEW);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(in);
    }

    public void navigateToRecordActivity(Context context) {
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }

        Intent in = new Intent(context, RecordActivity.class);
        in.setAction(Intent.ACTION_VIEW);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(in);
    }

    /**
     * The status varargs reach the inherited sender as an array, which is empty when no status is
     * given.
     */
    public void launchTaskDeal(Context context, int taskId, final String taskImage, final String taskName, int proType, int... status) {

        sendLaunchTaskDealByAction(context, taskId, taskImage, taskName, proType, status);
    }

    /**
     * Builds a launch from intent extras. The master color extra is used; build() gives red only
     * when it is empty.
     * A missing app id or secret extra ends the launch with only a log line.
     */
    @Override
    protected void launchLuckyTask(Context context, Intent intent) {
        // A null intent stops the launch here; otherwise each extra fills one builder option, and
        // a missing nickname or marker extra stays null.
        if (intent == null) {
            LogUtil.printE("intent 为空");
            return;
        }

        new LuckyLaunchManager.Builder()
                .setMarker(intent.getStringExtra("y@3b^Dfs9kyv"))
                .setMasterColor(intent.getStringExtra("z]82wmaJsGd="))
                .setNickname(intent.getStringExtra("Fb}o7bQKr8+Z"))
                .build()
                .launch(context, intent.getStringExtra("mvMtLvN.{4J6"), intent.getStringExtra("U3>9;dqWaQDf"));
    }
}
