/*
 * Shows a screen with a submit button that starts a WeChat binding check through
 * BindingWeChatPresenter, which reports back through the UserBindingWeChatView callbacks
 * implemented here. On bindSuccess the activity shows a success toast. Two seconds later, if the
 * activity is still open, it finishes and posts a BaseEvent with requestTag 129 on RxBus. Leaving
 * through finishActivity restarts an action flow that BindWeChatInterceptor interrupted, while
 * leaving through back cancels that flow.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.BindWeChatInterceptor;
import com.sohu.quicknews.userModel.iPersenter.BindingWeChatPresenter;
import com.sohu.quicknews.userModel.iView.UserBindingWeChatView;
import com.sohu.quicknews.userModel.utils.UserModelUtils;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.UICustomToast;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * 绑定微信界面
 */
public class UserBindingWeChatActivity extends BaseActivity<BindingWeChatPresenter> implements UserBindingWeChatView {

    public static final int BIND_WECHAT_RESULT_CODE = 101;
    private static final String TAG = UserBindingWeChatActivity.class.getSimpleName();
    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;

    @BindView(R.id.bt_submit)
    Button submitBtn;

    /**
     * Replaced by each showProgressDialog call, so hideProgress and onDestroy act only on the
     * latest dialog.
     */
    ProgressDialogUtil mpd;

    SingleClickHelper.OnClickListener singleOnClick;

    private int BIND_WECHAT_AWARD = 0;

    public static void start(Context context) {
        Intent starter = new Intent(context, UserBindingWeChatActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_binding_wechat;
    }

    @Override
    protected BindingWeChatPresenter createPresenter() {
        return new BindingWeChatPresenter(UserBindingWeChatActivity.this, UserBindingWeChatActivity.this);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        // 设置导航栏左侧按钮
        navigationBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).addCloseButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // 关闭按钮  隐藏
        View closeBt = navigationBar.getLeftViews().get(1);
        closeBt.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setListener() {
        submitBtn.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                // The outcome comes back later through this activity's view callbacks.
                mPresenter.checkWechatBindType();
            }
        });
    }


    @Override
    public void showPrompt(String content) {
        UINormalToast.makeText(mContext, content, 2000).show();
    }


    @Override
    public void finishActivity() {
        Intent intent = new Intent();
        Bundle bundle = getIntent().getExtras();
        // If BindWeChatInterceptor interrupted the current action chain, restart it before
        // finishing; onBackPressed cancels it instead.
        if (ActionUtils.interceptBy(BindWeChatInterceptor.class)) {
            ActionUtils.reStartBreakIntercept();
        }
        finish();
    }


    @Override
    public void showProgressDialog(String content) {
        mpd = new ProgressDialogUtil(UserBindingWeChatActivity.this);
        mpd.showDialog(content);
    }

    @Override
    public void onTokenOverdue(String token) {
        // Opens login with the loginTipsTask hint, then closes through finishActivity, which also
        // restarts an intercepted action.
        Bundle bundle = new Bundle();
        bundle.putString("loginTipsType", "loginTipsTask");
        LoginLoadingActivity.smartStartLoginPage(mContext, bundle);
        finishActivity();
    }

    @Override
    public void showDialog(final int type, final String tips, final int award) {
        // type is a string resource id used as the dialog title; the dialog is skipped while the
        // activity is finishing.
        if (!isFinishing()) {
            String title = getResources().getString(type);
            UserModelUtils.showSimpleDialog(mContext, title, tips);
        }
    }

    @Override
    public void showToast(String tips) {
        // Posted to the UI thread so this method can also be called from a background callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UINormalToast.makeText(mContext, tips, 2000).show();
            }
        });

    }

    @Override
    public void bindSuccess() {
        UICustomToast.showToastWithDrawable(MApplication.mContext, R.string.bind_toast_tip, ContextCompat.getDrawable(MApplication.mContext, R.drawable.ic_success_light_32), 2000).show();
        // Waits 2000 ms, the same length as the toast, then finishes and posts the event only if
        // the activity has not already finished.
        mContentView.postDelayed(() -> {
            if (!ActivityUtil.activityIsFinish(this)) {
                finishActivity();
                sendSuccessEvent();
            }
        }, 2000);
    }


    public void sendSuccessEvent() {
        //发送绑定成功事件
        BaseEvent baseEvent = new BaseEvent();
        // Subscribers on RxBus tell the bind-success event apart by requestTag 129.
        baseEvent.requestTag = 129;
        RxBus.getDefault().post(baseEvent);
    }

    @Override
    public void hideProgress() {
        // Returns quietly when no dialog has been shown yet.
        if (null == mpd) {
            return;
        }
        mpd.dismissDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mpd != null) {
            // Cleared and nulled so the dialog is not kept past the activity.
            mpd.clear();
            mpd = null;
        }
        mPresenter.removeAuthoredListener();
    }

    @Override
    public void onBackPressed() {
        if (ActionUtils.interceptBy(BindWeChatInterceptor.class)) {
            ActionUtils.cancelBreakIntercept();
        }
        super.onBackPressed();
    }
}
