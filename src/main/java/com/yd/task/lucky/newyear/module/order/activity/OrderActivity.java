/*
 * Order-information screen built on the base MVP activity: it supplies its layout, creates an
 * OrderPresenter and hands setup to it, and implements OrderView by looking up its image, text,
 * input and button widgets by id. It also acts as its own tab bar listener, giving a fixed top bar
 * color, a back arrow and a centered title. Touch dispatch hides the soft keyboard when a press
 * lands outside the focused EditText, and leaving with the back key reports result code 217 to the
 * caller.
 */
package com.yd.task.lucky.newyear.module.order.activity;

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
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.order.presenter.OrderPresenter;
import com.yd.task.lucky.newyear.module.order.view.OrderView;

public class OrderActivity extends BaseMVPActivity<OrderView, OrderPresenter> implements ShowTabBarListener, OrderView {

    @Override
    protected int rootLayoutId() {
        return R.layout.lucky_activity_order;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    /**
     * All setup is delegated to the presenter, which is typed against OrderView and so works
     * through the accessor methods below.
     */
    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }

    @Override
    public int getTopBarColor() {
        return Color.parseColor("#6236FF");
    }

    @Override
    public void setTopBarViewContent(LinearLayout topLeftLeftView, LinearLayout topCenterTextView, LinearLayout topRightLinearLayout) {
        //left
        BaseTopBarView.backImageView(this, topLeftLeftView);
        //center
        BaseTopBarView.contentTextView(this, "填写信息", topCenterTextView);
    }

    /**
     * Each accessor calls findViewById afresh on every call rather than caching, and returns null
     * if the layout has no view with that id.
     */
    @Override
    public ImageView picImageView() {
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
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed(), because that call finishes the
        // activity and a result set afterwards would not reach the caller.
        setResult(217, new Intent());
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the test runs once per gesture, and the event is always
        // passed on to super so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // When nothing has focus, v is null; isShouldHideKeyboard then returns false, so
            // v.getWindowToken() is never reached with a null v.
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // The focused field's on-screen box is compared with the touch point. For a field at
            // (40, 200) sized 300x80 the box is x 40..340 and y 200..280: a tap at (100, 250)
            // falls inside and keeps the keyboard, while a tap at (100, 400) falls outside and
            // hides it. The comparisons are strict, so a tap exactly on an edge counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodmanager，并隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            // 获取InputMethodmanager 隐藏软键盘
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
