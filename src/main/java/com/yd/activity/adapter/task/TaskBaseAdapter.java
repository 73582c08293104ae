/*
 * Provides the base for task-list RecyclerView adapters: the final adapter overrides forward to
 * the abstract onMy... hooks and getMyItemCount, and the shared helpers build click listeners. A
 * tapped task is first reported to the server, then routed by its integer type to an in-app
 * screen, a rewarded video, a calendar reminder, an app launch or a web page. Server replies
 * arrive through HDHttpDataStorage callbacks, which open reward dialogs and then notify the owner
 * through the listener fields set with the package-private setters. A nested Handler runs
 * one-second countdowns per id, with a static map making sure each id runs only once at a time,
 * and onDestroy stops the countdowns, the animation and the ad manager.
 */
package com.yd.activity.adapter.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.btmsdk.sdk.tzsdklite.listener.TzShoppingUrlListener;
import com.btmsdk.sdk.tzsdklite.util.H5ShoppingUrlUtils;
import com.yd.activity.Navigator;
import com.yd.activity.activity.ApplicationActivity;
import com.yd.activity.activity.BaseCustomActivity;
import com.yd.activity.activity.DealActivity;
import com.yd.activity.activity.DealHistoryActivity;
import com.yd.activity.activity.GoldDetailActivity;
import com.yd.activity.activity.LuckDrawActivity;
import com.yd.activity.activity.MoneyHistoryActivity;
import com.yd.base.dialog.HDHintDialogFragment;
import com.yd.base.dialog.HDRewardDialogFragment;
import com.yd.base.helper.HDDataStorage;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.other.AssetPoJo;
import com.yd.base.pojo.other.RemindPoJo;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.base.pojo.other.TaskResponsePoJo;
import com.yd.base.pojo.sign.EventSuccessPoJo;
import com.yd.base.pojo.sign.SignInPoJo;
import com.yd.base.third.FullNewsActivity;
import com.yd.base.third.HDADManager;
import com.yd.base.third.HDThirdManager;
import com.yd.base.util.remind.CalendarReminderUtils;
import com.yd.config.exception.YdError;
import com.yd.em.video.EmVideoDetailActivity;
import com.yd.task.idiom.activity.IdiomActivity;
import com.yd.task.manager.module.web.WebActivity;
import com.yd.task.manager.module.web.WebBarStylePoJo;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Generic over the subclass's ViewHolder type T; onCreateViewHolder, onBindViewHolder and
 * getItemCount are final and only delegate, so subclasses customize through onMyCreateViewHolder,
 * onMyBindViewHolder and getMyItemCount.
 */
