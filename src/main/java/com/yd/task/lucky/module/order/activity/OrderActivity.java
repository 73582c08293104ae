/*
 * Hosts the order information form on top of BaseMVPActivity. It supplies the layout, top bar and
 * OrderPresenter, and lets the presenter reach the picture, texts, four input fields and submit
 * button through the OrderView getters. initData hands control to the presenter. Leaving with back
 * reports result code 217 to the caller. Each touch-down is checked first, so that tapping outside
 * the focused EditText closes the soft keyboard before the touch is dispatched as usual.
 */
package com.yd.task.lucky.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.order.presenter.OrderPresenter;
import com.yd.task.lucky.module.order.view.OrderView;

public class OrderActivity extends BaseMVPActivity<OrderView, OrderPresenter> implements ShowTabBarListener, OrderView {

    @Override
    protected void initData() {
        // mPresenter is created by the base class from createPresenter, so the form setup is
        // delegated to it here.
        mPresenter.init();
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public int getTopBarColor() {
        return Color.parseColor("#6236FF");
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.lucky_activity_order;
    }

    @Override
    public void setTopBarViewContent(LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout) {
        BaseTopBarView.backImageView(this, leftLayout);
        BaseTopBarView.contentTextView(this, "填写信息", centerLayout);
    }

    @Override
    public ImageView picImageView() {
        // Each getter runs findViewById again on every call, so repeated calls return the same
        // view from the inflated layout.
        return findViewById(R.id.pic_iv);
    }

    @Override
    public TextView titleTextView() {
        return findViewById(R.id.title_tv);
    }

    @Override
    public TextView descTextView() {
        return findViewById(R.id.desc_tv);
    }

    @Override
    public EditText nameFixedEditText() {
        return findViewById(R.id.name_et);
    }

    @Override
    public EditText phoneFixedEditText() {
        return findViewById(R.id.phone_et);
    }

    @Override
    public EditText cityFixedEditText() {
        return findViewById(R.id.city_et);
    }

    @Override
    public EditText addressFixedEditText() {
        return findViewById(R.id.address_et);
    }

    @Override
    public Button submitButton() {
        return findViewById(R.id.submit_btn);
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        // The activity acts as its own top bar listener, so the base class calls getTopBarColor
        // and setTopBarViewContent on it.
        return this;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives code 217 with an empty Intent.
        setResult(217, intent);
        super.onBackPressed();
    }

    /**
     * 解决软键盘和edittext外的区域获焦点，软键盘不收回问题
     *
     * @param event 点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so a drag or lift does not trigger hiding a second time.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, event)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        // The event is always passed on, so focus changes and clicks still happen after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     *
     * @param v     当前获得焦点的控件
     * @param event 点击事件
     * @return 点击位置在EditText之外时返回true
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Strict comparisons treat a tap exactly on an edge as outside. Example: an EditText
            // at (100,200) sized 300x80 spans x 100–400 and y 200–280, so a tap at (50,250)
            // returns true and the keyboard hides.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // A null focus or a focused view that is not an EditText never hides the keyboard.
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param token 键盘token
     */
    private void hideKeyboard(IBinder token) {
        // A view detached from a window has no token, so nothing is hidden in that case.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
