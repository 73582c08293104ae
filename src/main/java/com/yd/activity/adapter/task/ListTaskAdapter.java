/*
 * Shows tasks as list rows: title, "+reward", description, an optional hint, an optional
 * completion count, an icon and an action button. Binding takes one of three paths: sign-in tasks,
 * video tasks (type 2) and all others. When a task's time is nonzero, each path can register a
 * countdown keyed by the task id plus a suffix, and on each tick and at the end it swaps the
 * button text and click handlers. A sign-in click at time 0 posts to HDHttpDataStorage; the
 * response updates the task's time and completion count, then opens an HDRewardDialogFragment. The
 * constructor's refresh callback replaces rows for task types 0 and 2 and removes rows whose code
 * is not 200.
 */
package com.yd.activity.adapter.task;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.yd.activity.R;
import com.yd.activity.adapter.task.holder.ListTaskViewHolder;
import com.yd.base.dialog.HDRewardDialogFragment;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.base.pojo.other.TimeRewardPoJo;
import com.yd.base.pojo.sign.EventSuccessPoJo;
import com.yd.base.util.DataUtil;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.base.util.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * description ：任务列表展示
 */
public class ListTaskAdapter extends TaskBaseAdapter<ListTaskViewHolder> {

    /**
     * 本地任务数据
     */
    private List<TaskPoJo> taskPoJos;

