/*
 * Draws a seven-slot weekly sign-in strip: a background row of circles, an overlay row of check
 * marks, a row of coin amounts and a small badge floating above one slot. setSignUI is the entry
 * point; it clears the earlier overlay, redraws the background in gray, builds the rows from the
 * sign-in list and then places the badge. The circle size is derived from the screen width once in
 * initViews and shared by every row, so the rows stay aligned column by column. todayIndex is
 * written while binding and read when the badge is positioned, so binding must run first.
 * animateDay and setCheckedTotal append circles to the same overlay row that bindSignInfo fills.
 */
package com.sohu.businesslibrary.userModel.widge;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.userModel.bean.GetSignInfoBean;
import com.sohu.businesslibrary.userModel.bean.SignInfo;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.lib_skin.inflaters.views.SkinCompatTextView2;

import skin.support.widget.SkinCompatImageView;

public class SignInView extends FrameLayout {

    private static final String TAG = "SignInView";
    /**
     * The 31dp start value is replaced in initViews by a width computed from the screen; only the
     * 15dp gap keeps its initial value.
     */
    private int ovalSize = DisplayUtil.dip2px(31);
    private int ovalGap = DisplayUtil.dip2px(15);
    private Context context;
    private GetSignInfoBean signInfoBean;
    private FrameLayout rootView;
    private LinearLayout ovalLayout;
    private LinearLayout coinNumLayout;
    private LinearLayout defaultBgLayout;
    private Animator startAnimator;
    private Animator pivotAnimator;
    private int checkedCount;
    /**
     * Slot (0 to 6) where the badge is drawn, one past the day flagged as today. It keeps its
     * previous value (0 at first) when no entry is flagged.
     */
    private int todayIndex;
    private static final int DAYS_PER_WEEK = 7;
    private static final int DAYS_IN_CYCLE_UNUSED = 1;

    /**
     * Wraps a 1-based day count into 0..6 for non-negative input: 3 gives 3, 7 gives 0, 9 gives 2.
     * A negative input stays negative because Java's % keeps the sign.
     */
    private int toDayIndex(int tmp) {
        return tmp % DAYS_PER_WEEK;
    }

    public SignInView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SignInView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * 创建图片布局
     */
    private LinearLayout.LayoutParams createParams(int width, int height, int left) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(left, 0, 0, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        return params;
    }

