/*
 * Draws a task action button from one background image, one progress bar and one label.
 * updateState picks which of the first two is visible and which colors and icons apply. Its first
 * argument selects one of two color schemes, TYPE_W or TYPE_Y, and its second one of five states.
 * Both schemes style PROGRESS and COUNT_DOWN the same way and differ in NORMAL, WAIT and DONE. The
 * label text is set separately through setText, and setProgress can move the bar without
 * re-styling it.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;

/**
 * 任务按钮
 */
public class TaskBtn extends FrameLayout {
    /**
     * State codes accepted by updateState; values outside 1 to 5 fall through both switches and
     * leave the button as it was.
     */
    public static final int COUNT_DOWN = 5;//定时任务
    public static final int DONE = 4;//任务完成状态
    public static final int NORMAL = 1;//普通状态
    public static final int PROGRESS = 2;
    public static final int WAIT = 3;
    /**
     * Color scheme codes for the first updateState argument; any other value leaves the button
     * unchanged.
     */
    public static final int TYPE_Y = 1;
    public static final int TYPE_W = 2;

    ImageView bg;
    Context mContext;
    ProgressBar progressBar;
    TextView text;
    private int state;
    private int showType;

    public TaskBtn(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TaskBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TaskBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // View.inflate with this as root attaches task_btn directly, so the three lookups search
        // this button's own children.
        View view = View.inflate(mContext, R.layout.task_btn, this);
        progressBar = view.findViewById(R.id.btn_progress);
        bg = view.findViewById(R.id.btn_bg);
        text = view.findViewById(R.id.btn_tag);
    }

    public void updateState(int typeY, int state, float percent) {
        if (typeY == TYPE_W) {
            switch (state) {
                case PROGRESS:
                    progressBar.setVisibility(VISIBLE);
                    bg.setVisibility(GONE);
                    // The progress drawable is reapplied on every PROGRESS call, so it follows the
                    // current skin from InfoNewsSkinManager.
                    progressBar.setProgressDrawable(
                            InfoNewsSkinManager.getDrawable(R.drawable.btn_progress_layer_selector));
                    // percent is a fraction, scaled to a whole percentage and truncated: 0.356f
                    // gives 35.
                    progressBar.setProgress((int) (percent * 100));
                    text.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_gray2));
                    break;
                case NORMAL:
                    progressBar.setVisibility(GONE);
                    bg.setVisibility(VISIBLE);
                    bg.setBackgroundResource(R.drawable.btn_bg_white_selector);
                    text.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_black1));
                    break;
                case WAIT:
                    progressBar.setVisibility(GONE);
                    bg.setVisibility(VISIBLE);
                    bg.setBackgroundResource(R.drawable.btn_bg_white_selector);
                    text.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_orange1));
                    break;
                case DONE:
                    progressBar.setVisibility(GONE);
                    // In DONE neither background nor bar is shown, so the button is just the white
                    // label with the done icon.
                    bg.setVisibility(GONE);
                    text.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
                    // The padding here is 5 raw pixels, while the TYPE_Y branch converts 2dp.
                    text.setCompoundDrawablePadding(5);
                    // No other state clears this icon.
                    text.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,
                            R.drawable.task_ic_done_2), null, null, null);
                    break;
                case COUNT_DOWN:
                    progressBar.setVisibility(GONE);
                    bg.setVisibility(VISIBLE);
                    bg.setBackgroundResource(R.drawable.btn_bg_lgray_selector);
                    text.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                    break;
            }
        } else if (typeY == TYPE_Y) {
            switch (state) {
                case PROGRESS:
                    progressBar.setVisibility(VISIBLE);
                    bg.setVisibility(GONE);
                    progressBar.setProgressDrawable(
                            InfoNewsSkinManager.getDrawable(R.drawable.btn_progress_layer_selector));
                    progressBar.setProgress((int) (percent * 100));
                    text.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_gray2));
                    break;
                case NORMAL:
                    progressBar.setVisibility(GONE);
                    bg.setVisibility(VISIBLE);
                    bg.setBackgroundResource(R.drawable.btn_bg_yellow_selector);
                    text.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_black1));
                    break;
                case WAIT:
                    progressBar.setVisibility(GONE);
                    bg.setVisibility(VISIBLE);
                    // TYPE_Y waits on a red background with w1 text, whereas TYPE_W keeps the
                    // white background and only turns the text orange.
                    bg.setBackgroundResource(R.drawable.btn_bg_red);
                    text.setTextColor(InfoNewsSkinManager.getColor(R.color.w1));
                    break;
                case DONE:
                    progressBar.setVisibility(GONE);
                    bg.setVisibility(GONE);
                    text.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_orange1));
                    text.setCompoundDrawablePadding(DisplayUtil.dip2px(2));
                    // As in the TYPE_W branch, the done icon stays on the label after a switch to
                    // any other state.
                    text.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,
                            R.drawable.task_ic_done_1), null, null, null);
                    break;
                case COUNT_DOWN:
                    progressBar.setVisibility(GONE);
                    bg.setVisibility(VISIBLE);
                    bg.setBackgroundResource(R.drawable.btn_bg_lgray_selector);
                    text.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                    break;
            }
        }
    }

    public void setText(String s) {
        text.setText(s);
    }

    /**
     * Unlike updateState, percent here is passed straight to the bar, so callers give a whole
     * percentage such as 35, not 0.35.
     */
    public void setProgress(int percent) {
        progressBar.setProgress(percent);
    }
}
