/*
 * Shows the earning user's home page: an avatar and nickname header, money, gold and apprentice
 * totals, and a task center child fragment. Views are bound in onCreateView, and the task center
 * is attached once in onLazyLoad. onRefreshData routes every tap through one listener into
 * onViewClick. Account totals arrive through updateAccountInfo from the EarnUserHomePresenter,
 * which onResume and onHiddenChanged ask to reload while a session token exists. Without a token,
 * onResume resets the header to login-prompt placeholders, and taps on the account tiles lead to
 * login instead.
 */
package com.sohu.quicknews.userModel.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.utils.NumberFormatUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.api.IpApi;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.interfaces.ExposureTracker;
import com.sohu.quicknews.commonLib.mvp.base.BasePresenter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.login.LoginUtils;
import com.sohu.quicknews.reportModel.manager.ReportManager;
import com.sohu.quicknews.taskCenterModel.fragment.TaskCenterFragment;
import com.sohu.quicknews.userModel.activity.MessageActivity;
import com.sohu.quicknews.userModel.activity.UserIncomeActivity;
import com.sohu.quicknews.userModel.activity.UserInfoActivity;
import com.sohu.quicknews.userModel.activity.UserSettingActivity;
import com.sohu.quicknews.userModel.bean.AccountEntity;
import com.sohu.quicknews.userModel.presenter.EarnUserHomePresenter;
import com.sohu.quicknews.userModel.utils.UserHeadLoader;
import com.sohu.quicknews.userModel.utils.UserManager;
import com.sohu.quicknews.userModel.view.EarnUserHomeView;

/**
 * @说明 赚钱用户主页
 */

public class EarnUserHomeFragment extends BaseFragment implements EarnUserHomeView {

