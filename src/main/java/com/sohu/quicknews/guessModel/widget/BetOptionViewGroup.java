/*
 * Horizontally scrolling row of preset bet amounts followed by one number field for a custom
 * amount. setData builds the row, greying out amounts above the balance, and setListener wires
 * clicks, touches and text changes. Selection is one index across the row: 0 to size-1 for
 * presets, size for the number field, -1 for none. mOldSelectedIndex remembers the highlighted
 * child so updateOtherView can restore its normal style. Changes are reported to the listener as
 * strings, and getBetCount reads the final amount.
 */
package com.sohu.quicknews.guessModel.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatTextView2;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatEditText2;

import java.lang.reflect.Field;
import java.util.List;

public class BetOptionViewGroup extends HorizontalScrollView {
    private Context mContext;
    private LinearLayout mLinearLayout;
    private EditText mEditText;

    private List<Integer> mOptions;
    private long mAvailableBalance;
    private int mSelectedIndex = -1;
    private int mOldSelectedIndex = -1;
    /**
     * Amount of the chosen preset; 0 while the number field is chosen or after a reset.
     */
    private int mBetCount;


    private onSelectedChangeListener mListener;

    public BetOptionViewGroup(Context context) {
        super(context);
        init(context);
    }

    public BetOptionViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BetOptionViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }


    /**
     * Null or empty options return at once and leave prior state untouched. For balance 50 and
     * options [100, 20, 50], 100 is disabled, 20 becomes the default when isChooseOneDefault is
     * true, and 50 stays normal.
     */
    public void setData(long availableBalance, List<Integer> options, boolean isChooseOneDefault) {
        if (options == null || options.size() == 0) {
            return;
        }
        mAvailableBalance = availableBalance;
        mOptions = options;

        mLinearLayout = new LinearLayout(mContext);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        boolean isFirstAvailable = true;
        int size = mOptions.size();
        for (int i = 0; i < size; i++) {
            final int value = mOptions.get(i);

            TextView betValueView = new SkinCompatTextView2(mContext);
            LinearLayout.LayoutParams betViewParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(64), DisplayUtil.dip2px(40));
            betViewParams.gravity = Gravity.CENTER;
            if (i == 0) {
                betViewParams.setMargins(0, 0, 0, 0);
            } else {
                betViewParams.setMargins(DisplayUtil.dip2px(8), 0, 0, 0);
            }
            betValueView.setText(value + "");

            // An option is affordable when its value is at most the balance, so equal amounts stay
            // enabled.
            if (mAvailableBalance >= value) {
                betValueView.setBackgroundResource(R.drawable.bet_editext_normal_bg);
                betValueView.setTextAppearance(mContext, R.style.T3);
                betValueView.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                // Only the first affordable option can become the default; later ones just get the
                // normal style.
                if (isFirstAvailable) {
                    if (isChooseOneDefault) {
                        betValueView.setBackgroundResource(R.drawable.bet_editext_selected_bg);
                        betValueView.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                        mSelectedIndex = i;
                        mOldSelectedIndex = i;
                        betValueView.setTextAppearance(mContext, R.style.H5);
                        // The text is the option value itself, so this equals value.
                        mBetCount = Integer.parseInt(betValueView.getText().toString());
                    }
                    isFirstAvailable = false;
                }
            } else {
                // Unaffordable presets are disabled, so taps on them do not reach the click
                // listener set later.
                betValueView.setEnabled(false);
                betValueView.setClickable(false);
                betValueView.setBackgroundResource(R.drawable.bet_editext_disable_bg);
                betValueView.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
            }
            betValueView.setGravity(Gravity.CENTER);
            mLinearLayout.addView(betValueView, betViewParams);
        }


        mEditText = new SkinCompatEditText2(mContext);
        try {
            // Sets TextView's private cursor drawable field by reflection; if the field is missing
            // or inaccessible, the error is only printed and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(mEditText, R.drawable.shape_text_cursor);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setCursorVisible(false);//设置输入框中的光标不可见


        LinearLayout.LayoutParams betViewParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(64), DisplayUtil.dip2px(40));
        betViewParams.gravity = Gravity.CENTER;
        betViewParams.setMargins(DisplayUtil.dip2px(8), 0, 0, 0);
        mEditText.setHint(getResources().getString(R.string.bet_other));
        mEditText.setGravity(Gravity.CENTER);
        // A zero or negative balance disables the number field outright.
        if (mAvailableBalance > 0) {
            mEditText.setBackgroundResource(R.drawable.bet_editext_normal_bg);
            mEditText.setTextAppearance(mContext, R.style.T3);
            mEditText.setHintTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            mEditText.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
        } else {
            mEditText.setEnabled(false);
            mEditText.setFocusable(false);
            mEditText.setBackgroundResource(R.drawable.bet_editext_disable_bg);
            mEditText.setTextAppearance(mContext, R.style.T3);
            mEditText.setHintTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
            mEditText.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
        }
        // Added after all presets, so its child index equals options.size(), the index used for
        // the field.
        mLinearLayout.addView(mEditText, betViewParams);

        addView(mLinearLayout, params);
        setListener();
    }


    /**
     * Must run after setData, since it reads mOptions and the children built there; click
     * listeners go only on the preset children.
     */
    private void setListener() {
        final int size = mOptions.size();
        for (int i = 0; i < size; i++) {

            final int index = i;
            mLinearLayout.getChildAt(i)
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the current choice again does nothing.
                                    if (index == mSelectedIndex) {
                                        return;
                                    }
                                    v.setBackgroundResource(R.drawable.bet_editext_selected_bg);
                                    TextView others = (TextView) v;
                                    others.setTextAppearance(mContext, R.style.H5);
                                    others.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                                    // Focus is cleared before emptying the field because
                                    // afterTextChanged ignores changes made while the field is
                                    // unfocused.
                                    mEditText.clearFocus();
                                    mEditText.setText("");
                                    mEditText.setCursorVisible(false);
                                    mSelectedIndex = index;
                                    mBetCount = mOptions.get(mSelectedIndex);
                                    // Restores the previous child's style, then records this index
                                    // as the old one.
                                    updateOtherView();
                                    if (mListener != null) {
                                        mListener.onSelectedChange(mBetCount + "");
                                    }
                                }
                            }
                    );
        }

        mEditText.setOnTouchListener(
                new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Acts on ACTION_DOWN only and skips a disabled or already selected field;
                        // it always returns false so the EditText still handles the touch itself
                        // and takes focus.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!v.isEnabled()) {
                                return false;
                            }
                            if (mSelectedIndex == size) {
                                return false;
                            }
                            mEditText.setCursorVisible(true);
                            v.setBackgroundResource(R.drawable.bet_editext_selected_bg);
                            EditText edit = (EditText) v;
                            edit.setHint(null);
                            edit.setTextAppearance(mContext, R.style.H5);
                            edit.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                            // Selecting the field resets the amount to 0, so the listener hears
                            // "0" until something is typed.
                            mSelectedIndex = size;

                            updateOtherView();
                            mBetCount = 0;
                            if (mListener != null) {
                                mListener.onSelectedChange(mBetCount + "");
                            }
                        }

                        return false;
                    }
                }
        );

        mEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Ignores changes made while unfocused, such as programmatic clears from
                        // the click handler and reset methods.
                        if (!mEditText.isFocused()) {
                            return;
                        }

                        if (mListener != null) {
                            String editTextInput = editable.toString();
                            //增加输入金额的校验
                            try {
                                // With balance 500, typing 800 shows the error background and 300
                                // the selected one; empty text or a value past int range throws,
                                // leaving the background as it was, and the raw text is still
                                // passed on. The check only runs when a listener is set.
                                long mCount = Integer.parseInt(editTextInput);
                                if (mCount > mAvailableBalance) {
                                    mEditText.setBackgroundResource(R.drawable.bet_editext_wrong_bg);
                                } else {
                                    mEditText.setBackgroundResource(R.drawable.bet_editext_selected_bg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mListener.onSelectedChange(editTextInput);
                        }
                    }
                }
        );

    }

    /**
     * The first selection after a reset only records its index. Otherwise the old child, which may
     * be the number field, gets its normal style back; EditText is checked first since it is also
     * a TextView, and errors such as a missing child are printed and skipped.
     */
    private void updateOtherView() {
        if (mOldSelectedIndex == -1) {
            mOldSelectedIndex = mSelectedIndex;
            return;
        }
        if(mOldSelectedIndex == -1)
            return;

        try {
            View oldView = mLinearLayout.getChildAt(mOldSelectedIndex);
            oldView.setBackgroundResource(R.drawable.bet_editext_normal_bg);
            if (oldView instanceof EditText) {
                ((EditText) oldView).setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                ((EditText) oldView).setTextAppearance(mContext, R.style.T3);
            } else {
                ((TextView) oldView).setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                ((TextView) oldView).setTextAppearance(mContext, R.style.T3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mOldSelectedIndex = mSelectedIndex;
    }

    /**
     * Typed text wins: "250" gives 250 and text past int range gives -1. Otherwise the chosen
     * preset amount is returned, or 0 when nothing is chosen or the field is chosen but empty.
     */
    public int getBetCount() {
        if (!TextUtils.isEmpty(mEditText.getText())) {
            try {
                return Integer.parseInt(mEditText.getText().toString());
            } catch (NumberFormatException e) {
                return -1;
            }
        } else if (mBetCount != 0) {
            return mBetCount;
        } else {
            return 0;
        }
    }

    public void setSelectedChangeListener(onSelectedChangeListener listener) {
        mListener = listener;
    }

    /**
     * Resets every preset and the field to the normal style, drops the selection and tells the
     * listener "-1"; it needs setData to have run first.
     */
    public void clearSelectBetCount() {
        final int size = mOptions.size();
        for (int i = 0; i < size; i++) {
            View view = mLinearLayout.getChildAt(i);
            view.setBackgroundResource(R.drawable.bet_editext_normal_bg);
            if(view instanceof TextView){
                ((TextView)view).setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                ((TextView)view).setTextAppearance(mContext, R.style.T3);
            }
        }
        mEditText.setBackgroundResource(R.drawable.bet_editext_normal_bg);
        mEditText.setHintTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
        mEditText.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
        mEditText.setTextAppearance(mContext, R.style.T3);
        mBetCount = 0;

        // Both indices go to -1 so the next selection is treated as the first and restyles
        // nothing.
        mOldSelectedIndex = -1;
        mSelectedIndex = -1;
        mEditText.clearFocus();
        mEditText.setText("");
        mEditText.setCursorVisible(false);//设置输入框中的光标不可见
        if(mListener != null && size > 0){
            mListener.onSelectedChange("-1");
        }
    }

    /**
     * Selects the first preset if it is enabled and reports its amount, recording index 0 as the
     * old selection so the next change restores its style; a first child that is not a TextView is
     * caught and ignored.
     */
    public void setDefaultChooseOption(){
        try {
            TextView mTextView = (TextView) mLinearLayout.getChildAt(0);
            if(!mTextView.isEnabled()){
                return;
            }
            mTextView.setBackgroundResource(R.drawable.bet_editext_selected_bg);
            mTextView.setTextAppearance(mContext, R.style.H5);
            mEditText.setHintTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            mTextView.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            mEditText.clearFocus();
            mEditText.setText("");
            mEditText.setCursorVisible(false);//设置输入框中的光标不可见
            mSelectedIndex = 0;
            mBetCount = mOptions.get(mSelectedIndex);
            if(mListener != null){
                mListener.onSelectedChange(mBetCount + "");
            }
            mOldSelectedIndex = 0;
        }catch (ClassCastException e){
            e.printStackTrace();
        }
    }

    /**
     * Receives the amount as text: a preset value, "0" when the field is tapped, the raw typed
     * text, or "-1" after a reset.
     */
    public interface onSelectedChangeListener {
        void onSelectedChange(String betStr);
    }
}
