/*
 * Draws a seven-day sign-in strip across three rows that share cell sizes from getOvalLayoutParam,
 * so children at the same position line up: seven background ovals in mOvalLayoutDefault, signed
 * and progress marks in mOvalLayout, and coin labels in mCoinLayout. setSignUI clears the two data
 * rows, repaints the background, adds labels and marks, then places a bubble over tomorrow's cell
 * using the index setCoins recorded. setCheckedTotal and startAnim only append to mOvalLayout, so
 * it must be emptied beforehand, as setSignUI does.
 */
package com.sohu.quicknews.userModel.widge;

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

import androidx.core.widget.TextViewCompat;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatTextView2;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.SignInfo;

import skin.support.widget.SkinCompatImageView;

public class SignInView extends FrameLayout {

    private FrameLayout mRootView;
    private LinearLayout mOvalLayout;
    private LinearLayout mOvalLayoutDefault;
    private LinearLayout mCoinLayout;
    private Animator mAnimLine;
    private Animator mAnimOval;

    // 圆的直径与线段的宽度
    private int mOvalDia = DisplayUtil.dip2px(31);
    /**
     * Gap between cells; the first cell has none, so seven cells span seven diameters plus six
     * gaps.
     */
    private int mLineWidth = DisplayUtil.dip2px(15);
    private static final String TAG = "SignInView";
    private static final int FIRST_DAY = 1;
    private static final int LAST_DAY = 7;
    /**
     * Tomorrow's cell (0 to 6), set by setCoins; if no entry is marked today, the earlier value,
     * initially 0, stays.
     */
    private int tomorrowIndex = 0;

    private Context mContext;

