/*
 * Toggleable text cell for the dislike-options grid that switches between a selected and an
 * unselected look on each touch-down. The state lives only in the checked field. The touch
 * listener swaps the styling and then tells any registered listener the new state. Every
 * constructor goes through initialize, which applies the unselected style first.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;

/**
 * 自定义Grid中点击Item
 */
public class DiskCheckTextView extends AppCompatTextView {

    public interface OnCheckedChangeListener {
        // text 选中的文字
        void onCheckedChanged(String text, boolean isChecked);
    }

    private boolean checked;

    private int checkedColor;

    private Context context;

    /**
     * Holds a QCheckTextView listener, which is called with the new state only and not with the
     * text.
     */
    private QCheckTextView.OnCheckedChangeListener checkedListener;

    public boolean isChecked() {
        return this.checked;
    }

    public void setCheckedColor(@ColorInt int color) {
        this.checkedColor = color;
    }

    public void setOnCheckedChangeListener(QCheckTextView.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public DiskCheckTextView(Context context) {
        super(context);
        initialize(context);
    }


    private void initialize(Context context) {
        // Must be assigned before applyDefaultStyle, which passes it to setTextAppearance.
        this.context = context;

        applyDefaultStyle();

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Blank cells, whether empty or whitespace-only, never toggle and never notify.
                if (TextUtils.isEmpty(DiskCheckTextView.this.getText().toString().trim())) {
                    return false;
                }

                // Only the touch-down of a tap toggles the state; move and up events pass through.
                // The cells are not clickable, so in a GridView only the down reaches this
                // listener, before the item click.
                if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                    return false;
                }

                // Touch-down flips the state. For example, an unchecked cell becomes checked and
                // gets the selected background with a checkedColor stroke and text.
                checked = !checked;
                if (checked) {

                    setBackgroundResource(R.drawable.dislike_text_option_selected_bg);
                    GradientDrawable drawable = (GradientDrawable) (getBackground());
                    // mutate gives this view its own drawable state, so setting the stroke colour
                    // does not change other views that use the same background resource.
                    drawable.mutate();
                    drawable.setStroke(DisplayUtil.dip2px(0.5f), checkedColor);
                    // setTextAppearance takes the text colour from the style, so setTextColor must
                    // come after it or the chosen colour would be replaced.
                    setTextAppearance(context, R.style.H7);
                    setTextColor(checkedColor);

                } else {

                    setBackgroundResource(R.drawable.dislike_text_option_un_selected);
                    setTextAppearance(context, R.style.T5);
                    setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
                }

                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(checked);
                }
                // Returns false even after toggling, so the event goes on to normal handling and
                // the grid can still deliver its item click.
                return false;
            }
        });
    }


    protected void applyDefaultStyle() {

        setBackgroundResource(R.drawable.dislike_text_option_un_selected);
        setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        setTextAppearance(context, R.style.T5);

        // Default checked colour. setCheckedColor can replace it at any time, because the field is
        // read each time the cell becomes checked.
        checkedColor = InfoNewsSkinManager.getSkinColor(R.color.cl_yellow5);
    }

    public DiskCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public DiskCheckTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }


}
