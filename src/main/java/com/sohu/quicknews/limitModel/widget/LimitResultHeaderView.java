/*
 * Header for the red-envelope result page: it inflates its layout into itself, looks up the child
 * views once, then sizes the action image. Setters fill in the gold reward, the next and overall
 * start times, and whether the action image shows. They also fill a task card built from
 * TaskInfoBean in either a large-image (showType 2) or a small-icon (showType 1) layout. The task
 * card and action views are public fields, so the host can reach them directly.
 */
package com.sohu.quicknews.limitModel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.taskCenterModel.bean.TaskInfoBean;
import com.sohu.quicknews.taskCenterModel.widget.TaskBtn;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;
import com.sohu.uilib.widget.UITextView;

/**
 * 拆红包结果页 头部自定义view
 */

public class LimitResultHeaderView extends FrameLayout {

    /**
     * Kept for inflating, loading images and looking up drawables after construction.
     */
    private Context context;
    private View rootView;

    private TimePeriodView nextActTv; // 下一拨活动开启时间
    private TextView goldTv; //拆到的金币数目
    private TextView periodTv; //下一拨活动开始的具体时间

    public RelativeLayout taskRl;
    public ImageView taskIcon;
    public ImageView taskIconTag; // 尾部标签
    public ImageView taskIconBg;
    public TaskBtn taskBtn;
    public UITextView taskTitle;
    public UITextView taskSubtitle;
    public UITextView taskRule;
    public UIRoundImageView taskItemMask;
    public View taskBg;

    public LinearLayout adLl;
    public UIRoundImageView ivAction;
    public UIDivider divider;

    public LimitResultHeaderView(Context context) {
        this(context, null);
    }