@SuppressLint("NotifyDataSetChanged")
public abstract class TaskBaseAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    //adapter 刷新回调
    public interface OnHomeRefresh {
        /**
         * Raised by sendTaskRefresh, which requestVideoReport wires to the reward dialog's data
         * listener after a video report succeeds.
         */
        void onTaskRefresh();

        /**
         * Raised by sendAssetRefresh, which is public so the owner or subclasses decide when
         * assets are reloaded.
         */
        void onAssetRefresh();
    }

    //点击去兑换
    public static final int GO_EXCHANGE = 765;

    //点击积分
    public static final int TOTAL_GOLD = 312;

    //点击提现明细
    public static final int DEAL_HISTORY = 231;

    //点击交易记录
    public static final int MONEY_HISTORY = 789;
    /**
     * Holds the animation most recently built by getRotateAnimation so that notifyDataSetChanged1
     * and onDestroy can cancel it; each new call replaces it, so only the newest one is tracked.
     */
    private Animation rotateAnimation;

    /**
     * Counts down per-id timers on the Looper of the thread that built the adapter: a WHAT_MESSAGE
     * starts a chain of WHAT_NEXT messages, each posted one second later with the remaining
     * milliseconds and the id, and each tick notifies every registered OnTimeListener.
     */
    public static class TimeManagerHandler extends Handler {
        /**
         * Starts a countdown; sendMessage sends it once per id.
         */
        static final int WHAT_MESSAGE = 98231;
        /**
         * Every later tick of a running countdown.
         */
        static final int WHAT_NEXT = 367812;
        /**
         * Bundle key for the remaining time in milliseconds.
         */
        static final String BUNDLE_TIME = "79Qk)[VchpEJnC";
        /**
         * Bundle key for the countdown id, handed to listeners and used to drop the id from
         * timeIdMap when the countdown ends.
         */
        static final String BUNDLE_ID = "79Qk)[7382194";
        /**
         * One tick in milliseconds: both the delay between messages and the amount taken off per
         * tick.
         */
        static final long TIME_SECOND = 1000;

        /**
         * Listeners are only ever added here; clearOnTimeListener empties the whole list, which
         * notifyDataSetChanged1 does before a full rebind so listeners from the previous bind stop
         * receiving ticks.
         */
        private List<OnTimeListener> onTimeListener = new ArrayList<>();

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Both message kinds carry the same bundle shape, so the id is read before branching.
            Bundle bundle = msg.getData();
            String id = bundle.getString(BUNDLE_ID);
            if (msg.what == WHAT_MESSAGE) {
                //第一次
                long time = bundle.getLong(BUNDLE_TIME);

                // The first message neither decrements nor notifies; it only queues the first
                // WHAT_NEXT one second later with the unchanged time, so the first visible update
                // arrives after a full second.
                Message message = new Message();
                message.what = WHAT_NEXT;
                Bundle nextBundle = new Bundle();
                nextBundle.putLong(BUNDLE_TIME, time);
                nextBundle.putString(BUNDLE_ID, id);
                message.setData(nextBundle);
                sendMessageDelayed(message, TIME_SECOND);
            } else if (msg.what == WHAT_NEXT) {
                //之后循环
                long time = bundle.getLong(BUNDLE_TIME);

                // Example: starting at 3500 ms, the ticks report 2500, 1500 and 500 ms (shown as
                // 00:00:02, 00:00:01, 00:00:00), and the tick holding 500 ends the countdown; a
                // start of 1000 ms or less ends on the first tick.
                if (time > TIME_SECOND) {//还没到时间
                    time = time - TIME_SECOND;

                    // The next tick is queued before the listeners run, so the chain continues
                    // after every notification.
                    Message message = new Message();
                    message.what = WHAT_NEXT;
                    Bundle nextBundle = new Bundle();
                    nextBundle.putLong(BUNDLE_TIME, time);
                    nextBundle.putString(BUNDLE_ID, id);
                    message.setData(nextBundle);
                    sendMessageDelayed(message, TIME_SECOND);

                    //剩余时间格式化
                    int totalSecond = (int) (time / TIME_SECOND);
                    WeakReference<String> formatTime = new WeakReference<>(formatTime(totalSecond));

                    // Listeners receive the formatted text together with the raw remaining
                    // milliseconds.
                    sendNext(id, formatTime.get(), time);
                } else {//到时间
                    // Removing the id lets sendMessage start a new countdown for it; the null
                    // check covers the map after onDestroy has cleared it.
                    if (timeIdMap != null) {
                        timeIdMap.remove(id);
                    }
                    // end is delivered once per finished countdown, and no further message is
                    // queued for that id.
                    sendEnd(id);
                }
            }
        }

        /**
         * Turns a second count into HH:MM:SS with two-digit zero padding. It accepts an Integer or
         * a numeric String; null or any other type counts as 0, and a String that is not an
         * integer throws NumberFormatException.
         */
        String formatTime(Object o) {
            int totalSecond = 0;
            if (o instanceof Integer) {
                totalSecond = (int) o;
            }
            if (o instanceof String) {
                totalSecond = Integer.valueOf((String) o);
            }

            //秒数
            int second = totalSecond % 60;

            // Example: 3725 seconds gives second 5 and remainingSecond 62, so minute 2 and hour 1,
            // and the result is 01:02:05.
            int remainingSecond = totalSecond / 60;
            int minute, hour;
            StringBuilder stringBuilder;

            if (remainingSecond > 0) {
                minute = remainingSecond % 60;
                hour = remainingSecond / 60;

                if (hour > 0) {//带小时的格式
                    stringBuilder = new StringBuilder();

                    // Hours above 9 are written as they are and not capped, so 360000 seconds
                    // gives 100:00:00.
                    if (hour > 9) {
                        stringBuilder.append(hour).append("");
                    } else {
                        stringBuilder.append("0").append(hour);
                    }
                    stringBuilder.append(":");
                    if (minute > 9) {
                        stringBuilder.append(minute).append("");
                    } else {
                        stringBuilder.append("0").append(minute);
                    }
                    stringBuilder.append(":");
                    if (second > 9) {
                        stringBuilder.append(second).append("");
                    } else {
                        stringBuilder.append("0").append(second);
                    }
                    return stringBuilder.toString();
                } else {//不带小时的格式
                    // Under an hour the hour field is the literal 00; for example, 125 seconds
                    // gives 00:02:05.
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("00").append(":");
                    if (minute > 9) {
                        stringBuilder.append(minute).append("");
                    } else {
                        stringBuilder.append("0").append(minute);
                    }
                    stringBuilder.append(":");
                    if (second > 9) {
                        stringBuilder.append(second).append("");
                    } else {
                        stringBuilder.append("0").append(second);
                    }
                    return stringBuilder.toString();
                }
            } else {//秒格式
                // Under a minute only the seconds change: 7 gives 00:00:07 and 0 gives 00:00:00.
                stringBuilder = new StringBuilder();
                stringBuilder.append("00").append(":").append("00").append(":");
                if (second > 9) {
                    stringBuilder.append(second).append("");
                } else {
                    stringBuilder.append("0").append(second);
                }
                return stringBuilder.toString();
            }
        }

        /**
         * Only stops notifications: queued countdown messages keep running and their ids stay in
         * timeIdMap.
         */
        void clearOnTimeListener() {
            if (onTimeListener != null) {
                onTimeListener.clear();
            }
        }

        /**
         * Null listeners are ignored; a listener added twice is called twice per tick, because the
         * list accepts duplicates.
         */
        void setOnTimeListener(OnTimeListener onTimeListener) {
            if (onTimeListener == null) return;
            this.onTimeListener.add(onTimeListener);
        }

        /**
         * Called on the handler's thread, synchronously and in registration order.
         */
        private void sendNext(String id, String format, long time) {
            if (onTimeListener == null) return;
            for (OnTimeListener timeListener : onTimeListener) {
                timeListener.next(id, format, time);
            }
        }

        private void sendEnd(String id) {
            if (onTimeListener == null) return;
            for (OnTimeListener timeListener : onTimeListener) {
                timeListener.end(id);
            }
        }

        /**
         * next receives the id, the HH:MM:SS text and the remaining milliseconds on each tick; end
         * receives the id once the countdown is done.
         */
        interface OnTimeListener {
            void next(String id, String format, long time);

            void end(String id);
        }
    }

    /**
     * Loaded by reflection in goNews; if this class can't be loaded, the news screen is not
     * opened.
     */
    private static final String NEWS_CLASS_NAME = "com.yd.em.FullNewsDelegate";

    /**
     * Package-private so subclasses can register OnTimeListeners; onDestroy sets it to null, and
     * after that sendMessage queues nothing.
     */
    TimeManagerHandler timeManagerHandler = new TimeManagerHandler();

    /**
     * Static, so every adapter instance shares it: an id running in one adapter blocks the same id
     * in another until that countdown ends, and onDestroy on any instance clears it. sendMessage
     * recreates it when needed.
     */
    private static Map<String, Long> timeIdMap = new HashMap<>();

    /**
     * Read once from HDDataStorage in the constructor, so a later change in storage does not reach
     * an adapter that already exists.
     */
    public String currency;

    public TaskBaseAdapter() {
        currency = HDDataStorage.getInstance().getCurrency();
    }

    /**
     * Called only from the final onCreateViewHolder.
     */
    public abstract T onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Called only from the final onBindViewHolder with the framework's position.
     */
    public abstract void onMyBindViewHolder(@NonNull T holder, int position);

    /**
     * Time of the last rewarded-video close accepted by showVideo; any close within 1000 ms of it
     * is not reported again.
     */
    private long lastTime = 0;

    /**
     * Acts only for TOTAL_GOLD: it opens GoldDetailActivity with the content, or *** when the
     * content is null or empty, and uses tvContent as the shared element of the transition. Any
     * other type builds an empty Intent and starts nothing.
     */
    View.OnClickListener onClickListener(int type, String content, TextView tvContent) {
        WeakReference<String> ref;
        if (TextUtils.isEmpty(content)) {
            ref = new WeakReference<>("***");
        } else {
            ref = new WeakReference<>(content);
        }
        String finalContent = ref.get();
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the view's own context to be a FragmentActivity; any other context
                // makes this cast throw ClassCastException.
                WeakReference<FragmentActivity> reference = new WeakReference<>((FragmentActivity) v.getContext());
                if (reference.get() == null) return;

                Intent intent = new Intent();

                if (type == TOTAL_GOLD) {
                    intent.setClass(reference.get(), GoldDetailActivity.class);
                    intent.putExtra("tH@bq7bEprt6)Z", finalContent);

                    // If the scene transition can't be built or started, the catch starts the same
                    // intent without the animation.
                    try {
                        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                reference.get(),
                                tvContent,
                                "NcbB7L7*EMG;Xh");

                        ActivityCompat.startActivity(
                                reference.get(),
                                intent,
                                activityOptionsCompat.toBundle()
                        );
                    } catch (Exception e) {
                        reference.get().startActivity(intent);
                    }
                }
            }
        };
    }

    /**
     * Handles GO_EXCHANGE, DEAL_HISTORY and MONEY_HISTORY; any other type throws
     * IllegalStateException when the view is clicked, not when the listener is built.
     */
    View.OnClickListener onClickListener(int type, AdPoJo adPoJo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeakReference<FragmentActivity> reference = new WeakReference<>((FragmentActivity) v.getContext());
                if (reference.get() == null) return;

                Intent intent = new Intent();
                switch (type) {
                    case GO_EXCHANGE:

                        EventSuccessPoJo eventSuccessPoJo = new EventSuccessPoJo();
                        if (adPoJo != null) {
                            // Copies the alternate media fields into the primary ones before the
                            // object goes to the reward dialog; this changes the caller's AdPoJo
                            // in place, so later uses of it see the copied values.
                            adPoJo.nativeMedia = adPoJo.nativeMedia1;
                            adPoJo.nativeTemplateMedia = adPoJo.nativeTemplateMedia1;
                        }
                        eventSuccessPoJo.adPoJo = adPoJo;

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("P)bemE}Z^.g3x};4", eventSuccessPoJo);

                        HDRewardDialogFragment hdRewardDialogFragment = new HDRewardDialogFragment();
                        hdRewardDialogFragment.showDialog(
                                ((FragmentActivity) v.getContext()).getSupportFragmentManager(),
                                bundle
                        );

                        // When the dialog returns data, the balance is fetched again and handed to
                        // onAsset.
                        hdRewardDialogFragment.setDataListener(
                                data -> requestUserBalance()
                        );
                        break;
                    case DEAL_HISTORY:
                        intent.setClass(reference.get(), DealHistoryActivity.class);
                        reference.get().startActivity(intent);
                        break;
                    case MONEY_HISTORY:
                        intent.setClass(reference.get(), MoneyHistoryActivity.class);
                        reference.get().startActivity(intent);
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + type);
                }

            }
        };
    }

    /**
     * Opens DealActivity with the stored balance and the balance divided by the stored rate,
     * rounded half-up to two decimals. Example: balance 12345 and rate 10000 give 1.23, balance 5
     * and rate 2 give 2.50, and a rate of 0 gives 0.00 instead of dividing by zero.
     */
    View.OnClickListener onClickListener(TextView tvTotalGold) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than when the listener is built, so the latest stored
                // values are used.
                int revenueCount = HDDataStorage.getInstance().getBalance();
                int proportion = HDDataStorage.getInstance().getRate();

                //总收益/比例
                String proportionText;
                if (proportion != 0) {
                    BigDecimal proportionStr = new BigDecimal(proportion);
                    BigDecimal revenueCountStr = new BigDecimal(revenueCount);
                    proportionText = revenueCountStr.divide(proportionStr, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
                } else {
                    proportionText = "0.00";
                }

                WeakReference<FragmentActivity> reference = new WeakReference<>((FragmentActivity) v.getContext());
                if (reference.get() == null) return;

                Intent intent = new Intent();
                intent.setClass(reference.get(), DealActivity.class);
                // The balance goes as its integer text and the ratio as the two-decimal string
                // built above.
                intent.putExtra("EhCp[ja]cCF78t", String.valueOf(revenueCount));
                intent.putExtra("ARRmK6%B^Ae4Ho", proportionText);
                try {
                    ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            reference.get(),
                            tvTotalGold,
                            "NcbB7L7*EMG;Xh");

                    ActivityCompat.startActivity(
                            reference.get(),
                            intent,
                            activityOptionsCompat.toBundle()
                    );
                } catch (Exception e) {
                    reference.get().startActivity(intent);
                }


            }
        };
    }

    /**
     * Asks H5ShoppingUrlUtils for a shopping page URL for this id and key, and once it loads,
     * opens it in WebActivity with the stored master color and white icons. Every error callback
     * is empty, so a failure leaves the user on the current screen with no message.
     */
    View.OnClickListener onTzClickListener(String id, String key) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                H5ShoppingUrlUtils.getTMShoppingH5(id, key, view.getContext(), new TzShoppingUrlListener() {
                    @Override
                    public void onShopUrlLoaded(String url) {
                        WebBarStylePoJo webBarStylePoJo = new WebBarStylePoJo();
                        webBarStylePoJo.backgroundColor = HDDataStorage.getInstance().getMasterColor();
                        webBarStylePoJo.iconColor = "#FFFFFF";
                        // Uses the context of the view that was clicked, captured by the click.
                        WebActivity.launch(view.getContext(), url, webBarStylePoJo);
                    }

                    @Override
                    public void onShopAppIdError(String s) {

                    }

                    @Override
                    public void onShopAccountIdError(String s) {

                    }

                    @Override
                    public void onShopAppSecretError(String s) {

                    }

                    @Override
                    public void onShopAppLoginKeyError(String s) {

                    }

                    @Override
                    public void onRuntimeError(String s) {

                    }
                });
            }
        };
    }

    /**
     * Main task click. It reads the task's fields, stores the position and, for positions 1 and 2
     * only, the task itself in HDDataStorage, reports the click, then dispatches on taskPoJo.type.
     * Types 8, 19 and any other value without a case fall through the switch and only report the
     * click.
     */
    public View.OnClickListener onClickListener(int position, TaskPoJo taskPoJo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提醒
                RemindPoJo remindPoJo = taskPoJo.remindPoJo;

                //任务id
                String taskId = taskPoJo.taskId;

                //渠道
                String sdkCode = taskPoJo.sdkCode;

                //类型
                int type = taskPoJo.type;

                //媒体id
                String mediaId = taskPoJo.mediaId;

                //appId
                String appId = taskPoJo.appId;

                //秘钥
                String secret = taskPoJo.secret;

                //链接
                String url = taskPoJo.url;

                //位置id
                String locationId = taskPoJo.locationId;

                String channel = HDDataStorage.getInstance().getChannel();
                String virtualUserId = HDDataStorage.getInstance().getVirtualUserId();
                // Combines channel and virtual user id, e.g. channel a and id 42 give a_42; goNews
                // and goNewsVideo instead get the plain virtual id and the channel separately.
                String userId = channel + "_" + virtualUserId;

                // The saved task is read back by showVideo's close handler, requestVideoReport and
                // requestTaskById; clearing it for other positions keeps a task from an earlier
                // click out of those paths.
                HDDataStorage.getInstance().setTaskPosition(position);
                if (position == 1 || position == 2) {
                    //保存任务
                    HDDataStorage.getInstance().setTaskPoJo(taskPoJo);
                } else {
                    HDDataStorage.getInstance().setTaskPoJo(null);
                }

                // Sent before dispatch and with no listener, so the click is recorded whether or
                // not the target opens.
                new HDHttpDataStorage().requestTaskClick(position, taskId, sdkCode, null);

                WeakReference<Context> reference = new WeakReference<>(v.getContext());

                switch (type) {
                    case 1://资讯任务
                        goNews(reference.get(), taskPoJo, virtualUserId, locationId, channel);
                        break;
                    case 2://视频任务
                        showVideo(position, reference.get(), taskId, taskPoJo.adPoJo);
                        break;
                    case 3://游戏任务
                        goGame(reference.get(), appId, secret, userId);
                        break;
                    case 4://公众号任务
                        goWeChatFans(reference.get(), appId, userId, secret);
                        break;
                    case 5:
                        goWebView(v, taskPoJo);
                        break;
                    case 6:
                        // Runtime permission checks exist only from Android 6.0 (API 23), where
                        // checkAndRequestPermission uses Activity methods added in that version;
                        // older versions start directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkAndRequestPermission(reference.get(), userId);
                        } else {
                            goTaoQu(userId);
                        }
                        break;
                    case 7:
                        HDThirdManager.getInstance().startMiDongDown(reference.get());
                        break;
                    case 9:
                        goLuckDraw(reference.get());
                        break;
                    case 10:
                        goARouse(reference.get());
                        break;
                    case 11:
                        goJZGame(reference.get(), mediaId);
                        break;
                    case 12:
                        // The idiom screen receives the task id under the extra key taskId.
                        Intent intent = new Intent(reference.get(), IdiomActivity.class);
                        intent.putExtra("taskId", taskId);
                        reference.get().startActivity(intent);
                        break;
                    case 14:
                        Navigator.getInstance().navigateToTopN(reference.get());
                        break;
                    case 15:
                        Navigator.getInstance().navigateToDrink(reference.get());
                        break;
                    case 13:
                        goNewsVideo(reference.get(), taskId, virtualUserId, locationId, channel);
                        break;
                    case 16:
                        Navigator.getInstance().navigateToWalk(reference.get());
                        break;
                    case 17:
                        // addRemind does nothing beyond toggling the view when remindPoJo is null.
                        addRemind(v, remindPoJo);
                        break;
                    case 18:
                        startApp(v, taskPoJo);
                        break;
                    case 20:
                        Navigator.getInstance().navigateToTzDownload(v.getContext());
                        break;

                }
            }
        };
    }

    /**
     * Disables the view while launching. With no scheme, it starts the package's launch intent if
     * there is one and ignores any exception; with a scheme, it sends ACTION_VIEW for that URI
     * only if some activity resolves it, and shows a hint dialog if starting it throws.
     */
    private void startApp(View v, TaskPoJo taskPoJo) {
        v.setEnabled(false);
        String scheme = taskPoJo.scheme;

        if (TextUtils.isEmpty(scheme)) {
            String packageName = taskPoJo.packageName;
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity; in that case nothing starts.
                    Intent intent = v.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        // The launch intent is turned into a VIEW with the DEFAULT category;
                        // setFlags replaces any existing flags with NEW_TASK alone.
                        intent.setAction("android.intent.action.VIEW");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory("android.intent.category.DEFAULT");
                        v.getContext().startActivity(intent);
                    }
                } catch (Exception e) {

                }
            }
            // Re-enabled on every no-scheme path, including when nothing was started.
            v.setEnabled(true);
            return;
        }

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse(scheme));
        if (v.getContext() != null) {
            try {
                // A null result means no installed app handles the URI; that case does nothing and
                // never reaches the catch.
                if (intent.resolveActivity(v.getContext().getPackageManager()) != null) {
                    v.getContext().startActivity(intent);
                }
            } catch (Exception e) {
                // The hint dialog appears only when startActivity itself throws, and it needs a
                // FragmentActivity context for its fragment manager.
                EventSuccessPoJo eventPoJo = new EventSuccessPoJo();
                eventPoJo.title = "提醒";
                eventPoJo.tip = "唤起失败";
                WeakReference<FragmentActivity> reference = new WeakReference<>((FragmentActivity) v.getContext());
                HDHintDialogFragment hdHintDialogFragment = new HDHintDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("LJc&mJ$QKCJB89", new WeakReference<>(eventPoJo).get());
                hdHintDialogFragment.showDialog(
                        reference.get().getSupportFragmentManager(),
                        bundle
                );
            }
        }


        v.setEnabled(true);
    }

    /**
     * Builds a calendar event from remindPoJo. The times of day of startDate and endDate are moved
     * onto today's date in GMT+8, the start is pushed one day ahead and the end needDays days
     * ahead, and the reminder is reported to the server once the event is added. The view is
     * re-enabled after a successful add, when permission is missing, or when the context or
     * remindPoJo is null.
     */
    private void addRemind(View v, RemindPoJo remindPoJo) {
        v.setEnabled(false);
        WeakReference<FragmentActivity> context = new WeakReference<>((FragmentActivity) v.getContext());
        if (context.get() != null && remindPoJo != null) {
            // When checkoutPermission returns false, no event is added.
            if (CalendarReminderUtils.checkoutPermission(context.get())) {
                String title = remindPoJo.title;
                String desc = remindPoJo.desc;
                int needDays = remindPoJo.needDays;
                long taskStartDate = remindPoJo.startDate;
                long taskEndDate = remindPoJo.endDate;

                CalendarReminderUtils.deleteCalendarEvent(context.get(), title);
                Calendar calendar = Calendar.getInstance();
                // Hours, minutes and seconds are read in GMT+8, and the formatter below parses in
                // the same zone, so the time of day survives the round trip whatever the device's
                // zone.
                calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                calendar.setTimeInMillis(taskStartDate);

                int startHour = calendar.get(Calendar.HOUR_OF_DAY);
                int startMin = calendar.get(Calendar.MINUTE);
                int startSec = calendar.get(Calendar.SECOND);
                calendar.setTimeInMillis(taskEndDate);
                int endHour = calendar.get(Calendar.HOUR_OF_DAY);
                int endMin = calendar.get(Calendar.MINUTE);
                int endSec = calendar.get(Calendar.SECOND);


                // Today's date, also in GMT+8 because the calendar's zone was set above;
                // Calendar.MONTH is zero-based, hence the +1.
                calendar.setTimeInMillis(System.currentTimeMillis());
                int y = calendar.get(Calendar.YEAR);
                int m = calendar.get(Calendar.MONTH) + 1;
                int d = calendar.get(Calendar.DAY_OF_MONTH);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Fields are not zero-padded (9:07:00 becomes 9:7:0); when parsing,
                // SimpleDateFormat ignores the count of numeric pattern letters between
                // separators, so one-digit fields still parse.
                String startTime = y + "-" + m + "-" + d + " " + startHour + ":" + startMin + ":" + startSec;
                String endTime = y + "-" + m + "-" + d + " " + endHour + ":" + endMin + ":" + endSec;

                try {
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    // If parsing throws, the original timestamps from remindPoJo are kept and only
                    // the offsets below are applied.
                    Date startDate = simpleDateFormat.parse(startTime);
                    taskStartDate = startDate.getTime();

                    Date endDate = simpleDateFormat.parse(endTime);
                    taskEndDate = endDate.getTime();

                } catch (ParseException e) {
                }

                // Example: a start at 10:00 and an end at 10:30 with needDays 3 give an event from
                // 10:00 tomorrow to 10:30 three days after today.
                taskStartDate = taskStartDate + 24 * 60 * 60 * 1000;
                // The 24L makes this long arithmetic: a day is 86,400,000 ms and int tops out near
                // 2.1 billion, so in int any needDays above 24 would overflow.
                taskEndDate = taskEndDate + needDays * 24L * 60 * 60 * 1000;
                boolean isSuccess = CalendarReminderUtils.addCalendarEvent(context.get(), title, desc, taskStartDate, taskEndDate);
                if (isSuccess) {
                    // The server report runs only when addCalendarEvent returns true.
                    requestReportRemind((FragmentActivity) v.getContext());
                    v.setEnabled(true);
                }
            } else {
                v.setEnabled(true);
            }


        } else {
            v.setEnabled(true);
        }
    }

    /**
     * Used below Android 6.0, where no location permission check is made.
     */
    private void goTaoQu(String userId) {
        HDThirdManager.getInstance().startTaoQu(userId);
    }

    /**
     * Calls startTaoQu at once when both coarse and fine location are granted. Otherwise it only
     * requests the missing ones with request code 1024 and starts nothing here; the outcome goes
     * to the activity's onRequestPermissionsResult.
     */
    private void checkAndRequestPermission(Context context, String userId) {
        if (context == null) return;

        WeakReference<FragmentActivity> reference = new WeakReference<>((FragmentActivity) context);
        if (reference.get() == null) return;

        List<String> lackedPermission = new ArrayList();
        if (reference.get().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (reference.get().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        //权限都已经有了
        if (lackedPermission.size() == 0) {
            HDThirdManager.getInstance().startTaoQu(userId);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            reference.get().requestPermissions(requestPermissions, 1024);
        }

    }

    /**
     * Passes the task's mediaId and a null third argument to startJZGame.
     */
    private void goJZGame(Context context, String mediaId) {
        HDThirdManager.getInstance().startJZGame(context, mediaId, null);
    }

    private void goARouse(Context context) {
        Intent intent = new Intent(context, ApplicationActivity.class);
        context.startActivity(intent);
    }

    private void goLuckDraw(Context context) {
        Intent intent = new Intent(context, LuckDrawActivity.class);
        context.startActivity(intent);
    }

    /**
     * Does nothing when the URL is empty. When taskPoJo.packageName is installed, it goes through
     * startApp, which prefers taskPoJo.scheme when set; otherwise the URL opens in WebActivity
     * with the stored master color and white icons.
     */
    private void goWebView(View view, TaskPoJo taskPoJo) {
        String url = taskPoJo.url;
        Context context = view.getContext();
        WebBarStylePoJo webBarStylePoJo;
        if (!TextUtils.isEmpty(url)) {
            if (context != null) {
                // A null or unknown packageName is not in the installed list, so that case opens
                // the web page.
                if (isAvilible(context, taskPoJo.packageName)) {
                    //调起包名
                    startApp(view, taskPoJo);
                } else {
                    webBarStylePoJo = new WebBarStylePoJo();
                    webBarStylePoJo.backgroundColor = HDDataStorage.getInstance().getMasterColor();
                    webBarStylePoJo.iconColor = "#FFFFFF";
                    WebActivity.launch(context, url, webBarStylePoJo);
                }
            }
        }
    }

    /**
     * Opens FullNewsActivity only when the user id, the publisher (the task's locationId) and the
     * channel are all non-empty and NEWS_CLASS_NAME can be loaded; if Class.forName throws
     * ClassNotFoundException, the catch makes this do nothing.
     */
    private void goNews(Context context, TaskPoJo taskPoJo, String userId, String publisher, String channel) {
        if (context != null && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(publisher) && !TextUtils.isEmpty(channel)) {
            //依赖插件
            try {
                Class delegateClass = Class.forName(NEWS_CLASS_NAME);
                if (delegateClass != null) {
                    FullNewsActivity.launch(context, taskPoJo, userId, publisher, channel);
                }
            } catch (Exception e) {
                //没有插件
            }
        }
    }

    /**
     * Same guards as goNews, but the reflection check is on EmVideoDetailActivity itself; the task
     * id goes to launch as its uuid argument, after a fixed 0.
     */
    private void goNewsVideo(Context context, String uuid, String userId, String publisher, String channel) {
        if (context != null && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(publisher) && !TextUtils.isEmpty(channel)) {
            //依赖插件
            try {
                Class delegateClass = Class.forName("com.yd.em.video.EmVideoDetailActivity");
                if (delegateClass != null) {
                    EmVideoDetailActivity.launch(context, 0, uuid, userId, publisher, channel);
                }
            } catch (Exception e) {
                //没有插件
            }
        }
    }

    private void goGame(Context context, String appId, String secret, String userId) {
        HDThirdManager.getInstance().startWXGame(context, appId, secret, userId);
    }

    private void goWeChatFans(Context context, String appId, String userId, String secret) {
        HDThirdManager.getInstance().startMiDongWeChat(context, appId, userId, secret);
    }


    /**
     * Reuses one HDADManager per adapter, taken from a BaseCustomActivity host when possible and
     * created otherwise. It shows the progress bar, requests the rewarded video for
     * adPoJo.videoMedia, and installs a listener that shows the ad once prepared and reports the
     * reward after it closes.
     */
    void showVideo(int position, Context context, String id, AdPoJo adPoJo) {
        if (context == null) return;
        if ((adManager == null) && (context instanceof BaseCustomActivity)) {
            adManager = ((BaseCustomActivity) context).getAdManager();
        } else if (adManager == null) {
            adManager = new HDADManager();
        }

        showProgressBar(context);
        // adPoJo must not be null here; its videoMedia selects the ad to load.
        adManager.requestVideo(context, adPoJo.videoMedia);
        adManager.setOnVideoListener(new HDADManager.OnVideoListener() {

            @Override
            public void onAdClose() {
                // The passed-in id is only a fallback; a non-empty taskId in the task saved by the
                // click handler for positions 1 and 2 takes priority.
                String signId = id;
                long currentTime = System.currentTimeMillis();
                // Closes at t=5000 and t=5600 are reported once, because the second comes within
                // 1000 ms of lastTime; since lastTime starts at 0, the first close is always
                // accepted.
                if (currentTime - lastTime > 1000) {
                    lastTime = currentTime;
                    //优先使用已保存任务的id
                    try {
                        TaskPoJo taskPoJo = HDDataStorage.getInstance().getTaskPoJo();
                        if (taskPoJo != null) {
                            String taskId = taskPoJo.taskId;
                            if (!TextUtils.isEmpty(taskId)) {
                                signId = taskId;
                            }
                        }
                    } catch (Exception e) {

                    }
                    if (!TextUtils.isEmpty(signId)) {
                        requestVideoReport(position, context, signId, adPoJo);
                    }
                }
                // onVideo.onAdClose runs only when no id was available to report; a close with an
                // id goes to requestVideoReport, and a debounced close with an id does neither.
                if (TextUtils.isEmpty(signId) && (onVideo != null)) {
                    onVideo.onAdClose();
                }
            }

            @Override
            public void onVideoPrepared() {

                // Waits 100 ms on a background thread, then shows the ad and hides the progress
                // bar on the UI thread; the cast requires a FragmentActivity context.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                        ((FragmentActivity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                adManager.showVideo();
                                hideProgressBar(context);
                            }
                        });
                    }

                }).start();
            }

            @Override
            public void onVideoReward() {
            }

            // On failure the progress bar is hidden and a cancelable dialog asks the user to try
            // again later; nothing is reported to the server.
            @Override
            public void onAdFailed(YdError adError) {
                hideProgressBar(context);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setMessage("正在准备视频，请稍后重试");
                builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
                builder.show();
            }
        });

    }

    /**
     * Same manager setup and delayed show as the other showVideo, but each callback is forwarded
     * to the caller's listener instead of being reported here; onVideoPrepared is forwarded before
     * the 100 ms wait, and onAdFailed after the progress bar is hidden.
     */
    void showVideo(Context context, AdPoJo adPoJo, HDADManager.OnVideoListener onVideoListener) {
        if (context == null) return;
        if ((adManager == null) && (context instanceof BaseCustomActivity)) {
            adManager = ((BaseCustomActivity) context).getAdManager();
        } else if (adManager == null) {
            adManager = new HDADManager();
        }

        showProgressBar(context);
        adManager.requestVideo(context, adPoJo.videoMedia);
        adManager.setOnVideoListener(new HDADManager.OnVideoListener() {

            @Override
            public void onAdClose() {
                onVideoListener.onAdClose();
            }

            @Override
            public void onVideoPrepared() {
                onVideoListener.onVideoPrepared();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                        ((FragmentActivity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                adManager.showVideo();
                                hideProgressBar(context);
                            }
                        });
                    }

                }).start();
            }

            @Override
            public void onVideoReward() {
                onVideoListener.onVideoReward();
            }

            @Override
            public void onAdFailed(YdError adError) {
                hideProgressBar(context);
                onVideoListener.onAdFailed(adError);
            }
        });

    }

    /**
     * Only a BaseCustomActivity host has a progress bar; any other context is ignored.
     */
    private void showProgressBar(Context context) {
        if (context == null) return;
        WeakReference<Context> reference = new WeakReference<>(context);
        if (reference.get() == null) return;

        if (reference.get() instanceof BaseCustomActivity) {
            ((BaseCustomActivity) reference.get()).showProgressBar(true);
        }
    }

    /**
     * Counterpart of showProgressBar, with the same BaseCustomActivity requirement.
     */
    private void hideProgressBar(Context context) {
        if (context == null) return;
        WeakReference<Context> reference = new WeakReference<>(context);
        if (reference.get() == null) return;

        if (reference.get() instanceof BaseCustomActivity) {
            ((BaseCustomActivity) reference.get()).hideProgressBar();
        }
    }

    /**
     * Reports a watched video of type video under the given id, and on a non-null response shows
     * the reward dialog with the reward and the ad. The saved task is captured before the request
     * and written back after the dialog, so it matches the one from before the request; when the
     * dialog's data listener fires, the owner is asked to refresh the task list.
     */
    private void requestVideoReport(int position, Context context, String id, AdPoJo adPoJo) {
        TaskPoJo tempTaskPojo = HDDataStorage.getInstance().getTaskPoJo();
        new HDHttpDataStorage().requestVideoReport(position, id, "video", new HDHttpDataStorage.OnHttpDataListener<TaskResponsePoJo>() {
            @Override
            public void resort(TaskResponsePoJo data) {
                if (data == null) return;

                EventSuccessPoJo eventPoJo = new EventSuccessPoJo();
                eventPoJo.reward = data.reward;
                eventPoJo.adPoJo = adPoJo;

                HDRewardDialogFragment hdRewardDialogFragment = new HDRewardDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CCyQ8U^#N8qioi", eventPoJo);
                // Without a FragmentActivity no dialog is shown, but the saved task is still
                // written back and the data listener still set.
                if (context instanceof FragmentActivity)
                    hdRewardDialogFragment.showDialog(
                            ((FragmentActivity) context).getSupportFragmentManager(),
                            bundle
                    );

                HDDataStorage.getInstance().setTaskPoJo(tempTaskPojo);
                hdRewardDialogFragment.setDataListener(
                        result -> sendTaskRefresh()
                );
            }

            @Override
            public void error(Exception e) {

            }
        });
    }

    /**
     * Set lazily by either showVideo and released in onDestroy.
     */
    private HDADManager adManager;
    /**
     * Kept for subclasses and returned as-is through putBzzzikAdPoJo and getBzzzikAdPoJo.
     */
    private AdPoJo bzzzikAdPoJo;

    /**
     * Removes every queued countdown message and nulls the handler, so later sendMessage calls
     * queue nothing; it also clears the static id map, which other instances share.
     */
    public void onDestroy() {
        if (adManager != null) {
            adManager.destroy();
        }

        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }

        if (timeManagerHandler != null) {
            timeManagerHandler.removeCallbacksAndMessages(null);
            timeManagerHandler = null;
        }

        if (timeIdMap != null) {
            timeIdMap.clear();
            timeIdMap = null;
        }
    }

    @NonNull
    @Override
    public final T onCreateViewHolder(ViewGroup parent, int viewType) {
        // Final, so the RecyclerView's create and bind calls always reach the subclass through the
        // onMy... hooks.
        return onMyCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull T holder, int position) {
        onMyBindViewHolder(holder, position);
    }

    @Override
    public final int getItemCount() {
        return getMyItemCount();
    }

    //刷新页面
    public void notifyDataSetChanged1() {
        // Clears the countdown listeners and cancels the shake animation before a full rebind;
        // queued countdown messages keep running and their ids stay in timeIdMap, so sendMessage
        // ignores those ids until they finish.
        if (timeManagerHandler != null) {
            timeManagerHandler.clearOnTimeListener();
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
        notifyDataSetChanged();
    }

    public void notifyItemChanged1(int position) {
        // Unlike notifyDataSetChanged1, this leaves the countdown listeners and the animation
        // alone.
        notifyItemChanged(position);
    }


    //发送倒计时
    void sendMessage(long time, String id) {
        // Ignores empty ids and any id already counting down, so binding the same row again does
        // not start a second countdown for it.
        if (TextUtils.isEmpty(id)) return;
        // Recreated here after onDestroy has set it to null.
        if (timeIdMap == null)
            timeIdMap = new HashMap<>();
        if (timeIdMap.containsKey(id)) return;
        timeIdMap.put(id, time);

        WeakReference<TimeManagerHandler> timeReference = new WeakReference<>(timeManagerHandler);
        Message message = new Message();
        message.what = TimeManagerHandler.WHAT_MESSAGE;

        Bundle bundle = new Bundle();
        bundle.putLong(TimeManagerHandler.BUNDLE_TIME, time);
        bundle.putString(TimeManagerHandler.BUNDLE_ID, id);
        message.setData(bundle);

        // Nothing is sent once onDestroy has set the handler to null.
        if (timeReference.get() != null) {
            timeReference.get().sendMessage(message);
        }
    }

    /**
     * Fetches the saved task again by id and clears the saved task. It copies the old task's
     * position, taskTeamPosition and taskType onto the fresh one so it keeps the old item's place
     * in the list, then passes it to onItemDataRefresh. Without a saved task or task id it returns
     * at once.
     */
    private void requestTaskById() {
        TaskPoJo oldTaskPoJo = HDDataStorage.getInstance().getTaskPoJo();
        if (oldTaskPoJo == null) return;
        String taskId = oldTaskPoJo.taskId;

        if (TextUtils.isEmpty(taskId)) return;

        new HDHttpDataStorage().requestTaskById(
                taskId,
                new HDHttpDataStorage.OnHttpDataListener<TaskPoJo>() {
                    @Override
                    public void resort(TaskPoJo taskPoJo) {
                        HDDataStorage.getInstance().setTaskPoJo(null);

                        int position = oldTaskPoJo.taskTeamPosition;
                        int itemPosition = oldTaskPoJo.position;
                        int taskType = oldTaskPoJo.taskType;
                        taskPoJo.position = itemPosition;
                        taskPoJo.taskTeamPosition = position;
                        taskPoJo.taskType = taskType;
                        if (onItemDataRefresh != null)
                            onItemDataRefresh.notifyItemChanged(taskPoJo);
                    }

                    @Override
                    public void error(Exception e) {

                    }
                });
    }

    /**
     * Receives a refetched task that carries the old item's position fields.
     */
    interface OnItemDataRefresh {
        void notifyItemChanged(TaskPoJo taskPoJo);
    }

    //请求资产
    private void requestUserBalance() {
        // Errors are ignored; on success the asset data goes to onAsset if one is set.
        new HDHttpDataStorage().requestUserBalance(new HDHttpDataStorage.OnHttpDataListener<AssetPoJo>() {
            @Override
            public void resort(AssetPoJo assetPoJo) {
                if (onAsset != null) {
                    onAsset.loadAssetData(assetPoJo);
                }
            }

            @Override
            public void error(Exception e) {

            }
        });
    }

    /**
     * Receives balance data after GO_EXCHANGE's reward dialog or after a reminder report.
     */
    interface OnAsset {
        void loadAssetData(AssetPoJo assetPoJo);
    }

    //提交签到
    void requestSubmitSignIn(View v, SignInPoJo signInPoJo) {
        // Only the error path re-enables the view; after a successful sign-in it stays disabled.
        v.setEnabled(false);
        new HDHttpDataStorage().requestSubmitSignIn(new HDHttpDataStorage.OnHttpDataListener<EventSuccessPoJo>() {
            @Override
            public void resort(EventSuccessPoJo signInResponsePoJo) {
                //通知资产界面更新
                if (onSign != null) {
                    // onSign.success fires before the reward dialog opens, as soon as the server
                    // accepts the sign-in.
                    onSign.success();
                }


                // The dialog needs the view's context to be a FragmentActivity.
                WeakReference<FragmentActivity> reference = new WeakReference<>((FragmentActivity) v.getContext());
                Bundle bundle = new Bundle();
                bundle.putSerializable("CCyQ8U^#N8qioi", signInResponsePoJo);
                HDRewardDialogFragment hdRewardDialogFragment = new HDRewardDialogFragment();
                hdRewardDialogFragment.showDialog(
                        reference.get().getSupportFragmentManager(),
                        bundle
                );
                hdRewardDialogFragment.setDataListener(
                        data -> {

                            if (data == null) return;

                            //设置数据
                            String id = data.uuid;
                            boolean isVideoSuccess = data.isVideoSuccess;
                            // checkInMult becomes the inverse of isVideoSuccess, so a successful
                            // video clears it, and the returned uuid is stored; nothing changes
                            // when the uuid is empty or signInPoJo is null.
                            if ((!TextUtils.isEmpty(id)) && (signInPoJo != null)) {
                                signInPoJo.checkInMult = !isVideoSuccess;
                                signInPoJo.uuid = id;
                                if (onSign != null) {
                                    onSign.notifyDataSetChanged(signInPoJo);
                                }
                            }
                        }
                );
            }

            @Override
            public void error(Exception e) {
                v.setEnabled(true);
            }
        });
    }

    /**
     * success fires when sign-in is accepted; notifyDataSetChanged fires later with the updated
     * SignInPoJo once the reward dialog returns a uuid.
     */
    interface OnSign {
        void success();

        void notifyDataSetChanged(SignInPoJo signInPoJo);
    }

    private void requestReportRemind(FragmentActivity fragmentActivity) {
        // Shows the reward dialog for the reminder report and fetches the balance again right
        // away; when the dialog's data listener fires, the saved task is fetched again through
        // requestTaskById. Errors are ignored.
        new HDHttpDataStorage().requestReportRemind(new HDHttpDataStorage.OnHttpDataListener<EventSuccessPoJo>() {
            @Override
            public void resort(EventSuccessPoJo data) {
                WeakReference<FragmentActivity> reference = new WeakReference<>(fragmentActivity);
                HDRewardDialogFragment hdRewardDialogFragment = new HDRewardDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CCyQ8U^#N8qioi", data);
                hdRewardDialogFragment.showDialog(
                        reference.get().getSupportFragmentManager(),
                        bundle
                );

                hdRewardDialogFragment.setDataListener(
                        data1 -> requestTaskById()
                );

                requestUserBalance();
            }

            @Override
            public void error(Exception e) {

            }
        });
    }

    //请求SIGN视频上报
    void requestSignVideoReport(FragmentActivity fragmentActivity, String id, String reportId) {
        // Reports a sign-in video for id and reportId and shows the reward dialog; when its data
        // listener fires, onVideo.onSuccess is called if a listener is set.
        new HDHttpDataStorage().requestSignVideoReport(id, reportId, new HDHttpDataStorage.OnHttpDataListener<EventSuccessPoJo>() {
            @Override
            public void resort(EventSuccessPoJo data) {
                WeakReference<FragmentActivity> reference = new WeakReference<>(fragmentActivity);
                HDRewardDialogFragment hdRewardDialogFragment = new HDRewardDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CCyQ8U^#N8qioi", data);
                hdRewardDialogFragment.showDialog(
                        reference.get().getSupportFragmentManager(),
                        bundle
                );

                hdRewardDialogFragment.setDataListener(
                        data1 -> {
                            if (onVideo != null) {
                                onVideo.onSuccess();
                            }
                        }
                );
            }

            @Override
            public void error(Exception e) {

            }
        });
    }

    Animation getRotateAnimation() {
        // Rotates about the view's center: CycleInterpolator(3) maps each 1000 ms pass to three
        // sine cycles, so the angle swings between -6 and 6 degrees, repeating until cancelled.
        // Each call creates a new animation and replaces the tracked one.
        rotateAnimation = new RotateAnimation(0, 6, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(3));
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        return rotateAnimation;
    }

    //判断应用是否已安装
    private boolean isAvilible(Context context, String packageName) {
        // Collects every installed package name and checks membership; from Android 11 the list
        // only holds packages visible to this app under the package-visibility rules.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    void putBzzzikAdPoJo(AdPoJo bzzzikAdPoJo) {
        this.bzzzikAdPoJo = bzzzikAdPoJo;
    }

    AdPoJo getBzzzikAdPoJo() {
        return bzzzikAdPoJo;
    }

    /**
     * onAdClose comes from showVideo when a close had no id to report; onSuccess comes after the
     * sign-in video reward dialog's data listener fires.
     */
    interface OnVideo {
        void onAdClose();

        void onSuccess();
    }

    /**
     * Set by the owner through the setters below; every use checks for null, so an unset listener
     * just skips that notification.
     */
    private OnItemDataRefresh onItemDataRefresh;
    private OnAsset onAsset;
    private OnSign onSign;
    private OnVideo onVideo;

    void setOnItemDataListener(OnItemDataRefresh onItemDataRefresh) {
        this.onItemDataRefresh = onItemDataRefresh;
    }

    void setAssetListener(OnAsset onAssetListener) {
        this.onAsset = onAssetListener;
    }

    /**
     * Sets the OnSign listener that requestSubmitSignIn notifies.
     */
    void setNextDayListener(OnSign onNextDayListener) {
        this.onSign = onNextDayListener;
    }

    void setVideoListener(OnVideo onVideoListener) {
        this.onVideo = onVideoListener;
    }

    public void sendAssetRefresh() {
        if (onHomeRefresh != null) {
            onHomeRefresh.onAssetRefresh();
        }
    }

    public void sendTaskRefresh() {
        if (onHomeRefresh != null) {
            onHomeRefresh.onTaskRefresh();
        }
    }

    private OnHomeRefresh onHomeRefresh;

    public void setHomeRefreshListener(OnHomeRefresh onHomeListener) {
        this.onHomeRefresh = onHomeListener;
    }

    /**
     * Supplies the count returned by the final getItemCount.
     */
    public abstract int getMyItemCount();
}
