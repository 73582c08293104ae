/*
 * Base for withdrawal-option lists: subclasses supply holders, binding and counts through the
 * onMy* hooks, which the final RecyclerView overrides call. It keeps the withdrawal result data,
 * whose selected id, amount and option are read and written by the selection helpers, so
 * setDealResultData must come before any selection change. showVideo plays a rewarded video from
 * the host activity's ad manager. A reward triggers the registered OnVideo, and a close with a
 * task id reports the task and shows a reward dialog once the server answers. Changes the parent
 * must see are passed up through the OnNoticeUpdateData listener.
 */
package com.yd.activity.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.activity.BaseCustomActivity;
import com.yd.base.dialog.HDRewardDialogFragment;
import com.yd.base.helper.HDDataStorage;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.ad.TaskListAdPoJo;
import com.yd.base.pojo.deal.DealDrawMoneyInfoPoJo;
import com.yd.base.pojo.deal.DealResultPoJo;
import com.yd.base.pojo.other.TaskResponsePoJo;
import com.yd.base.pojo.sign.EventSuccessPoJo;
import com.yd.base.third.HDADManager;
import com.yd.base.util.log.LogUtil;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class DealBaseAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Looked up by task id when a report succeeds, to attach an ad to the reward dialog; a missing
     * entry leaves the dialog's ad null.
     */
    private Map<String, TaskListAdPoJo> ydVideoMap = new HashMap<>(); // taskId 对应的视频任务广告
    public String currency = HDDataStorage.getInstance().getCurrency();
    private HDADManager adManager;
    private OnVideo onVideo; // 视频播放回调
    private OnNoticeUpdateData onNoticeUpdateData; // 回调,刷新上一级视图
    private DealResultPoJo dealResultPoJo; // 提现结果数据
    private DealDrawMoneyInfoPoJo selectedPoJo; // 选中项

    /**
     * Time in milliseconds of the last close that passed the one-second filter, shared by all
     * showVideo calls on this adapter.
     */
    private long lastTime = 0; // 过滤快速重复的关闭回调

    /**
     * 展示视频
     */
    void showVideo(final BaseCustomActivity context, final String id, final AdPoJo adPoJo) {
        // The ad manager is taken from the activity on the first call and reused afterwards;
        // onDestroy releases that same instance.
        if (this.adManager == null) {
            this.adManager = context.getAdManager();
        }
        if (context == null) {
            return;
        }
        // 弱引用防止内存泄露
        final WeakReference<BaseCustomActivity> use = new WeakReference<>(context);
        context.showProgressBar(true); // 菊花转圈
        adManager.requestVideo(use.get(), adPoJo.videoMedia);
        adManager.setOnVideoListener(new HDADManager.OnVideoListener() {

            // 关闭的回调
            @Override
            public void onAdClose() {

                if (use.get() == null) {
                    return;
                }

                // 1秒内只上报一次
                long time = System.currentTimeMillis();
                // Example: with lastTime 0, a close at 5000 ms passes and stores 5000; a second
                // close at 5600 ms is only 600 ms later and is skipped.
                if ((time - lastTime) > 1000) {
                    lastTime = time;
                    if (!TextUtils.isEmpty(id)) {
                        requestVideoReport(context, id);
                    }
                }
                // With a task id the close goes to the server report and OnVideo.onAdClose is not
                // called; only id-less videos notify the listener here.
                if (TextUtils.isEmpty(id) && onVideo != null) { // 无id时直接回调onAdClose
                    onVideo.onAdClose();
                }
            }

            // 视频准备完成后播放
            @Override
            public void onVideoPrepared() {
                // A short sleep on a worker thread defers showing the video past the prepared
                // callback; showing it and hiding the progress bar then run back on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                        }
                        context.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                adManager.showVideo();
                                context.hideProgressBar(); // 菊花停止转圈
                            }
                        });
                    }
                }).start();
            }

            // 视频奖励回调
            @Override
            public void onVideoReward() {
                if (onVideo != null) {
                    onVideo.onSuccess();
                }
            }

            /**
             * 请求失败回调
             */
            @Override
            public void onAdFailed(YdError YdError) {
                context.hideProgressBar(); // 菊花停止转圈
                // On failure the user gets a cancelable dialog saying the video is being prepared
                // and to retry later, with a single button that dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setMessage("正在准备视频，请稍后重试");

                builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * 上报视频任务,成功后显示奖励对话框
     */
    private void requestVideoReport(final BaseCustomActivity context, final String taskId) {
        HDHttpDataStorage dataStorage = new HDHttpDataStorage();
        // Reports the task with kind 0 and "video"; the dialog appears only for a non-null
        // response, and its reward amount comes from that response.
        dataStorage.requestVideoReport(0, taskId, "video", new HDHttpDataStorage.OnHttpDataListener<TaskResponsePoJo>() {
            @Override
            public void resort(TaskResponsePoJo resultPoJo) {
                if (resultPoJo == null) {
                    return;
                }
                AdPoJo adPoJo = null;
                // 显示对话框
                if (ydVideoMap != null) {
                    TaskListAdPoJo listAdPoJo = ydVideoMap.get(taskId);
                    if (listAdPoJo != null) {
                        adPoJo = listAdPoJo.adPoJo;
                    }
                }
                EventSuccessPoJo successPoJo = new EventSuccessPoJo();
                successPoJo.reward = resultPoJo.reward;
                successPoJo.adPoJo = adPoJo;
                HDRewardDialogFragment dialog = new HDRewardDialogFragment();
                WeakReference<BaseCustomActivity> activityWeak = new WeakReference<>(context);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CCyQ8U^#N8qioi", successPoJo);
                // This Bundle key is the same one AppAdapter uses when it opens
                // HDRewardDialogFragment.
                dialog.showDialog(activityWeak.get().getSupportFragmentManager(), bundle);
            }

            @Override
            public void error(Exception e) {
            }
        });
    }

    /**
     * 退出时销毁广告管理器
     */
    public void onDestroy() {
        if (adManager != null) {
            adManager.destroy();
        }
    }

    /**
     * 回调(刷新上一层视图)
     */
    public void setNoticeUpdateDataListener(OnNoticeUpdateData onNoticeUpdateData) {
        this.onNoticeUpdateData = onNoticeUpdateData;
    }

    public void notifyMasterDataSetChanged() {
        if (this.onNoticeUpdateData == null) {
            return;
        }
        onNoticeUpdateData.notifyDataSetChanged();
    }

    /**
     * 存入数据
     */
    public void setDealResultData(DealResultPoJo dealResultPoJo) {
        this.dealResultPoJo = dealResultPoJo;
    }

    /**
     * 获取提现结果数据
     */
    public DealResultPoJo getDealResultPoJo() {
        if (dealResultPoJo == null) {
            // A missing result is only logged, and null is returned so callers decide what to do.
            LogUtil.e(getClass().getName() + ": 未赋值");
        }
        return dealResultPoJo;
    }

    /**
     * 获取当前选中的id
     */
    public String getSelectedId() {
        // Never returns null: no result data or an empty drawMoneyId both give "", so callers can
        // compare with equals directly.
        DealResultPoJo dealResultPoJo = getDealResultPoJo();
        if (dealResultPoJo == null) {
            return "";
        }
        String selectedId = getDealResultPoJo().drawMoneyId;
        return !TextUtils.isEmpty(selectedId) ? selectedId : "";
    }

    /**
     * 将当前选中项标记为已满足条件
     */
    public void setSelectedAgreement() {
        if (getDealResultPoJo() == null) {
            return;
        }
        if (getDealResultPoJo().dealDrawMoneyInfoPoJo == null) {
            return;
        }
        // Marks the condition of the currently selected option as met; a null result or null
        // selected option makes this a no-op.
        getDealResultPoJo().dealDrawMoneyInfoPoJo.isAgreement = true;
    }

    /**
     * 设置选中项
     */
    public void setSelectedId(DealDrawMoneyInfoPoJo conditionPoJo) {
        // Dereferences the result data without a check, so setDealResultData must have been
        // called; amount, id and option are stored together so they stay consistent.
        getDealResultPoJo().drawMoney = conditionPoJo.num;
        getDealResultPoJo().drawMoneyId = conditionPoJo.id;
        getDealResultPoJo().dealDrawMoneyInfoPoJo = conditionPoJo;
    }

    @Override
    public final T onCreateViewHolder(ViewGroup parent, int viewType) {
        return onMyCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(T holder, int position) {
        onMyBindViewHolder(holder, position);
    }

    /**
     * 设置视频播放回调
     */
    void setVideoListener(OnVideo onVideo) {
        // Keeps a single listener; a later call replaces the earlier one.
        this.onVideo = onVideo;
    }

    @Override
    public final int getItemCount() {
        return getMyItemCount();
    }

    /**
     * These hooks are how subclasses supply views, binding and item count, since the RecyclerView
     * overrides above are final.
     */
    public abstract T onMyCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onMyBindViewHolder(T holder, int position);

    public abstract int getMyItemCount();

    /**
     * 刷新上一层视图的回调
     */
    interface OnNoticeUpdateData {
        /**
         * Called by notifyMasterDataSetChanged so the owner can refresh the enclosing view after a
         * selection change.
         */
        void notifyDataSetChanged();
    }

    /**
     * 视频播放回调
     */
    interface OnVideo {

        void onSuccess(); // 获得视频奖励

        void onAdClose(); // 关闭广告
    }
}