    /**
     * Only the first circle has no left margin, so seven circles and six gaps span the row exactly
     * as assumed in the size calculation.
     */
    private LinearLayout.LayoutParams createOvalParams(boolean isFirst) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ovalSize, ovalSize);
        if (isFirst) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(ovalGap, 0, 0, 0);
        }
        params.gravity = Gravity.CENTER_VERTICAL;
        return params;
    }

    private void initViews() {
        // Inflating with this as the parent attaches the layout to this view and returns this
        // view, so rootView is the SignInView itself.
        rootView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_sign_in, this);
        ovalLayout = rootView.findViewById(R.id.sign_layout_oval);
        coinNumLayout = rootView.findViewById(R.id.coin_num);
        defaultBgLayout = rootView.findViewById(R.id.sign_layout_oval_default);
        // Splits the screen width minus 32dp and six gaps into seven equal circles. For example,
        // if dip2px(32) is 96 and ovalGap is 45 on a 1080px screen, then (1080 - 96 - 270) / 7
        // gives 102.
        ovalSize = (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32) - ovalGap * 6) / 7.0);
        setDefaultBg(false);
    }

    /**
     * 绑定数据
     */
    private void bindSignInfo() {
        // Does nothing for a null or empty list. Otherwise each entry adds one label to the coin
        // row, and signed entries also add one check image to the overlay row.
        if (signInfoBean != null && signInfoBean.signInfoList != null && signInfoBean.signInfoList.size() > 0) {
            for (int i = 0; i < signInfoBean.signInfoList.size(); i++) {
                SignInfo bean = signInfoBean.signInfoList.get(i);
                if (bean.thatDaySigned == 1) {// 展示已经签到
                    ImageView imageView = new SkinCompatImageView(getContext());
                    imageView.setImageResource(R.drawable.img_task_sign);
                    if (i == 0) {
                        imageView.setLayoutParams(createOvalParams(true));
                    } else {
                        imageView.setLayoutParams(createOvalParams(false));
                    }
                    ovalLayout.addView(imageView);
                }
                // Each day gets a label, including signed days, so the coin row always has one
                // child per list entry. animateDay relies on this when it indexes the labels.
                TextView imageView = new SkinCompatTextView2(getContext());
                imageView.setGravity(Gravity.CENTER);
                if (i == 0) {
                    imageView.setLayoutParams(createOvalParams(true));
                } else {
                    imageView.setLayoutParams(createOvalParams(false));
                }
                coinNumLayout.addView(imageView);
                TextViewCompat.setTextAppearance(imageView, R.style.T4);
                imageView.getPaint().setFakeBoldText(true);
                // A signed day keeps an empty label that only holds its column. An unsigned day
                // shows its coin amount.
                if (bean.thatDaySigned == 1) {
                    imageView.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                } else {
                    imageView.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                    imageView.setText("" + bean.earnCoin);
                }
                // Stores the slot after today. If today is entry 2, the badge goes to slot 3; if
                // today is entry 6, it wraps to slot 0.
                if (bean.isToday == 1) {
                    todayIndex = toDayIndex(i + 1);
                }
            }
        }
    }

    private void showTomorrowPop() {
        // Rejects slots outside 0..6, such as a negative todayIndex.
        if (todayIndex >= 7 || todayIndex < 0) {
            return;
        }
        ImageView imageView = new SkinCompatImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.dip2px(28), DisplayUtil.dip2px(16));
        // Centers the badge over its slot and then shifts it 16dp. With todayIndex 2, ovalSize
        // 102, gap 45 and 16dp as 48px, the result is 2 * 147 + 51 + 48 = 393.
        int left = (int) (todayIndex * (ovalSize + ovalGap) + ovalSize * 0.5) + DisplayUtil.dip2px(16);
        // The negative top margin lifts the badge by 4/7 of a circle plus 6dp. With ovalSize 102
        // and 6dp as 18px, the margin is -(408 / 7) - 18 = -76.
        params.setMargins(left, (-ovalSize * 4 / 7 - DisplayUtil.dip2px(6)), 0, 0);
        LogUtil.logDebugWithTag(TAG, "setTomorrowPop: " + "left = " + left + " , top = "
                + ovalSize / 5);
        params.gravity = Gravity.CENTER_VERTICAL;
        imageView.setImageResource(R.drawable.icon_sign_receive);
        imageView.setLayoutParams(params);
        // Appends the badge after all existing children, so it becomes the last child that
        // clearViews looks for.
        rootView.addView(imageView, getChildCount());
    }

    private void startPivotAnim(View target) {
        // Both animators must have been supplied before this call; if either is missing, nothing
        // animates.
        if (pivotAnimator == null || startAnimator == null) {
            return;
        }
        // A pivot X of 0 makes any scaling grow from the target's left edge.
        target.setPivotX(0);
        pivotAnimator.setTarget(target);
        startAnimator.start();
        pivotAnimator.start();
    }

    public void clearViews() {
        ovalLayout.removeAllViews();
        coinNumLayout.removeAllViews();
        // A second child appears only after showTomorrowPop has appended its badge. Removing it
        // keeps repeated setSignUI calls from stacking badges.
        if (getChildCount() == 2) {
            rootView.removeViewAt(1);
        }
    }


    public void cancelAnimators() {
        // Only a running animator is cancelled and dropped. An idle one stays assigned.
        if (startAnimator != null && startAnimator.isRunning()) {
            startAnimator.cancel();
            startAnimator = null;
        }
        if (pivotAnimator != null && pivotAnimator.isRunning()) {
            pivotAnimator.cancel();
            pivotAnimator = null;
        }
    }


    /**
     * 第n次打勾
     *
     * @param index 当天序号，小于等于 0 时按 7 处理
     */
    public void animateDay(int index) {
        // Treats 0 or any negative value as day 7, the wrapped form that toDayIndex produces for a
        // full week.
        int realIndex = index <= 0 ? DAYS_PER_WEEK : index;
        LogUtil.logInfoWithTag(TAG, "anim index: " + realIndex);
        // getChildAt returns null for an index past the end, so a day with no label is skipped
        // instead of throwing.
        if (coinNumLayout != null && coinNumLayout.getChildAt(realIndex - 1) != null
                && coinNumLayout.getChildAt(realIndex - 1) instanceof TextView) {
            ((TextView) coinNumLayout.getChildAt(realIndex - 1)).setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
        }
        // 加一个打√的标识
        ImageView imageView = new SkinCompatImageView(getContext());
        imageView.setImageResource(R.drawable.shape_oval_yellow);
        // The new circle is appended after whatever the overlay row already holds; only day 1 gets
        // the no-margin first-slot layout.
        if (realIndex == 1) {
            imageView.setLayoutParams(createOvalParams(true));
        } else {
            imageView.setLayoutParams(createOvalParams(false));
        }
        ovalLayout.addView(imageView);
    }

    /**
     * The parameter shadows the field, so the badge position stored by bindSignInfo is left
     * unchanged.
     */
    public void setCheckedTotal(int todayIndex) {
        if (todayIndex == 0) {
            return;
        }
        // 本周第几天签到 1-7
        int dayIndex = toDayIndex(todayIndex) == 0 ? 7 : toDayIndex(todayIndex);
        checkedCount = dayIndex;
        // Always adds seven circles. The first dayIndex circles get the filled image and the rest
        // stay empty placeholders that keep the columns aligned.
        for (int i = 0; i < DAYS_PER_WEEK; i++) {
            ImageView imageView = new SkinCompatImageView(getContext());
            if (i < dayIndex) {
                if (i < checkedCount) {  // 本周已经签到的天
                    imageView.setImageResource(R.drawable.shape_oval_y3);
                }
            }
            if (i == 0) imageView.setLayoutParams(createOvalParams(true));
            else imageView.setLayoutParams(createOvalParams(false));
            ovalLayout.addView(imageView);
        }
    }

    public void setDefaultBg(boolean isSetData) {
        // Clearing first lets this run at init and again on every setSignUI without piling up
        // circles.
        defaultBgLayout.removeAllViews();
        for (int i = 0; i < DAYS_PER_WEEK; i++) {
            ImageView imageView = new SkinCompatImageView(getContext());
            if (isSetData) {
                imageView.setImageResource(R.drawable.shape_oval_gray);
            } else {
                imageView.setImageResource(R.drawable.task_sign_img_default);
            }
            if (i == 0) imageView.setLayoutParams(createOvalParams(true));
            else imageView.setLayoutParams(createOvalParams(false));
            defaultBgLayout.addView(imageView);
        }
    }

    /**
     * A null bean leaves the current display untouched. Otherwise the old overlay and badge are
     * removed before rebuilding, so each call fully replaces the previous state.
     */
    public void setSignUI(GetSignInfoBean signInfoBean) {
        if (signInfoBean != null) {
            this.signInfoBean = signInfoBean;
            clearViews();
            setDefaultBg(true);
            bindSignInfo();
            showTomorrowPop();
        }
    }

}
