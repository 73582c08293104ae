package com.sohu.uilib.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 设置项的开关; 可先交给 onTouchListener 处理触摸, 它返回 true 时开关不切换
 */
public class UISwitchButton extends SwitchCompat {

    public interface onTouchListener {
        boolean onTouch(View view, MotionEvent event);
    }

    private onTouchListener onSwitchTouchListener;

    public UISwitchButton(Context context) {
        super(context);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwitchTouchListener(onTouchListener listener) {
        onSwitchTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onSwitchTouchListener != null && onSwitchTouchListener.onTouch(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
