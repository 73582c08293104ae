/*
 * Drives the task-center entrance for the time-limited red-packet task and reads all task data
 * from static fields of TimeLimitedTaskUtil. Construction inflates the layout, wires a click
 * handler on the task area and registers a TimeLimitedTaskUtil listener. That listener's callbacks
 * switch between the placeholder and the task area and repaint the countdown text and button
 * animation. Ticks before a round opens go to updateReadyState and ticks while it runs go to
 * updateStartState, and the state field makes each animation load only when the phase changes. A
 * click either explains the next start time in a dialog or opens the red-packet dialog, depending
 * on TimeLimitedTaskUtil.taskState.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.request.CommonRedPacketBean;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginHandler;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.bean.TaskEntranceConfigBean;
import com.sohu.quicknews.taskCenterModel.dialog.TimeLimitedTaskUtil;
import com.sohu.quicknews.userModel.bean.RedPacketTaskBean;
import com.sohu.quicknews.userModel.bean.SubRedPacketTaskBean;
import com.sohu.uilib.bean.RedPacketBean;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.ToastUtils;

import java.util.List;

/**
 * function:限时任务入口
 */
public class LimitTask extends FrameLayout {
    /**
     * Layout modes accepted by setLayoutType; any other value is stored but changes no view.
     */
    public static final int LAYOUT_NORMAL = 1;
    public static final int LAYOUT_ACTIVITY = 2;
    /**
     * Button animation phases: IDLE shows a static image, while READY and START each load a
     * looping Lottie file once when the phase is entered.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_START = 2;

    /**
     * Must be set by the owner before clicks, because a click reports its id, type, title, action
     * and pic whenever a current task exists.
     */
    public TaskEntranceConfigBean config;
    /**
     * Reported with config as the entrance's position.
     */
    public int position;
    private int state = STATE_IDLE;

    private TextView desView;
    private TextView timeView;
    private TextView periodView;
    private CommonImageView buttonView;
    private View maskView;
    private RelativeLayout limitLayout;
    private View placeholderView;
    private TextView flagView;
    private int layoutType = LAYOUT_NORMAL;
    private Context context;
    private View rootView;
    private AnimationDrawable loadingAnimation;