    public LimitResultHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitResultHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // initViews must run first: initStyle reads taskItemMask and ivAction, which stay null
        // until the lookups run.
        initViews();
        initStyle();
    }

    private void initViews() {
        // With a non-null root, inflate attaches the layout to this FrameLayout and returns it, so
        // rootView is this view, and the next line sets its own params to full width and content
        // height.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_limit_result_header, this);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        nextActTv = rootView.findViewById(R.id.next_act_tv);
        goldTv = rootView.findViewById(R.id.limit_result_gold_tv);
        periodTv = rootView.findViewById(R.id.limit_period_tv);
        taskRl = rootView.findViewById(R.id.task_rl);
        taskIcon = rootView.findViewById(R.id.task_icon);
        taskIconBg = rootView.findViewById(R.id.task_icon_bg);
        taskBg = rootView.findViewById(R.id.task_bg);
        taskIconTag = rootView.findViewById(R.id.task_icon_tag);
        taskBtn = rootView.findViewById(R.id.task_btn);
        taskTitle = rootView.findViewById(R.id.task_title);
        taskSubtitle = rootView.findViewById(R.id.task_subtitle);
        taskRule = rootView.findViewById(R.id.task_rule);
        taskItemMask = rootView.findViewById(R.id.task_item_mask);
        adLl = rootView.findViewById(R.id.ad_ll);
        ivAction = rootView.findViewById(R.id.iv_action);
        divider = rootView.findViewById(R.id.uidivider);
    }

    public void setNextActTime(String nextTime) {
        nextActTv.setPeriodText(nextTime);
    }

    public void setReward(int gold) {
        // 0 shows the none string, a positive count shows for example 抢到50狐币 for 50, and a
        // negative count leaves the text as it was.
        if (gold == 0) {
            goldTv.setText(getResources().getString(R.string.hubi_is_none));
        } else if (gold > 0) {
            goldTv.setText("抢到" + gold + "狐币");
        }
    }

    public void setAdVisible(boolean visible) {
        // The flag refers to the ad, not to ivAction: true hides the action image (GONE) and false
        // shows it.
        if (visible) {
            ivAction.setVisibility(View.GONE);
        } else {
            ivAction.setVisibility(View.VISIBLE);
        }
    }

    public void setAllLimitTaskTime(String allLimitTime) {
        // For input "12:00" the text reads 12:00准时开抢.
        periodTv.setText(allLimitTime + "准时开抢");
    }

    public void setIsTaskRlVisible(boolean visible) {
        if (visible) {
            taskRl.setVisibility(VISIBLE);
        } else {
            taskRl.setVisibility(GONE);
        }
    }

    public void setTaskItem(TaskInfoBean data) {
        // Calling this always reveals the card first, even if an earlier call hid it.
        setIsTaskRlVisible(true);
        // The two server fields are merged into one button state; see getTaskButtonState.
        int btnState = getTaskButtonState(data.buttonStatus, data.status); //任务按钮的状态
        taskBtn.updateState(data.showType, btnState, data.buttonProcessValue);
        taskBtn.setText(data.buttonTag);

        //icon尾部角标
        if (!TextUtils.isEmpty(data.tag)) {
            // A non-empty tag is loaded as an image into the corner badge, with a transparent
            // placeholder while it loads.
            taskIconTag.setVisibility(VISIBLE);
            ImageLoaderUtil.displayUrlWithPlaceholder(context, data.tag, taskIconTag, R.drawable.tranparent_bg);
        } else {
            taskIconTag.setVisibility(GONE);
        }

        // 大图模式
        if (data.showType == 2) {
            // The small icon is made INVISIBLE rather than GONE, so it still takes its layout
            // space, while the rule line is removed completely. showType values other than 1 and 2
            // skip both branches, leaving these views as the previous call set them.
            taskIcon.setVisibility(View.INVISIBLE);
            taskRule.setVisibility(View.GONE);

            taskIconBg.setVisibility(View.VISIBLE);
            //大图
            ImageLoaderUtil.displayUrlWithPlaceholder(context, data.icon, taskIconBg, R.drawable.task_img_card_h_default);

            //任务名称
            if (!TextUtils.isEmpty(data.name)) {
                taskTitle.setVisibility(VISIBLE);
                taskTitle.setText(data.name);
            } else {
                taskTitle.setVisibility(GONE);
            }

            //任务描述
            if (!TextUtils.isEmpty(data.memo)) {
                taskSubtitle.setVisibility(View.VISIBLE);
                taskSubtitle.setText(data.memo);
            } else {
                taskSubtitle.setVisibility(View.GONE);
            }

            //设置高度
            int imgWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(16.0F) * 2;
            // Width is the screen minus 16 dp per side; for example, 1080 px at density 3 gives
            // 1080 - 2 * 48 = 984. The height that calcViewHeight returns for taskBg at that width
            // is then given to both the mask and the large image, so they cover the same area.
            int height = DensityUtils.calcViewHeight(taskBg, imgWidth);

            RelativeLayout.LayoutParams itemMaskParams = (RelativeLayout.LayoutParams) taskItemMask.getLayoutParams();
            itemMaskParams.height = height;
            taskItemMask.setLayoutParams(itemMaskParams);

            RelativeLayout.LayoutParams taskIconParams = (RelativeLayout.LayoutParams) taskIconBg.getLayoutParams();
            taskIconParams.height = height;
            taskIconBg.setLayoutParams(taskIconParams);

        } else if (data.showType == 1){
            taskIcon.setVisibility(View.VISIBLE);
            taskIconBg.setVisibility(View.GONE);
            //小图
            ImageLoaderUtil.displayUrlWithPlaceholder(context, data.icon, taskIcon, R.drawable.task_icon_card_c_default);

            //任务名称
            if (!TextUtils.isEmpty(data.name)) {
                taskTitle.setVisibility(VISIBLE);
                taskTitle.setText(data.name);
            } else {
                taskTitle.setVisibility(GONE);
            }

            //金币信息
            if (!TextUtils.isEmpty(data.extraRewardTag)) {
                taskRule.setVisibility(View.VISIBLE);

                // extraRewardTagValueType 1 picks the gold icon and 2 the money icon; any other
                // value leaves drawable null, which clears the left icon while the text still
                // shows.
                Drawable drawable = null;
                if (data.extraRewardTagValueType == 1) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.task_ic_hugold_xsmall);
                } else if (data.extraRewardTagValueType == 2) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.task_ic_money_xsmall);
                }
                taskRule.setCompoundDrawablePadding(DensityUtils.dp2px(4.0F));
                taskRule.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                taskRule.setText(data.extraRewardTag);
            } else {
                taskRule.setVisibility(View.GONE);
            }

            //任务描述
            if (!TextUtils.isEmpty(data.memo)) {
                taskSubtitle.setVisibility(View.VISIBLE);
                taskSubtitle.setText(data.memo);
            } else {
                taskSubtitle.setVisibility(View.GONE);
            }

            //设置 悬浮块 高度
            int imgWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(16.0F) * 2;
            int height = DensityUtils.calcViewHeight(taskBg, imgWidth);

            RelativeLayout.LayoutParams itemMaskParams = (RelativeLayout.LayoutParams) taskItemMask.getLayoutParams();
            itemMaskParams.height = height;
            taskItemMask.setLayoutParams(itemMaskParams);
        }
    }

    private void initStyle() {
        taskItemMask.setRoundColor(SkinResources.getColor(R.color.transparent));

        // 减去左右各 16DP
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAction.getLayoutParams();
        // Width is the screen minus 16 dp on each side, and the height keeps a 343:102 ratio,
        // multiplying before dividing so the integer result isn't truncated to 0. For a 984 px
        // width: 984 * 102 / 343 = 292.
        params.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(32.0F);
        params.height = params.width * 102 / 343;
        ivAction.setLayoutParams(params);
    }

    /**
     * 设置任务按钮的状态
     * 合并 status & buttonStatus
     */
    private int getTaskButtonState(int buttonStatus, int status) {
        // Mapping: buttonStatus 1 gives 3 when status is 1 and 1 otherwise; 2 gives 2; 3 gives 1;
        // 4 gives 4; any other value falls back to 1.
        if (buttonStatus == 1) {
            if (status == 1) {
                return 3;
            } else { // 不区分未开启/进行中
                return 1;
            }

        } else if (buttonStatus == 2) {
            return 2;

        } else if (buttonStatus == 3) {
            return 1;

        } else if (buttonStatus == 4) {
            return 4;
        }

        return 1; // 防止异常
    }

}
