/*
 * Renders a task action button in one of five visual states and two color schemes, built from an
 * inflated layout that holds a background image, a progress bar and a text label. Callers set the
 * label with setText and change the look with updateState. updateState chooses whether the
 * background or the progress bar is visible, and it recolors the label through the skin manager so
 * the colors follow the active skin. setProgress moves the bar without changing the state.
 */
package com.sohu.businesslibrary.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;

public class TaskBtn extends FrameLayout {


    /**
     * The type picks the color scheme used by updateState; any other value makes updateState do
     * nothing.
     */
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    /**
     * These are the state values updateState accepts; any value outside 1 to 5 leaves the views
     * unchanged.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_PROGRESS = 2;
    public static final int STATE_HIGHLIGHT = 3;
    public static final int STATE_DONE = 4;
    public static final int STATE_GRAY = 5;

    private int mType;
    private int mState;

    ProgressBar progressBar;

    ImageView bgView;

    TextView tagView;

    /**
     * Kept so updateState can load the done icons.
     */
    Context context;

    public TaskBtn(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TaskBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TaskBtn(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates task_btn with this view as the root, so the three lookups below search that layout.
     * Every constructor calls this, so the view fields are set before any public method runs.
     */
    private void initViews(){
        View rootView = View.inflate(context, R.layout.task_btn, this);
        progressBar = rootView.findViewById(R.id.btn_progress);
        bgView = rootView.findViewById(R.id.btn_bg);
        tagView = rootView.findViewById(R.id.btn_tag);
    }

    /**
     * progress is a fraction from 0 to 1 and is scaled by 100 for the bar, so 0.35 shows as 35; it
     * is read only in STATE_PROGRESS. Each case sets the visibility of both the bar and the
     * background, so the result does not depend on the previous state.
     */
    public void updateState(int type, int state, float progress){
        if (type==TYPE_SECONDARY){
            switch (state){
                case STATE_NORMAL:
                    progressBar.setVisibility(GONE);
                    bgView.setVisibility(VISIBLE);
                    bgView.setBackgroundResource(R.drawable.btn_bg_white_selector);
                    tagView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_black1));
                    break;
                case STATE_PROGRESS:
                    progressBar.setVisibility(VISIBLE);
                    bgView.setVisibility(GONE);
                    // The progress drawable is fetched from the skin manager on every call, so it
                    // follows the current skin.
                    progressBar.setProgressDrawable(InfoNewsSkinManager.getSkinDrawable(R.drawable.btn_progress_layer_selector));
                    progressBar.setProgress((int)(progress*100));
                    tagView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_gray2));
                    break;
                // Done hides both the bar and the background, leaving only the label with white
                // text and a leading check icon padded by 5 pixels.
                case STATE_DONE:
                    progressBar.setVisibility(GONE);
                    bgView.setVisibility(GONE);
                    tagView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
                    tagView.setCompoundDrawablePadding(5);
                    tagView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.task_ic_done_2), null, null, null);
                    break;
                // In this scheme, highlight differs from normal only in its orange label color.
                case STATE_HIGHLIGHT:
                    progressBar.setVisibility(GONE);
                    bgView.setVisibility(VISIBLE);
                    bgView.setBackgroundResource(R.drawable.btn_bg_white_selector);
                    tagView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_orange1));
                    break;
                case STATE_GRAY:
                    progressBar.setVisibility(GONE);
                    bgView.setVisibility(VISIBLE);
                    bgView.setBackgroundResource(R.drawable.btn_bg_lgray_selector);
                    // After the gray settings, execution runs into default, which just leaves the
                    // switch.
                    tagView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
                default:
                    break;
            }

        }else if (type==TYPE_PRIMARY){
            // The primary scheme mirrors the secondary one case by case, with a yellow normal
            // background, a red highlight with w1 text and an orange done label.
            switch (state){
                case STATE_NORMAL:
                    progressBar.setVisibility(GONE);
                    bgView.setVisibility(VISIBLE);
                    bgView.setBackgroundResource(R.drawable.btn_bg_yellow_selector);
                    tagView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_black1));
                    break;
                case STATE_PROGRESS:
                    progressBar.setVisibility(VISIBLE);
                    bgView.setVisibility(GONE);
                    progressBar.setProgressDrawable(InfoNewsSkinManager.getSkinDrawable(R.drawable.btn_progress_layer_selector));
                    progressBar.setProgress((int)(progress*100));
                    tagView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_gray2));
                    break;
                case STATE_DONE:
                    progressBar.setVisibility(GONE);
                    bgView.setVisibility(GONE);
                    tagView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_orange1));
                    // The primary done icon uses 2dp padding, unlike the
                    // secondary done state above.
                    tagView.setCompoundDrawablePadding(DisplayUtil.dp2px(2));
                    tagView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.drawable.task_ic_done_1), null, null, null);
                    break;
                case STATE_HIGHLIGHT:
                    progressBar.setVisibility(GONE);
                    bgView.setVisibility(VISIBLE);
                    bgView.setBackgroundResource(R.drawable.btn_bg_red);
                    tagView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.w1));
                    break;
                case STATE_GRAY:
                    progressBar.setVisibility(GONE);
                    bgView.setVisibility(VISIBLE);
                    bgView.setBackgroundResource(R.drawable.btn_bg_lgray_selector);
                    tagView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
                default:
                    break;
            }
        }
    }

    /**
     * Takes the bar's raw value, unlike updateState, which scales a fraction by 100; so 50 here
     * matches a progress of 0.5 there.
     */
    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }


    public void setText(String text){
        tagView.setText(text);
    }

}