    /**
     * This is the only constructor and it takes an AttributeSet, so the widget is built by XML
     * inflation and everything is inflated and wired here.
     */
    public LimitTask(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout to the FrameLayout, so rootView is this
        // widget itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_entrance_limit_task, this);
        desView = rootView.findViewById(R.id.tv_limit_des);
        timeView = rootView.findViewById(R.id.tv_limit_time);
        periodView = rootView.findViewById(R.id.tv_limit_period);
        buttonView = rootView.findViewById(R.id.iv_limit_btn);
        maskView = rootView.findViewById(R.id.limit_mask);
        limitLayout = rootView.findViewById(R.id.limit_rl);
        placeholderView = rootView.findViewById(R.id.limit_placeholder_view);
        flagView = rootView.findViewById(R.id.limit_flag_tv);
        // 需要注意，只有登录用户才能参与限时任务
        limitLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 20, null) {
                    @Override
                    public void run() {
                        // The two report events, one for the entrance and one for the current task
                        // id, are sent only when a task exists, before the state-dependent action.
                        if (TimeLimitedTaskUtil.currentTask != null) {
                            ReportUtil.getInstance().reportDyncElement(16, config.id + "", null, new String[]{config.type + "", position + "",
                                    config.title, config.action, config.pic});
                            ReportUtil.getInstance().reportDyncElement(12, TimeLimitedTaskUtil.currentTask.taskId + "", null, new String[0]);
                        }
                        // Only taskState 0 and 1 act; for any other value a click does nothing
                        // beyond the reports above.
                        if (TimeLimitedTaskUtil.taskState == 0) {
                            showNotReadyDialog();//任务未开始，点击提示对话框
                        } else if (TimeLimitedTaskUtil.taskState == 1) {
                            // The red packet needs both the task and its active sub-task for its
                            // amount (maxReward), reward type and the two ids; if either is
                            // missing, a toast is shown instead.
                            if (TimeLimitedTaskUtil.currentTask != null && TimeLimitedTaskUtil.currentSubTask != null) {//任务开抢，拉起大的红包对话框
                                CommonRedPacketBean redPacketBean = new CommonRedPacketBean();
                                redPacketBean.rewardType = TimeLimitedTaskUtil.currentTask.getMRewardType();
                                redPacketBean.number = TimeLimitedTaskUtil.currentTask.maxReward;
                                redPacketBean.type = RedPacketBean.TYPE.LIMIT_TIME;
                                redPacketBean.priority = 10;//优先级较高
                                redPacketBean.title = StringUtil2.getStringRes(R.string.limt_task);
                                redPacketBean.taskId = TimeLimitedTaskUtil.currentTask.taskId;
                                redPacketBean.subTaskId = TimeLimitedTaskUtil.currentSubTask.subTaskId;
                                TimeLimitedTaskUtil.showLimitTimeDialog(getContext(), redPacketBean, 0);
                            } else {
                                ToastUtils.makeToast(context, R.string.redbag_miss_message, 2000.0f).display();
                            }
                        }
                    }
                });
            }
        });
        // Registered once per widget during construction; each callback only toggles visibility or
        // delegates to this class's update methods.
        TimeLimitedTaskUtil.addListener(new TimeLimitedTaskUtil.TimeLimitedTaskListener() {
            @Override
            public void onTaskPrepared() {
                placeholderView.setVisibility(View.GONE);
                limitLayout.setVisibility(View.VISIBLE);
                refreshInfo();
            }

            // Ticks before the next round opens: each tick hides the placeholder and lets
            // updateReadyState pick the animation from the remaining time.
            @Override
            public void onNextCountdownTick(long millisecond) {
                placeholderView.setVisibility(View.GONE);
                updateReadyState(millisecond);
            }

            @Override
            public void onNextCountdownFinish() {
                onStateIdle();
            }

            // Ticks while a round runs; millisecond is shown as the 距结束 countdown.
            @Override
            public void onCountdownTick(long millisecond) {
                updateStartState(millisecond);
            }

            @Override
            public void onTaskActive() {
                onTaskChanged();
            }

            @Override
            public void onCountdownFinish() {
                onNoRewardState();
            }

            @Override
            public void onTaskFailed() {
                limitLayout.setVisibility(VISIBLE);
                placeholderView.setVisibility(GONE);
            }

            @Override
            public void onDialogDismissed(RedPacketBean redPacketBean) {
            }

            // If there is no current task or taskState is 2, the placeholder comes back; otherwise
            // the task area shows and the period text is rebuilt from the task.
            @Override
            public void onTaskUpdated() {
                if (TimeLimitedTaskUtil.currentTask == null || TimeLimitedTaskUtil.taskState == 2) {
                    limitLayout.setVisibility(GONE);
                    placeholderView.setVisibility(VISIBLE);
                } else {
                    limitLayout.setVisibility(VISIBLE);
                    placeholderView.setVisibility(GONE);
                    refreshRewardInfo();
                }
            }
        });

        // Fills the period text from whatever task is current at construction; with none,
        // setRewardUI returns early and the text is 每天, a space and the to_home_attend string.
        refreshRewardInfo();
    }

    /**
     * 未准备的对话框
     */
    private void showNotReadyDialog() {
        // Reads TimeLimitedTaskUtil.currentTask directly, so a current task must exist; this
        // method is called only from the click when taskState is 0.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_limit_task_layout, null);
        TextView title = contentView.findViewById(R.id.tv_title);
        TextView content = contentView.findViewById(R.id.tv_content);
        TextView hour10 = contentView.findViewById(R.id.tv_tens_hour);
        TextView hour1 = contentView.findViewById(R.id.tv_ones_hour);
        TextView min10 = contentView.findViewById(R.id.tv_tens_minute);
        TextView min1 = contentView.findViewById(R.id.tv_ones_minute);
        RedPacketTaskBean bean = TimeLimitedTaskUtil.currentTask;
        String startTime = getCurrentStartTime(bean.times);//获取任务的开始时间信息
        // The start time is expected as HH:mm, and characters 0, 1, 3 and 4 skip the colon, so
        // 09:30 gives 0, 9, 3, 0. Any other length, including the empty string for no times,
        // leaves the digit views as inflated.
        if (startTime != null && startTime.length() == 5) {
            hour10.setText(String.valueOf(startTime.charAt(0)));
            hour1.setText(String.valueOf(startTime.charAt(1)));
            min10.setText(String.valueOf(startTime.charAt(3)));
            min1.setText(String.valueOf(startTime.charAt(4)));
        }
        title.setText(getResources().getString(R.string.red_packet__not_ready));
        content.setText(buildTimesText(bean));
        new UINormalDialog.Builder(context).setCustomView(contentView)
                .setSingleBtn(getResources().getString(R.string.limit_all_right), true, new BaseUIDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Returns, in list order, the first sub-task whose start time parsed as today is later than
     * now; if every start has passed it returns the first entry. A null or empty list gives an
     * empty string. Example: times 10:00 and 14:00 at 12:00 give 14:00, and at 15:00 give 10:00.
     */
    private String getCurrentStartTime(List<SubRedPacketTaskBean> times) {
        if (times == null || times.size() == 0) {
            return "";
        }
        for (SubRedPacketTaskBean subTask : times) {
            if (DateUtils.parseTodayTime(subTask.startTime) > System.currentTimeMillis()) {
                return subTask.startTime;
            }
        }
        return times.get(0).startTime;
    }

    /**
     * 设置布局类型，以便确定布局。
     */
    public void setLayoutType(int type) {
        layoutType = type;
        // Each branch casts layout params to RelativeLayout.LayoutParams, so these views must sit
        // in a RelativeLayout. NORMAL shows the time and description beside a vertically centred
        // button and gives the placeholder wrap-content size with 8dp and 16dp margins.
        if (layoutType == LAYOUT_NORMAL) {
            placeholderView.setBackground(SkinResources.getDrawable(R.drawable.img_task_normal_loading));
            flagView.setVisibility(GONE);
            timeView.setVisibility(VISIBLE);
            desView.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttonView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            buttonView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams maskParams = (RelativeLayout.LayoutParams) maskView.getLayoutParams();
            maskParams.addRule(RelativeLayout.CENTER_VERTICAL);
            maskView.setLayoutParams(maskParams);

            RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) limitLayout.getLayoutParams();
            parentParams.setMargins(DensityUtils.dpToPx(8f), 0, 0, 0);
            limitLayout.setLayoutParams(parentParams);

            RelativeLayout.LayoutParams pHolderLp = (RelativeLayout.LayoutParams) placeholderView.getLayoutParams();
            pHolderLp.setMargins(DensityUtils.dpToPx(8f), DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(16f));
            pHolderLp.addRule(RelativeLayout.CENTER_VERTICAL);
            pHolderLp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            pHolderLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            placeholderView.setLayoutParams(pHolderLp);
        } else if (layoutType == LAYOUT_ACTIVITY) {
            placeholderView.setBackground(SkinResources.getDrawable(R.drawable.img_task_activity_loading_normal));
            flagView.setVisibility(VISIBLE);
            timeView.setVisibility(GONE);
            desView.setVisibility(GONE);
            flagView.setText(getResources().getString(R.string.limt_task));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttonView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams maskParams = (RelativeLayout.LayoutParams) maskView.getLayoutParams();
            maskParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            maskView.setLayoutParams(maskParams);
            RelativeLayout.LayoutParams pHolderLp = (RelativeLayout.LayoutParams) placeholderView.getLayoutParams();
            pHolderLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pHolderLp.width = DensityUtils.dpToPx(44f);
            pHolderLp.height = DensityUtils.dpToPx(44f);
            placeholderView.setLayoutParams(pHolderLp);
        }
    }


    /**
     * Called when TimeLimitedTaskUtil reports the task prepared.
     */
    public void refreshInfo() {
        refreshRewardInfo();
    }

    public void refreshRewardInfo() {
        setRewardUI(TimeLimitedTaskUtil.currentTask);//根据任务信息设置奖励信息
        // The period text lists each daily start time of the current task, for example
        // 每天10:00、12:00 followed by the attend text.
        periodView.setText(buildTimesText(TimeLimitedTaskUtil.currentTask));
    }

    /**
     * 更新任务准备状态的UI
     */
    public void updateReadyState(long millisecond) {
        if (millisecond < 5 * 60 * 1000) {//开抢前5分钟内播放准备动画
            // The state check means the ready animation loads only on the first tick under 300000
            // ms (5 minutes), not on every tick; for example, a tick at 299000 enters READY once.
            if (state != STATE_READY) {
                state = STATE_READY;
                buttonView.setLottieImageResouce("lottie/sign_and_limit_lottie/task_redbag_ready.json", null);
                buttonView.setLottieLoop(true);
                buttonView.playAnimation();
            }
        } else {
            // Outside that window every tick resets to IDLE and the static image, so a later tick
            // under 300000 ms starts the animation again.
            state = STATE_IDLE;
            buttonView.setNormalImageResource(R.drawable.task_icon_redbag_default);
        }
        // The label shows the next start as hour:minute taken from
        // TimeLimitedTaskUtil.nextStartTime, not from millisecond.
        String timeStr = DateUtils.formatTimeHourMinute(TimeLimitedTaskUtil.nextStartTime);
        timeView.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
        timeView.setText(timeStr + " 开抢");
        desView.setText(getResources().getString(R.string.limt_task));
    }

    /**
     * 更新任务开始执行的UI
     */
    public void updateStartState(long millisecond) {
        // Loads the start animation once when the phase becomes START; later ticks only update the
        // text.
        if (state != STATE_START) {
            state = STATE_START;
            buttonView.setLottieImageResouce("lottie/sign_and_limit_lottie/task_redbag_start.json", null);
            buttonView.setLottieLoop(true);
            buttonView.playAnimation();
        }
        // millisecond is formatted as hours, minutes and seconds and shown in red after 距结束.
        String timeStr = DateUtils.formatElapsedHms(millisecond);
        timeView.setTextColor(SkinResources.getColor(R.color.cl_red1));
        timeView.setText("距结束:" + timeStr);
        desView.setText(getResources().getString(R.string.limt_task));
    }

    public void onStateIdle() {
    }

    public void onTaskChanged() {
        refreshRewardInfo();
    }

    public void onNoRewardState() {
    }

    /**
     * Joins 每天, the start times, a space and the to_home_attend string; a null bean contributes no
     * times.
     */
    public String buildTimesText(RedPacketTaskBean bean) {
        String attendTimes = formatStartTimes(bean);
        String attendTimesDes = " " + getResources().getString(R.string.to_home_attend);
        return "每天" + attendTimes + attendTimesDes;
    }

    /**
     * for example "10:00、12:00、13:00"
     */
    public String formatStartTimes(RedPacketTaskBean bean) {
        // A null bean gives an empty string; otherwise each sub-task start is parsed as today and
        // reformatted to hour:minute, joined with 、 and with no leading separator.
        if (bean == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bean.times.size(); i++) {
            SubRedPacketTaskBean subTask = bean.times.get(i);
            if (i == 0) {
                sb.append(DateUtils.formatTimeHourMinute(DateUtils.parseTodayTime(subTask.startTime)));
            } else {
                sb.append("、" + DateUtils.formatTimeHourMinute(DateUtils.parseTodayTime(subTask.startTime)));
            }
        }
        return sb.toString();
    }

    /**
     * 根据奖励类型计算奖励数值文本
     */
    public void setRewardUI(RedPacketTaskBean bean) {
        if (bean == null) {
            return;
        }
        String reward = "";
        if (bean.rewardType == 2) {
            if (bean.maxReward % 100 == 0) {
                reward = bean.maxReward / 100 + "";
            } else {
                reward = bean.maxReward / 100f + "";
            }
        } else if (bean.rewardType == 1) {
            reward = bean.maxReward + "";
        }
    }
}