    public ListTaskAdapter() {
        setOnItemDataListener(new TaskBaseAdapter.OnItemDataRefresh() {
            @Override
            public void notifyItemChanged(TaskPoJo taskPoJo) {
                // Position is read from the task object, so it must still equal the row's index in
                // taskPoJos when the callback runs.
                int taskType = taskPoJo.taskType;
                int position = taskPoJo.position;
                if (taskPoJo.code != 200) {
                    removeItem(position);
                } else {
                    if (taskType == 0 || taskType == 2) {
                        taskPoJos.set(position, taskPoJo);
                        ListTaskAdapter.this.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    @Override
    public ListTaskViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ListTaskViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_task_list, viewGroup, false));
    }

    @Override
    public void onMyBindViewHolder(final ListTaskViewHolder listTaskViewHolder, int position) {
        final TaskPoJo taskPoJo = taskPoJos.get(position);
        // A null entry is dropped through a posted removal, and this bind leaves the holder's old
        // contents in place.
        if (taskPoJo == null) {
            removeItem(position);
            return;
        }
        loadTask(listTaskViewHolder, taskPoJo);
    }

    private void loadTask(ListTaskViewHolder listTaskViewHolder, TaskPoJo taskPoJo) {
        final String name = taskPoJo.name;
        // For example, reward 50 becomes "+50".
        final String reward = "+" + taskPoJo.reward;
        String describe = taskPoJo.description;
        String hint = taskPoJo.hint;
        String iconUrl = taskPoJo.listIconUrl;
        boolean isLimitReward = taskPoJo.isShowCompletions;
        int maxCompletionNum = taskPoJo.maxCompletionNum;
        int completionNums = taskPoJo.completionNum;
        boolean infinite = taskPoJo.isInfinite;
        String numberLimits = "";
        // Holders are reused, so the hint is hidden and the title reset to black first; the hint
        // branch below then overrides both.
        listTaskViewHolder.hintTextView.setVisibility(View.GONE);
        WeakReference<Context> context = new WeakReference<Context>(listTaskViewHolder.titleTextView.getContext().getApplicationContext());
        listTaskViewHolder.titleTextView.setTextColor(context.get().getResources().getColor(R.color.black));
        if (!TextUtils.isEmpty(hint)) {
            listTaskViewHolder.titleTextView.setTextColor(Color.parseColor("#FE4833"));
            listTaskViewHolder.titleCopyTextView.setText(name);
            listTaskViewHolder.hintTextView.setVisibility(View.VISIBLE);
            listTaskViewHolder.hintTextView.setText(hint);
        }
        listTaskViewHolder.titleTextView.setText(name);
        listTaskViewHolder.goldTextView.setText(reward);
        listTaskViewHolder.describeTextView.setText(describe);
        // The copy view is INVISIBLE rather than GONE, so it still takes up layout space next to
        // the visible limit text.
        listTaskViewHolder.limitTextView.setVisibility(isLimitReward ? View.VISIBLE : View.GONE);
        listTaskViewHolder.numberCopyTextView.setVisibility(isLimitReward ? View.INVISIBLE : View.GONE);
        if (isLimitReward) {
            // 非无限次时显示完成次数
            if (!infinite) {
                if (completionNums == 0) {
                    numberLimits = "(" + 0 + "/" + maxCompletionNum + ")";
                } else if (completionNums <= maxCompletionNum) {
                    numberLimits = "(" + completionNums + "/" + maxCompletionNum + ")";
                }
            }
            listTaskViewHolder.numberCopyTextView.setText(numberLimits);
            listTaskViewHolder.limitTextView.setText(numberLimits);
        }
        // isSignIn is checked first, so a sign-in task of type 2 takes the sign-in path, not the
        // video path.
        if (taskPoJo.isSignIn) {
            signInState(listTaskViewHolder, taskPoJo);
        } else if (taskPoJo.type == 2) {
            initVideo(listTaskViewHolder, taskPoJo);
        } else {
            buttonManager(listTaskViewHolder.itemView, listTaskViewHolder.goDoneButton, taskPoJo);
        }
        // When iconUrl is empty no load is made, so a recycled holder keeps its previous image.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoadManager.getInstance().loadImage(iconUrl, listTaskViewHolder.iconImageView);
        }
    }

    @Override
    public int getMyItemCount() {
        return taskPoJos != null ? taskPoJos.size() : 0;
    }

    public void setData(List<TaskPoJo> taskPoJos) {
        this.taskPoJos = taskPoJos;
        notifyDataSetChanged1();
    }

    /**
     * The removal is posted and runs after the size check. The list may shrink in between, and the
     * catch then logs the resulting exception instead of crashing.
     */
    private void removeItem(final int position) {
        if (taskPoJos == null) return;
        if (taskPoJos.size() > position) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        taskPoJos.remove(position);
                        notifyDataSetChanged1();
                        notifyItemRangeChanged(position, taskPoJos.size());
                        notifyItemRemoved(position);
                    } catch (Exception e) {
                        LogUtil.printE(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * The button shows buttonValue unless isDone is set, in which case it shows the hd_done
     * string. A null buttonValue becomes the text "null" through the string concatenation. Both
     * the row and the button get the base class handler with code 1. For a nonzero time, time/1000
     * is passed to DataUtil.formatTime; for example, 90000 passes 90. Here the listener is
     * registered before sendMessage, unlike the other paths.
     */
    private void buttonManager(final View taskItem, final Button button, final TaskPoJo taskPoJo) {
        if (button == null || taskPoJo == null) return;
        final String taskId = taskPoJo.taskId;
        boolean isYesterday = taskPoJo.isDone;
        long time = taskPoJo.time;
        String buttonStr = "";
        WeakReference<Context> context = new WeakReference<Context>(button.getContext().getApplicationContext());
        buttonStr += context.get().getString(R.string.hd_done);
        final String finalButtonStr = !isYesterday ? "" + taskPoJo.buttonValue : buttonStr;
        button.setText(finalButtonStr);
        taskItem.setOnClickListener(onClickListener(1, taskPoJo));
        button.setOnClickListener(onClickListener(1, taskPoJo));
        if (time == 0) return;
        WeakReference<String> weakReference = new WeakReference<String>(DataUtil.formatTime((int) (time / 1000)));
        button.setText(weakReference.get());
        final String timeId = taskId + "_list";
        timeManagerHandler.setOnTimeListener(new TimeManagerHandler.OnTimeListener() {
            @Override
            public void next(String countDownTimeId, String timeValue, long time) {
                if (!countDownTimeId.equals(timeId)) return;
                // While counting, taps go to submitCountdownTime, which shows the time dialog in
                // place of the normal action.
                taskPoJo.time = time;// 记录当前时间
                button.setText(timeValue);
                button.setOnClickListener(submitCountdownTime(taskPoJo));
                taskItem.setOnClickListener(submitCountdownTime(taskPoJo));
            }

            @Override
            public void end(String countDownTimeId) {
                if (!countDownTimeId.equals(timeId)) return;
                // The handlers are attached before time is reset, but submitSignIn reads time only
                // when clicked, so by then it sees 0 and submits the sign-in request.
                button.setText(finalButtonStr);
                button.setOnClickListener(submitSignIn(taskPoJo));
                taskItem.setOnClickListener(submitSignIn(taskPoJo));
                taskPoJo.time = 0; // 设置初始状态
            }

        });
        sendMessage(time, timeId);
    }

    /**
     * The weak reference is read right away only to check that a context exists. The ad's
     * videoMedia is filled from the task's mediaId only when it is empty, and the task is not
     * changed when adPoJo is null.
     */
    private void initVideo(final ListTaskViewHolder listTaskViewHolder, TaskPoJo taskPoJo) {
        WeakReference<Context> weakReference = new WeakReference<Context>(listTaskViewHolder.itemView.getContext());
        if (taskPoJo == null || weakReference.get() == null) return;
        final String taskId = taskPoJo.taskId;
        String mediaId = taskPoJo.mediaId;
        AdPoJo adPoJo = taskPoJo.adPoJo;
        final long time = taskPoJo.time;
        if (adPoJo != null) {
            if (TextUtils.isEmpty(adPoJo.videoMedia))
                adPoJo.videoMedia = mediaId;
        }
        listTaskViewHolder.goDoneButton.setText(taskPoJo.buttonValue);
        listTaskViewHolder.goDoneButton.setOnClickListener(onClickListener(1, taskPoJo));
        listTaskViewHolder.itemView.setOnClickListener(onClickListener(1, taskPoJo));
        if (time == 0) return;
        WeakReference<String> timeValue = new WeakReference<String>(DataUtil.formatTime((int) (time / 1000)));
        listTaskViewHolder.goDoneButton.setText(timeValue.get());
        // The "_list_video" suffix separates this countdown from "_list" and "_list_sign_in" for
        // the same task id.
        final String timeId = taskId + "_list_video";
        sendMessage(time, timeId);
        timeManagerHandler.setOnTimeListener(new TimeManagerHandler.OnTimeListener() {
            @Override
            public void next(String countDownTimeId, String timeValue, long time) {
                // Each tick writes the remaining time back into the task, and it routes taps to
                // submitSignIn, which shows the time dialog while time is nonzero.
                if (!countDownTimeId.equals(timeId)) return;
                taskPoJo.time = time;
                listTaskViewHolder.goDoneButton.setText(timeValue);
                listTaskViewHolder.goDoneButton.setOnClickListener(submitSignIn(taskPoJo));
                listTaskViewHolder.itemView.setOnClickListener(submitSignIn(taskPoJo));
            }

            @Override
            public void end(String countDownTimeId) {
                if (!countDownTimeId.equals(timeId)) return;
                // At the end the row goes back to its starting state: buttonValue text and the
                // base click handler with code 1, as when time is 0.
                listTaskViewHolder.goDoneButton.setText(taskPoJo.buttonValue);
                listTaskViewHolder.goDoneButton.setOnClickListener(null);
                listTaskViewHolder.itemView.setOnClickListener(null);
                listTaskViewHolder.goDoneButton.setOnClickListener(onClickListener(1, taskPoJo));
                listTaskViewHolder.itemView.setOnClickListener(onClickListener(1, taskPoJo));
                taskPoJo.time = 0;
            }
        });
    }

    /**
     * Nothing is bound when the base class has no timeManagerHandler. sendMessage is called even
     * when time is zero or negative, and the row click is cleared until a tick or the end sets it
     * again.
     */
    private void signInState(final ListTaskViewHolder listTaskViewHolder, final TaskPoJo taskPoJo) {
        if (timeManagerHandler == null) return;
        final String timeId = taskPoJo.taskId + "_list_sign_in";
        sendMessage(taskPoJo.time, timeId);
        listTaskViewHolder.itemView.setOnClickListener(null);
        // Zero or negative time shows the fixed label; otherwise the button shows the remaining
        // seconds from formatTime.
        if (taskPoJo.time <= 0) {
            listTaskViewHolder.goDoneButton.setText("\u7acb\u5373\u9886\u53d6");
        } else {
            WeakReference<String> weakReference = new WeakReference<String>(DataUtil.formatTime((int) (taskPoJo.time / 1000)));
            listTaskViewHolder.goDoneButton.setText(weakReference.get());
        }
        timeManagerHandler.setOnTimeListener(new TimeManagerHandler.OnTimeListener() {
            @Override
            public void next(String countDownTimeId, String timerValue, long time) {
                if (!countDownTimeId.equals(timeId)) return;
                taskPoJo.time = time;// 记录当前时间
                listTaskViewHolder.goDoneButton.setText(timerValue);
                listTaskViewHolder.goDoneButton.setOnClickListener(submitSignIn(taskPoJo));
                listTaskViewHolder.itemView.setOnClickListener(submitSignIn(taskPoJo));
            }

            @Override
            public void end(String countDownTimeId) {
                if (!countDownTimeId.equals(timeId)) return;
                // At the end the fixed label returns, and taps go to submitSignIn, which now finds
                // time 0 and submits the request.
                listTaskViewHolder.goDoneButton.setText("\u7acb\u5373\u9886\u53d6");
                listTaskViewHolder.goDoneButton.setOnClickListener(submitSignIn(taskPoJo));
                listTaskViewHolder.itemView.setOnClickListener(submitSignIn(taskPoJo));
                taskPoJo.time = 0; // 设置初始状态
            }
        });
    }

    /**
     * The choice is made at click time, not when the listener is created. With time 0 it submits
     * the sign-in. Otherwise it builds a payload from the task's ad (or getBzzzikAdPoJo when that
     * is null), its remaining time and tip, and shows it under the non-original key.
     */
    private View.OnClickListener submitSignIn(final TaskPoJo taskPoJo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                WeakReference<TaskPoJo> taskPoJoWeakReference = new WeakReference<TaskPoJo>(taskPoJo);
                if (taskPoJoWeakReference.get().time == 0) {
                    requestSubmitTaskSignIn(v, taskPoJoWeakReference.get());
                } else {
                    EventSuccessPoJo eventSuccessPoJo = new EventSuccessPoJo();
                    eventSuccessPoJo.adPoJo = taskPoJoWeakReference.get().adPoJo;
                    if (eventSuccessPoJo.adPoJo == null) {
                        eventSuccessPoJo.adPoJo = getBzzzikAdPoJo();
                    }
                    TimeRewardPoJo timeRewardPoJo = new TimeRewardPoJo();
                    timeRewardPoJo.time = taskPoJoWeakReference.get().time;
                    timeRewardPoJo.tip = taskPoJoWeakReference.get().tip;
                    eventSuccessPoJo.timeRewardPoJo = timeRewardPoJo;
                    showDialog(false, v.getContext(), eventSuccessPoJo);
                }
            }
        };
    }

    /**
     * Builds the same time-and-tip payload as submitSignIn, but with no fallback ad, so adPoJo may
     * be null. It opens the dialog through showActivityTimeDialog, which uses a different bundle
     * key.
     */
    private View.OnClickListener submitCountdownTime(final TaskPoJo taskPoJo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                WeakReference<TaskPoJo> taskPoJoWeakReference = new WeakReference<TaskPoJo>(taskPoJo);
                EventSuccessPoJo eventOtherPoJo = new EventSuccessPoJo();
                eventOtherPoJo.adPoJo = taskPoJoWeakReference.get().adPoJo;
                TimeRewardPoJo timeRewardPoJo = new TimeRewardPoJo();
                timeRewardPoJo.time = taskPoJoWeakReference.get().time;
                timeRewardPoJo.tip = taskPoJoWeakReference.get().tip;
                eventOtherPoJo.timeRewardPoJo = timeRewardPoJo;
                showActivityTimeDialog(false, v.getContext(), eventOtherPoJo);
            }
        };
    }