    public SignInView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // mOvalDia is recomputed so seven cells and six gaps fill the screen width less 32dp: on
        // 1080 px with 96 px for 32dp and 45 px gaps, (1080 - 96 - 270) / 7 = 102. setDefaultBg
        // must come after, since it reads mOvalDia.
        mRootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_sign_in, this);
        mOvalLayout = mRootView.findViewById(R.id.sign_layout_oval);
        mCoinLayout = mRootView.findViewById(R.id.coin_num);
        mOvalLayoutDefault = mRootView.findViewById(R.id.sign_layout_oval_default);

        // 计算当前屏幕所占的宽度
        mOvalDia = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32) - mLineWidth * 6) / 7;
        setDefaultBg(false);
    }


    public void setSignUI(GetSignInfoBean signInfoBean) {
        if (signInfoBean == null) {
            return;
        }
        mSignInfoBean = signInfoBean;

        // Clearing first stops repeated calls from stacking labels, marks and bubbles.
        clearAllDataViews();// 从数据来之后所有原来的数据都显示清除

        setDefaultBg(true);
        setCoins();
        setTomorrowPop();
    }

    /**
     * 设置明天签到气泡
     */
    private void setTomorrowPop() {
        if (tomorrowIndex >= LAST_DAY || tomorrowIndex < 0) {
            return;
        }
        ImageView iv = new SkinCompatImageView(getContext());
        LayoutParams params = new LayoutParams(DisplayUtil.dip2px(28), DisplayUtil.dip2px(16));
        // Half a diameter plus one cell-and-gap step per index, plus 16dp, centres it over the
        // cell: diameter 102, gap 45, 16dp as 48 and index 2 give 51 + 294 + 48 = 393.
        int left = (int) (mOvalDia * 0.5 + (mOvalDia + mLineWidth) * tomorrowIndex) + DisplayUtil.dip2px(16);
        params.setMargins(left, -mOvalDia * 4 / 7 - DisplayUtil.dip2px(6), 0, 0);

        LogUtil.e(TAG, "setTomorrowPop: left = " + left + " , top = " + mOvalDia / 5);
        params.gravity = Gravity.CENTER_VERTICAL;
        iv.setImageResource(R.drawable.icon_sign_receive);
        iv.setLayoutParams(params);
        // mRootView is this view, since the layout was inflated into it, so the bubble goes last,
        // the slot clearAllDataViews clears when there are two children.
        mRootView.addView(iv,getChildCount());
    }

    /**
     * 获取当前需要设置的背景位置
     */
    private int getCheckedIndex(int day) {
        return day % 7;
    }

    /**
     * 设置默认背景
     */
    public void setDefaultBg(boolean isWhite) {
        mOvalLayoutDefault.removeAllViews();
        for (int i = 0; i < 7; i++) {
            ImageView iv = new SkinCompatImageView(getContext());
            if(isWhite)
                iv.setImageResource(R.drawable.shape_oval_gray);
            else
                iv.setImageResource(R.drawable.task_sign_img_default);


            iv.setLayoutParams(i == 0 ? getOvalLayoutParam(true) : getOvalLayoutParam(false));
            mOvalLayoutDefault.addView(iv);
        }
    }

    /**
     * 设置金币数
     */
    private void setCoins() {
        if (mSignInfoBean == null || mSignInfoBean.signInfoList == null || mSignInfoBean.signInfoList.size() <= 0) {
            return;
        }
        // Every entry adds one label, so label i belongs to entry i, which startAnim relies on;
        // only signed entries add a mark to mOvalLayout, and signed labels get no amount.
        for (int i = 0; i < mSignInfoBean.signInfoList.size(); i++) {
            SignInfo dayInfo = mSignInfoBean.signInfoList.get(i);
            if (dayInfo.thatDaySigned == 1) {
                ImageView iv = new SkinCompatImageView(getContext());
                iv.setImageResource(R.drawable.img_task_sign);
                iv.setLayoutParams(i == 0 ? getOvalLayoutParam(true) : getOvalLayoutParam(false));
                mOvalLayout.addView(iv);
            }

            TextView coinTxt = new SkinCompatTextView2(getContext());
            coinTxt.setGravity(Gravity.CENTER);
            coinTxt.setLayoutParams(i == 0 ? getOvalLayoutParam(true) : getOvalLayoutParam(false));
            mCoinLayout.addView(coinTxt);
            TextViewCompat.setTextAppearance(coinTxt, R.style.T4);
            coinTxt.getPaint().setFakeBoldText(true);

            if (dayInfo.thatDaySigned == 1) {
                coinTxt.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            } else {
                coinTxt.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                coinTxt.setText(dayInfo.earnCoin + "");
            }
            // Today at index 2 makes 3 tomorrow; today at index 6 wraps to 0.
            if (dayInfo.isToday == 1) {
                tomorrowIndex = getCheckedIndex(i+1);
            }
        }
    }

    /**
     * 设置签到天数
     */
    public void setCheckedTotal(int total) {
        // A total of 10 fills 3 ovals, 14 gives remainder 0 and fills all 7, and 0 adds nothing.
        if (total == 0) {
            return;
        }
        checkedCount = getCheckedIndex(total) == 0 ? 7 : getCheckedIndex(total);

        // All seven cells are appended, unfilled ones included, so the filled ones keep their
        // positions.
        for (int i = 0; i < 7; i++) {
            ImageView iv = new SkinCompatImageView(getContext());
            if (i < checkedCount) {
                iv.setImageResource(R.drawable.shape_oval_y3);
            }
            iv.setLayoutParams(i == 0 ? getOvalLayoutParam(true) : getOvalLayoutParam(false));
            mOvalLayout.addView(iv);
        }
    }

    private int checkedCount;

    /**
     * 设置进入动画
     */
    public void startAnim(int index) {
        // Zero or less means day 7, like a remainder of 0 in setCheckedTotal.
        if (index <= 0) {
            index = 7;
        }
        LogUtil.d(TAG, "anim index: " + index);
        if (mCoinLayout != null && mCoinLayout.getChildAt(index - 1) != null) {
            View view = mCoinLayout.getChildAt(index - 1);
            if (view instanceof TextView) {
                TextView textview = (TextView) view;
                textview.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            }
        }
        ImageView iv = new SkinCompatImageView(getContext());
        iv.setImageResource(R.drawable.shape_oval_yellow);
        // The oval is appended after whatever mOvalLayout holds, so its position follows that
        // count; index only picks the first-cell margin.
        iv.setLayoutParams(index == 1 ? getOvalLayoutParam(true) : getOvalLayoutParam(false));
        mOvalLayout.addView(iv);
    }

    private void startAnims(View v) {
        // Does nothing until both animators are set; pivot 0 anchors transforms of v at its left
        // edge.
        if (mAnimLine == null || mAnimOval == null) {
            return;
        }
        v.setPivotX(0);
        mAnimLine.setTarget(v);
        mAnimOval.start();
        mAnimLine.start();
    }

    //释放动画相关资源
    public void releaseAnim() {
        if (mAnimOval != null && mAnimOval.isRunning()) {
            mAnimOval.cancel();
            mAnimOval = null;
        }
        if (mAnimLine != null && mAnimLine.isRunning()) {
            mAnimLine.cancel();
            mAnimLine = null;
        }
    }

    public void clearAllDataViews() {
        mOvalLayout.removeAllViews();
        mCoinLayout.removeAllViews();
        // Removes the child at index 1 only when there are exactly two.
        if (getChildCount() == 2) {
            mRootView.removeViewAt(1);
        }
    }

    private LinearLayout.LayoutParams getOvalLayoutParam(boolean isFirst) {
        // Cells are mOvalDia square and vertically centred; all but the first get a one-gap left
        // margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mOvalDia, mOvalDia);
        if (isFirst) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(mLineWidth, 0, 0, 0);
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        return layoutParams;
    }

    private LinearLayout.LayoutParams getLineLayoutParam(int width, int height, int left) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(left, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        return layoutParams;
    }

    private GetSignInfoBean mSignInfoBean;
}
