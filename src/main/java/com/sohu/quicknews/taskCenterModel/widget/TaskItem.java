/*
 * Abstract FrameLayout base for a single task row: it inflates earn_task_item into itself and
 * fills title, rewards, progress, tag and action button from a SingleTaskBean. Construction runs
 * in a fixed order: read XML attributes when given, find the views, call onPostInit, wire the
 * button, then bindTaskBean and setTaskInfo; setTaskBean repeats the last two steps. bindTaskBean
 * asks PolicySwitches for policy 4 and applies everything inside the callback, where state 1
 * switches to the compact layout. Subclasses supply getType, setTaskInfo and handleClick.
 * onPostInit and setTaskInfo run from the superclass constructor, before subclass field
 * initializers.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.BaseRewardType;
import com.sohu.quicknews.articleModel.support.PolicySwitches;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;
import com.sohu.quicknews.taskCenterModel.widget.progressbar.TaskProgressBar;
import com.sohu.uilib.widget.button.UIButton;

import java.util.HashMap;

public abstract class TaskItem extends FrameLayout {
    protected TextView titleView;
    protected TextView subTitleView;
    protected TextView tagView;
    protected TextView cashView;
    protected TextView coinView;
    protected FrameLayout tagLayout;
    protected LinearLayout cashLayout;
    protected LinearLayout coinLayout;
    /**
     * Set only by the XML constructors. Otherwise they stay null and initViews passes null text to
     * the views.
     */
    private String titleAttr;
    private String subTitleAttr;
    private String buttonTextAttr;
    protected ImageView iconView;
    protected UIButton actionButton;
    SingleClickHelper.OnClickListener clickListener;

    protected Context context;
    protected SingleTaskBean taskBean;
    protected boolean showTitle = true;
    protected boolean compactMode = false;
    protected TaskProgressBar progressBar;

    public static final int TASK_TYPE_12 = 12;
    public static final int TASK_TYPE_13 = 13;//开启推送通知提醒
    public static final int TASK_TYPE_14 = 14;
    public static final int TASK_TYPE_21 = 21;
    public static final int TASK_TYPE_22 = 22;

    public static final int TASK_TYPE_37 = 37;
    public static final int TASK_TYPE_38 = 38;
    public static final int TASK_TYPE_39 = 39;
    public static final int TASK_TYPE_6 = 6;
    public static final int TASK_TYPE_7 = 7;
    public static final int TASK_TYPE_8 = 8;
    public static final int TASK_TYPE_9 = 9;
    public static final int TASK_TYPE_10 = 10;
    public static final int TASK_TYPE_11 = 11;
    public static final int TASK_TYPE_16 = 16;
    public static final int TASK_TYPE_17 = 17;

    public static final int TASK_TYPE_43 = 43;
    public static final int TASK_TYPE_44 = 44;
    public static final int TASK_TYPE_25 = 25;

    public static final int TASK_TYPE_1 = 1;
    public static final int TASK_TYPE_2 = 2;

    public static HashMap<Integer, BaseRewardType> rewardTypeMap;

    public abstract int getType();

    public TaskItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TaskItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readStyledAttributes(context, attrs);
        initViews();
    }

    public TaskItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readStyledAttributes(context, attrs);
        initViews();
    }

    /**
     * taskBean is assigned before initViews, so the first bindTaskBean and setTaskInfo already see
     * it. The other constructors leave it null, and binding does nothing until setTaskBean is
     * called.
     */
    public TaskItem(Context context, SingleTaskBean taskBean) {
        super(context);
        this.context = context;
        this.taskBean = taskBean;
        initViews();
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        // Values are read by position: index 2 is the title, 1 the subtitle and 0 the button text,
        // following the attribute order of R.styleable.TaskItem. recycle() hands the array back
        // once the three strings are copied.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TaskItem);
        titleAttr = typedArray.getString(2);
        subTitleAttr = typedArray.getString(1);
        buttonTextAttr = typedArray.getString(0);
        typedArray.recycle();
    }

    private void initViews() {
        // With this as root the layout is attached directly, and the findViewById calls that
        // follow search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.earn_task_item, this);
        titleView = (TextView) findViewById(R.id.task_title);
        subTitleView = (TextView) findViewById(R.id.task_sub_title);
        actionButton = (UIButton) findViewById(R.id.task_button);
        iconView = (ImageView) findViewById(R.id.iv_task_icon);
        tagLayout = (FrameLayout) findViewById(R.id.fl_task_tag);
        tagView = (TextView) findViewById(R.id.tv_task_tag);
        cashLayout = (LinearLayout) findViewById(R.id.ll_cash);
        cashView = (TextView) findViewById(R.id.tv_cash);
        coinLayout = (LinearLayout) findViewById(R.id.ll_coin);
        coinView = (TextView) findViewById(R.id.tv_coin);
        progressBar = (TaskProgressBar) findViewById(R.id.progress_task);
        titleView.setText(titleAttr);
        subTitleView.setText(subTitleAttr);
        actionButton.setText(buttonTextAttr);
        // Runs after the views and attribute texts exist but before click wiring and binding, so a
        // subclass can adjust views that binding then overwrites.
        onPostInit();
        clickListener = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTaskButtonClick(v);
            }
        };
        // SingleClickHelper dispatches taps through clickListener to onTaskButtonClick.
        SingleClickHelper.click(actionButton, clickListener);
        bindTaskBean();
        setTaskInfo();
    }

    public void setTaskBean(SingleTaskBean bean) {
        this.taskBean = bean;
        bindTaskBean();
        setTaskInfo();
    }

    private void bindTaskBean() {
        if (taskBean != null) {
            // All view updates happen inside this callback, so they take effect only when
            // PolicySwitches reports the state for policy 4.
            PolicySwitches.requestPolicyState(4, new PolicySwitches.PolicyStateListener() {
                @Override
                public void onPolicyState(int stateValue) {
                    // State 1 hides the reward, subtitle and progress views. Title, icon, tag and
                    // button rules below apply in both cases.
                    if (stateValue == 1) {
                        applyCompactLayout();
                    } else {
                        if (taskBean.rewardMoney > 0) {
                            cashLayout.setVisibility(View.VISIBLE);
                            // rewardMoney is in hundredths: 150 gives 1.5 and shows "1.5", while
                            // 200 gives 2.0 and shows "2".
                            cashView.setText(formatMoney(taskBean.rewardMoney / 100.0) + getResources().getString(R.string.yuan));
                        } else {
                            cashLayout.setVisibility(View.GONE);
                        }
                        if (taskBean.rewardCoin > 0) {
                            coinLayout.setVisibility(View.VISIBLE);
                            if (taskBean.processShow) {
                                coinView.setText((taskBean.rewardCoin + getResources().getString(R.string.coin)) + " " + getResources().getString(R.string.onetime));
                            } else {
                                coinView.setText((taskBean.rewardCoin + getResources().getString(R.string.coin)));
                            }
                        } else {
                            coinLayout.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(taskBean.memo)) {
                            subTitleView.setVisibility(View.VISIBLE);
                            subTitleView.setText(taskBean.memo);
                        } else {
                            subTitleView.setVisibility(View.GONE);
                        }
                        if (taskBean.processShow) {
                            // Progress runs from process toward topLimit. The same processShow
                            // flag appends the one-time text to the coin reward.
                            progressBar.setPrgress(taskBean.topLimit, taskBean.process);
                            progressBar.setVisibility(VISIBLE);
                        } else {
                            progressBar.setVisibility(GONE);
                        }
                    }
                    titleView.setText(taskBean.name);
                    // An empty icon URL leaves the current image in place instead of resetting it.
                    if (!TextUtils.isEmpty(taskBean.icon)) {
                        ImageLoaderUtil.displayUrlWithPlaceholder(context, taskBean.icon, iconView, R.drawable.task_ic_default);
                    }
                    if (!TextUtils.isEmpty(taskBean.tag)) {
                        tagLayout.setVisibility(View.VISIBLE);
                        tagView.setText(taskBean.tag);
                    } else {
                        tagLayout.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(taskBean.actionText)) {
                        // Only DynamicTaskItem subclasses other than PushTaskItem take the
                        // server's button text; other subclasses keep the text they set
                        // themselves.
                        if (TaskItem.this instanceof DynamicTaskItem && !(TaskItem.this instanceof PushTaskItem)) {
                            actionButton.setText(taskBean.actionText);
                        }
                    }
                    // Disabled only for buttonType 1 with buttonStatus 0, and nothing in this
                    // class enables the button again.
                    if (taskBean.buttonType == 1 && taskBean.buttonStatus == 0) {
                        actionButton.setEnabled(false);
                    }
                }
            });

        }
    }

    /**
     * Expects the item to already carry LinearLayout.LayoutParams, meaning it sits in a
     * LinearLayout. The height is set to 72dp on those params and the detail views are hidden.
     */
    public void applyCompactLayout() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) getLayoutParams();
        linearParams.height = DensityUtils.dp2px(72);
        subTitleView.setVisibility(View.GONE);
        cashLayout.setVisibility(View.GONE);
        coinLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Whole values drop the decimal: 2.0 gives "2" and 1.5 gives "1.5". Any fractional value keeps
     * Java's default double text.
     */
    private String formatMoney(double value) {
        double roundValue = Math.round(value);
        double valueDiff = roundValue - value;
        if (valueDiff == 0) {
            return String.valueOf((long) value);
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * Only taps on R.id.task_button reach handleClick, and its boolean result is ignored here.
     */
    public void onTaskButtonClick(View view) {
        int id = view.getId();
        if (R.id.task_button == id) {
            handleClick(view);
        }
    }

    public void setTaskReward(String coin, String cash, int rewardStatus, String rule) {

    }

    public abstract void setTaskInfo();

    protected void onPostInit() {

    }

    public abstract boolean handleClick(View view);

    /**
     * True only when a current user exists and has both a non-empty user id and a non-empty
     * session token.
     */
    public boolean isUserLoggedIn() {
        UserEntity userInfo = UserInfoManager.getCurrentUser();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId()) && !TextUtils.isEmpty(userInfo.getAppSessionToken())) {
            return true;
        } else {
            return false;
        }
    }

}