    private void requestSubmitTaskSignIn(final View v, final TaskPoJo taskPoJo) {
        // The clicked view stays disabled until the request answers, which blocks repeat submits;
        // both resort and error enable it again.
        v.setEnabled(false);
        new HDHttpDataStorage().requestSubmitTaskSignIn(taskPoJo.taskId, new HDHttpDataStorage.OnHttpDataListener<EventSuccessPoJo>() {
            @Override
            public void resort(EventSuccessPoJo eventSuccessPoJo) {
                v.setEnabled(true);
                // A null response, or one without timeRewardPoJo, ends silently with no dialog.
                if (eventSuccessPoJo == null) return;
                if (eventSuccessPoJo.timeRewardPoJo == null) return;
                // indexOf matches by equals. If the task has left the list, the dialog still shows
                // but no row is updated.
                int indexOf = taskPoJos != null ? taskPoJos.indexOf(taskPoJo) : -1;
                if (indexOf < 0) {
                    showDialog(true, v.getContext(), eventSuccessPoJo);
                    return;
                }
                taskPoJos.get(indexOf).time = eventSuccessPoJo.timeRewardPoJo.time;
                showDialog(true, v.getContext(), eventSuccessPoJo);
                // The count rises only while below the maximum: 4/5 becomes 5/5, and 5/5 stays
                // 5/5.
                if (taskPoJos.get(indexOf).maxCompletionNum - taskPoJos.get(indexOf).completionNum >= 1) {
                    taskPoJos.get(indexOf).completionNum += 1;
                }
                // The full refresh rebinds the row, so the new time from the response starts its
                // countdown.
                notifyDataSetChanged1();
            }

            @Override
            public void error(Exception e) {
                v.setEnabled(true);
            }
        });
    }

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException. isOriginal
     * picks the bundle key: true for server responses, false for payloads built locally in
     * submitSignIn.
     */
    private void showDialog(boolean isOriginal, Context context, EventSuccessPoJo eventSuccessPoJo) {
        WeakReference<FragmentActivity> fragmentActivityWeakReference = new WeakReference<FragmentActivity>((FragmentActivity) context);
        HDRewardDialogFragment hdRewardDialogFragment = new HDRewardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(isOriginal ? "CCyQ8U^#N8qioi" : "%Z(ARCJDrDj8T7", new WeakReference<EventSuccessPoJo>(eventSuccessPoJo).get());
        hdRewardDialogFragment.showDialog(fragmentActivityWeakReference.get().getSupportFragmentManager(), bundle);
    }

    /**
     * Like showDialog, but the non-original case uses its own bundle key; submitCountdownTime
     * calls it during countdowns.
     */
    private void showActivityTimeDialog(boolean isOriginal, Context context, EventSuccessPoJo eventSuccessPoJo) {
        WeakReference<FragmentActivity> fragmentActivityWeakReference = new WeakReference<FragmentActivity>((FragmentActivity) context);
        HDRewardDialogFragment hdRewardDialogFragment = new HDRewardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(isOriginal ? "CCyQ8U^#N8qioi" : "]7K?{?7nPLCLpU./", new WeakReference<EventSuccessPoJo>(eventSuccessPoJo).get());
        hdRewardDialogFragment.showDialog(fragmentActivityWeakReference.get().getSupportFragmentManager(), bundle);
    }
}