    @BindView(R.id.setting_btn)
    ImageView settingBtn;
    @BindView(R.id.head_image)
    ImageView userHead;
    @BindView(R.id.news_btn)
    ImageView newsButton;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.money_title)
    TextView moneyTitle;
    @BindView(R.id.gold_title)
    TextView goldTitle;
    @BindView(R.id.apprentice_title)
    TextView apprenticeTitle;
    @BindView(R.id.cashLayout)
    LinearLayout cashLayout;
    @BindView(R.id.goldLayout)
    LinearLayout goldLayout;
    @BindView(R.id.prenticeLayout)
    LinearLayout prenticeLayout;

    @BindView(R.id.news_red_hint)
    ImageView redNewsHintView;

    /**
     * One listener is shared by all six clickable views, and onViewClick tells them apart by view
     * id.
     */
    SingleClickHelper.OnClickListener clickListener;

    /**
     * Set in onLazyLoad and used only to forward activity results; it is null until then.
     */
    TaskCenterFragment taskCenterFragment;

    /**
     * initPresenter returns this object, and later code casts mPresenter back to
     * EarnUserHomePresenter, so this type must stay.
     */
    protected EarnUserHomePresenter createPresenter() {
        return new EarnUserHomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_user_earn;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; before this call they are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        // The tag lookup keeps a single task center. On first load one is created and added to
        // fragment_container. If the child manager already holds one under "taskCenter", for
        // example after restoring state, that one is reused instead of adding a second.
        if (getChildFragmentManager().findFragmentByTag("taskCenter") == null) {
            taskCenterFragment = new TaskCenterFragment();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, taskCenterFragment, "taskCenter");
            fragmentTransaction.commit();
        } else {
            taskCenterFragment = (TaskCenterFragment) getChildFragmentManager().findFragmentByTag("taskCenter");
        }
    }

    @Override
    protected void onLazyStop() {

    }

    @Override
    protected void onRefreshData() {
        // Builds a fresh listener on each refresh and hands it to SingleClickHelper for each of
        // the six tappable views.
        clickListener = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClick(view);
            }
        };
        SingleClickHelper.click(userHead, clickListener);
        SingleClickHelper.click(settingBtn, clickListener);
        SingleClickHelper.click(newsButton, clickListener);
        SingleClickHelper.click(cashLayout, clickListener);
        SingleClickHelper.click(goldLayout, clickListener);
        SingleClickHelper.click(prenticeLayout, clickListener);
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    /**
     * The host activity must implement ExposureTracker; otherwise this cast throws
     * ClassCastException.
     */
    @Override
    public ExposureTracker getExposureTracker() {
        return (ExposureTracker) getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (taskCenterFragment != null)
            taskCenterFragment.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Treats the user as logged in when the stored session token is non-empty. In that case it
     * opens the profile screen; otherwise it starts the login flow, passing 4.
     */
    private void openUserInfoOrLogin() {
        if (!TextUtils.isEmpty(UserManager.getUserInfo().getAppSessionToken())) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        } else {
            LoginUtils.toLogin(mContext, 4);
        }
    }

    /**
     * Dispatches by view id. The cash, gold, apprentice and message entries each report their
     * event number before checking login, so the report goes out even when the user is sent to
     * login. Those entries check UserManager.isLogin(), and their fallback checks again using the
     * session token. The settings button opens with no login check and no report.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.head_image:
                //登录
                openUserInfoOrLogin();
                break;
            case R.id.cashLayout:
                ReportManager.getInstance().report(9, null);
                if (UserManager.isLogin()) {
                    Intent cashIntent = new Intent(getActivity(), UserIncomeActivity.class);
                    // The cash tile passes IncomeType 1 and the gold tile passes 2 to the same
                    // UserIncomeActivity.
                    cashIntent.putExtra("IncomeType", 1);
                    startActivity(cashIntent);
                } else {
                    openUserInfoOrLogin();
                }
                break;
            case R.id.goldLayout:
                ReportManager.getInstance().report(10, null);
                if (UserManager.isLogin()) {
                    Intent cashIntent = new Intent(getActivity(), UserIncomeActivity.class);
                    cashIntent.putExtra("IncomeType", 2);
                    startActivity(cashIntent);
                } else {
                    openUserInfoOrLogin();
                }
                break;
            case R.id.prenticeLayout:
                ReportManager.getInstance().report(11, null);
                if (UserManager.isLogin()) {
                    Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    // The page address is the IpApi.url prefix followed by the apprenticeList
                    // string resource.
                    intent.putExtra("url", IpApi.url + mContext.getResources().getString(R.string.apprenticeList));
                    startActivity(intent);
                } else {
                    openUserInfoOrLogin();
                }
                break;
            case R.id.setting_btn:
                startActivity(new Intent(getActivity(), UserSettingActivity.class));
                break;
            case R.id.news_btn:
                ReportManager.getInstance().report(8, null);
                if (UserManager.isLogin()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    openUserInfoOrLogin();
                }
                break;
        }
    }

    /**
     * Shortens long nicknames by byte length in the default charset (UTF-8 on Android), not by
     * character count. Eight Chinese characters take 24 bytes, which is over 21, so the first six
     * characters plus "..." are shown. A ten-letter ASCII name is 10 bytes and stays whole. One
     * UTF-16 char needs at most 3 bytes, so more than 21 bytes means at least 8 chars, and
     * substring(0, 6) stays in range. Expects a non-null nick.
     */
    private String abbreviateNick(String nick) {
        int n = nick.getBytes().length;
        if (n > 21) {
            return nick.substring(0, 6) + "...";
        } else {
            return nick;
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void updateAccountInfo(AccountEntity accountEntity) {
        // Money is divided by 100 before formatting, so 1234 becomes 12.34. Gold and apprentice
        // counts are formatted as they are.
        moneyTitle.setText(NumberFormatUtils.formatMoney(((double) accountEntity.getMoney() / 100.0)));
        goldTitle.setText(NumberFormatUtils.formatCount(accountEntity.getGold()));
        apprenticeTitle.setText(NumberFormatUtils.formatCount(accountEntity.getSlaves()));
    }

    @Override
    public void showNewsRedHint() {
        if (redNewsHintView != null) {
            redNewsHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!TextUtils.isEmpty(UserManager.getUserInfo().getAppSessionToken())) {
                if (mPresenter != null) {
                    ((EarnUserHomePresenter) mPresenter).loadAccountInfo();
                    if (userName != null && userHead != null) {
                        UserHeadLoader.loadUserHead(mContext, userHead, true);
                        userName.setText(abbreviateNick(UserManager.getUserInfo().getNick()));
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, because onHiddenChanged refreshes the page when it is shown. The
        // avatar is loaded whether or not a token exists.
        if (!isHidden()) {
            String token = UserManager.getUserInfo().getAppSessionToken();
            UserHeadLoader.loadUserHead(mContext, userHead, true);
            if (!TextUtils.isEmpty(token)) {
                userName.setText(abbreviateNick(UserManager.getUserInfo().getNick()));
                ((EarnUserHomePresenter) mPresenter).loadAccountInfo();
                // The red hint follows hasNewMessage() on every resume, so a hint shown earlier by
                // showNewsRedHint is cleared if the presenter now reports none.
                if (((EarnUserHomePresenter) mPresenter).hasNewMessage()) {
                    redNewsHintView.setVisibility(View.VISIBLE);
                } else {
                    redNewsHintView.setVisibility(View.GONE);
                }
            } else {
                // Logged out: shows the login prompt, a zero money value formatted like real
                // amounts, zero counts, and hides the message hint.
                userName.setText(R.string.check_login);
                moneyTitle.setText(NumberFormatUtils.formatMoney(0.0));
                goldTitle.setText(String.valueOf(0));
                apprenticeTitle.setText(String.valueOf(0));
                redNewsHintView.setVisibility(View.GONE);
            }
        }
    }


}
