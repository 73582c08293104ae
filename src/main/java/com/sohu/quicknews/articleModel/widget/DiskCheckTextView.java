/*
 * A text view that flips a checked state on each touch-down while it has non-blank text. It swaps
 * the background, text style and color between the checked and unchecked looks, then passes the
 * new state to a QCheckTextView.OnCheckedChangeListener. The checked color defaults to the skin's
 * yellow5 and can be replaced with setCheckedColor.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;

public class DiskCheckTextView extends AppCompatTextView {

    private Context mContext;
    private int mCheckedColor;
    private boolean mIsChecked;
    /**
     * Uses QCheckTextView's listener type, which receives only the new boolean state.
     */
    private QCheckTextView.OnCheckedChangeListener mListener;

    public DiskCheckTextView(Context context) {
        super(context);
        init(context);
    }

    public DiskCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiskCheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        // initView passes mContext to setTextAppearance, so mContext must be assigned before this
        // call.
        initView();

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 检测checkTextView内容是否为空，为空不触发事件
                if (TextUtils.isEmpty(getText().toString().trim())){
                    return false;
                }

                // Only the touch-down of a tap flips the state; move and up events pass through.
                if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                mIsChecked = !mIsChecked;

                if (mIsChecked) {
                    setBackgroundResource(R.drawable.dislike_text_option_selected_bg);
                    // The new background is cast to GradientDrawable and mutated, so setting its
                    // stroke does not change other views that share the same drawable resource.
                    GradientDrawable mDrawable = (GradientDrawable) getBackground();
                    mDrawable.mutate();
                    mDrawable.setStroke(DisplayUtil.dip2px(0.5f), mCheckedColor);
                    // The text appearance is applied before setTextColor, so the checked color
                    // overrides whatever color the style sets.
                    setTextAppearance(mContext, R.style.H7);
                    setTextColor(mCheckedColor);
                } else {
                    setBackgroundResource(R.drawable.dislike_text_option_un_selected);
                    setTextAppearance(mContext, R.style.T5);
                    setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                }

                if (null != mListener){
                    mListener.onCheckedChanged(mIsChecked);
                }
                // Leaves the touch unconsumed, so the view's normal touch and click handling still
                // runs.
                return false;
            }
        });
    }

    public void setCheckedColor(int color){
        // Only affects later toggles; a view that is already checked keeps its old color until it
        // is toggled again.
        mCheckedColor = color;
    }

    public void setOnCheckedChangeListener(QCheckTextView.OnCheckedChangeListener listener){
        mListener = listener;
    }

    public boolean isChecked(){
        return mIsChecked;
    }


    protected void initView() {
        setBackgroundResource(R.drawable.dislike_text_option_un_selected);
        setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
        setTextAppearance(mContext, R.style.T5);

        // Sets the default checked color. A setCheckedColor call made after construction replaces
        // it.
        mCheckedColor = InfoNewsSkinManager.getColor(R.color.cl_yellow5);
    }

    /**
     * disLike对话框点击checkTextView 接口
     */
    public interface OnCheckedChangeListener{
        void onCheckedChanged(String text, boolean isChecked);
    }
}
