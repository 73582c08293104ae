/*
 * Screen for binding a WeChat account, reachable through the bind_wechat action route. The submit
 * button first makes sure the privacy policy is agreed, showing the agreement dialog if needed,
 * and then calls mPresenter.authorizeWechat. BindingWeChatPresenter reports back through the
 * UserBindingWeChatView methods: progress, dialogs, toasts, bindSuccess and onTokenOverdue. On
 * success, a toast is shown and, 2000 ms later, the screen finishes and posts an RxBus event of
 * type 129. When BindWeChatInterceptor is the current interceptor, finishing lets the waiting
 * navigation proceed, while back cancels it.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.utils.PrivacyPolicyDialogUtil;
import com.sohu.businesslibrary.commonLib.utils.actionutils.intercepter.BindWeChatInterceptor;
import com.sohu.businesslibrary.userModel.iPersenter.BindingWeChatPresenter;
import com.sohu.businesslibrary.userModel.iView.UserBindingWeChatView;
import com.sohu.businesslibrary.userModel.utils.UserModelUtils;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.UICustomToast;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * Other code can open this screen by routing to this path with Actions, as onTokenOverdue does for
 * the login screen.
 */
@Action(path = {"infonews://sohu.com/native/bind_wechat"})
public class UserBindingWeChatActivity extends BaseActivity<BindingWeChatPresenter> implements UserBindingWeChatView {
    public static final int BIND_WECHAT_RESULT_CODE = 101;
    private static final String TAG = "UserBindingWeChatA";
    ProgressDialogUtil mpd;
    @BindView(5359)
    UINavigation navigationBar;
    @BindView(4171)
    Button submitBtn;
    @BindView(5994)
    TextView tvTip;
    SingleClickHelper.OnClickListener singleOnClick;
    private int BIND_WECHAT_AWARD = 0;

    // Joins the lead-in, the quoted account name and the ending into one string, then colors only
    // the account name with the skin's cl_blue1. The lead-in is 8 characters and the quoted name
    // is 6, so the span covers indexes 8 to 14 of the 23-character text.
    public static SpannableStringBuilder getFormatTip() {
        String account = "\"示例新闻\"";
        String accountStr = new String(account);
        String str = "如有疑问，请联系";
        String tips = new String(str);
        String end = "公众号，留言咨询。";
        SpannableStringBuilder builder = new SpannableStringBuilder(tips + accountStr + end);
        int start = tips.length();
        int accountEnd = start + accountStr.length();
        // This guard returns the text uncolored if the span end would pass the end of the builder.
        if (accountEnd > builder.length()) {
            return builder;
        }
        //ForegroundColorSpan 为文字前景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(InfoNewsSkinManager.getSkinColor
                (R.color.cl_blue1));
        //单独设置标记语的颜色
        builder.setSpan(foregroundColorSpan, start, accountEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    // If the user agrees, the flow continues into the same authorizeWechat call as the
    // already-agreed path; disagreeing only logs.
    private void showPrivatePolicyDialog() {
        PrivacyPolicyDialogUtil.showPrivacyPolicyDialog(mContext,
                new PrivacyPolicyDialogUtil.PrivacyPolicyListener() {
                    @Override
                    public void onDisagree() {
                        LogUtil.logInfoWithTag(TAG, "onLeftBtnClicked() called");
                    }

                    @Override
                    public void onAgree() {
                        mPresenter.authorizeWechat();
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UserBindingWeChatActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void bindSuccess() {
        UICustomToast.showToast(CommonLibrary.getInstance().getApplication(), R.string.bind_toast_tip, ContextCompat
                .getDrawable(CommonLibrary.getInstance().getApplication(), R.drawable.ic_success_light_32), 2000.0F).show();

        // The delay gives the 2000 ms success toast time to show. The availability check skips
        // finishing and the event if the activity is already gone by then.
        mContentView.postDelayed(() -> {
            if (!ActivityUtil.isUnavailable(this)) {
                finishActivity();
                sendSuccessEvent();
            }
        }, 2000);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_binding_wechat;
    }

    @Override
    public void finishActivity() {
        // Proceeding before finish lets the navigation held by BindWeChatInterceptor continue;
        // onTokenOverdue also arrives here, so it proceeds the chain too.
        if (InterceptorUtils.isCurrentInterceptor(BindWeChatInterceptor.class)) {
            InterceptorUtils.proceed();
        }
        UserBindingWeChatActivity.this.finish();
    }

    @Override
    public void hideProgress() {
        if (mpd == null) {
            return;
        }
        mpd.hide();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        navigationBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).addCloseButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both left buttons call onBackPressed, and the second left view, added by addCloseButton,
        // is kept INVISIBLE.
        navigationBar.getLeftViews().get(1).setVisibility(View.INVISIBLE);
        tvTip.setText(getFormatTip());
    }

    @Override
    public void onBackPressed() {
        // Leaving with back cancels every pending interception, so the navigation that waited on
        // binding does not go on.
        if (InterceptorUtils.isCurrentInterceptor(BindWeChatInterceptor.class)) {
            InterceptorUtils.cancelAll();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mpd != null) {
            mpd.destroy();
            mpd = null;
        }
        // This runs after mpd is destroyed, and it runs even if no progress dialog was ever shown.
        mPresenter.clearAuthListener();
    }

    @Override
    public void onTokenOverdue(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("loginTipsType", "loginTipsTask");
        // Routes to the login screen, then finishes this one through finishActivity.
        Actions.build("infonews://sohu.com/native/login")
                .withContext(mContext)
                .navigationWithoutResult();
        finishActivity();
    }

    public void sendSuccessEvent() {
        BaseEvent baseEvent = new BaseEvent();
        // Event type 129 is what this screen posts on RxBus after a successful bind; subscribers
        // key on that number.
        baseEvent.eventType = 129;
        RxBus.getInstance().post(baseEvent);
    }

    @Override
    protected void setListener() {
        // Debounced, so repeated taps do not start several authorizations. PrivacyPolicyManager
        // decides whether the agreement dialog is needed first.
        submitBtn.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                //判断是否同意隐私政策，没同意显示隐私政策协议
                if (!PrivacyPolicyManager
                        .isPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY)) {
                    showPrivatePolicyDialog();
                } else {
                    mPresenter.authorizeWechat();
                }
            }
        });
    }

    @Override
    public void showDialog(int titleID, String text, int buttonTextID) {
        // No dialog is shown once the activity is finishing. Only titleID and text are used;
        // buttonTextID is passed along to nothing.
        if (!isFinishing()) {
            UserModelUtils.showTipDialog(mContext, getResources().getString(titleID), text);
        }
    }

    @Override
    public void showProgressDialog(String title) {
        // Each call creates a new ProgressDialogUtil and replaces mpd, and hideProgress and
        // onDestroy act only on the latest one.
        mpd = new ProgressDialogUtil(this);
        mpd.showMessage(title);
    }

    @Override
    public void showPrompt(String prompt) {
        UINormalToast.makeText(mContext, prompt, 2000.0F).show();
    }

    @Override
    public void showToast(final String message) {
        // Posting through runOnUiThread lets the presenter call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UINormalToast.makeText(mContext, message, 2000.0F).show();
            }
        });
    }

    @Override
    protected BindingWeChatPresenter createPresenter() {
        return new BindingWeChatPresenter(this, this);
    }
}
