/*
 * Shows the user home settings page: an avatar and nickname header, clear-cache, about and
 * feedback items, and a push-notification switch. initPresenter creates the UserHomePresenter kept
 * in presenter. onRefreshData wires the clicks and the push switch, and onResume refreshes the
 * header and the cache size shown on the clear item. Clearing the cache goes through a
 * confirmation dialog held in alertDialog, whose confirm handler clears both presenter-managed and
 * web caches. onPause disables the tappable items and onResume enables them again.
 */
package com.sohu.quicknews.userModel.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.router.core.Router;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.DetailWebView;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.interfaces.ExposureTracker;
import com.sohu.quicknews.commonLib.mvp.base.BasePresenter;
import com.sohu.quicknews.commonLib.utils.CacheManager;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.uilib.widget.toast.ToastUtils;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.login.LoginUtils;
import com.sohu.quicknews.userModel.activity.UserAboutActivity;
import com.sohu.quicknews.userModel.activity.UserInfoActivity;
import com.sohu.quicknews.userModel.bean.SettingInfoEntity;
import com.sohu.quicknews.userModel.presenter.UserHomePresenter;
import com.sohu.quicknews.userModel.utils.SettingsHelper;
import com.sohu.quicknews.userModel.utils.UserHeadLoader;
import com.sohu.quicknews.userModel.utils.UserManager;
import com.sohu.quicknews.userModel.view.UserHomeView;
import com.sohu.quicknews.userModel.widge.UserSettingImageItem;

public class UserHomeFragment extends BaseFragment implements UserHomeView {

    @BindView(R.id.user_head_icon)
    ImageView userHeadIcon;//用户头像
    @BindView(R.id.userName)
    TextView userName;//用户名
    @BindView(R.id.clear_item)
    UserSettingImageItem mClearItem;//清除缓存
    @BindView(R.id.aboutUsItem)
    UserSettingImageItem aboutUsItem;//关于我们
    @BindView(R.id.feedback)
    UserSettingImageItem feedBack;//反馈
    @BindView(R.id.push_info_item)
    UserSettingImageItem pushInfoItem;//推送开关
    @BindView(R.id.user_head_background)
    ImageView mUserHeadBackground;

    /**
     * The same object initPresenter returns, kept with its own type so calls need no cast.
     */
    UserHomePresenter presenter;
    /**
     * Holds the most recent dialog from showConfirmDialog; the clear-cache confirm handler
     * dismisses it through this field.
     */
    private AlertDialog alertDialog;
    SingleClickHelper.OnClickListener clickListener;
    CacheManager cacheManager;

    @Override
    protected BasePresenter initPresenter() {
        presenter = new UserHomePresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_user;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onRefreshData() {
        clickListener = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClick(view);
            }
        };
        SingleClickHelper.click(userHeadIcon, clickListener);
        SingleClickHelper.click(mClearItem, clickListener);
        SingleClickHelper.click(aboutUsItem, clickListener);
        SingleClickHelper.click(feedBack, clickListener);
        // The avatar and the name lead to the same place: both end in openUserInfoOrLogin.
        SingleClickHelper.click(userName, clickListener);

        //设置推送
        final SettingInfoEntity settingInfo = SettingsHelper.getSettingInfo();
        // The settings object read once above is captured by this listener, which updates it and
        // saves it on every toggle.
        pushInfoItem.setSimpleSwitchOnClickListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingInfo.setPushinfo(isChecked);
                SettingsHelper.saveSettingInfo(settingInfo);
            }
        });
        // The switch starts from the saved push setting.
        pushInfoItem.setSimpleSwitchCheck(settingInfo.getPushinfo());

    }

    @Override
    protected void onLazyStop() {

    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public ExposureTracker getExposureTracker() {
        // The host activity must implement ExposureTracker; otherwise this cast throws
        // ClassCastException.
        return (ExposureTracker) getActivity();
    }


    private void openUserInfoOrLogin() {
        // A non-empty session token counts as logged in; without one, login is started, passing 4.
        if (!TextUtils.isEmpty(UserManager.getUserInfo().getAppSessionToken())) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        } else {
            LoginUtils.toLogin(mContext, 4);
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.user_head_icon:
                openUserInfoOrLogin();
                break;
            case R.id.clear_item:
                // The escaped string is the dialog title. The confirm handler clears the caches,
                // then dismisses the dialog and shows a completion toast.
                showConfirmDialog("\u786e\u5b9a\u6e05\u9664\u7f13\u5b58", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清除缓存
                        presenter.clearCache(mClearItem);
                        DetailWebView.clearWebCache();
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        ToastUtils.show(MApplication.mContext, R.string.clear_complete, 2000f);
                    }
                });
                break;
            case R.id.aboutUsItem:
                startActivity(new Intent(getActivity(), UserAboutActivity.class));
                break;
            case R.id.feedback:
                // Feedback opens through the router path /feedback/main instead of through an
                // activity class.
                Router.getInstance().build("/feedback/main").navigation(mContext);
                break;
            case R.id.userName:
                openUserInfoOrLogin();
                break;
        }
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.show(MApplication.mContext, msg, 2000f);
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showWarningMessage(String msg) {

    }

    /**
     * Creates a new dialog on each call and stores it in alertDialog. show() must come before
     * setContentView, because AlertDialog installs its own layout when first shown and would
     * replace content set earlier. The layout must contain alert_title, check_btn and cancel_btn.
     * Cancel only dismisses, while check runs the given listener, which must do its own
     * dismissing.
     */
    private void showConfirmDialog(String confirmText, View.OnClickListener listener) {
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_corner);
        alertDialog.getWindow().setContentView(R.layout.widge_alert_dialog_item);
        TextView title = (TextView) alertDialog.getWindow().findViewById(R.id.alert_title);
        title.setText(confirmText);
        alertDialog.getWindow().findViewById(R.id.check_btn).setOnClickListener(listener);
        alertDialog.getWindow().findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void refreshData() {
        if (cacheManager != null) {
            cacheManager.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The avatar and background always reload, and the name shows the
        // unshortened nickname with a token or the login prompt without one. The clear item's
        // cache size is also reloaded.
        String token = UserManager.getUserInfo().getAppSessionToken();
        UserHeadLoader.loadUserHeadWithBackground(getActivity(), userHeadIcon, mUserHeadBackground, true);
        if (!TextUtils.isEmpty(token)) {
            userName.setText(UserManager.getUserInfo().getNick());
        } else {
            userName.setText(R.string.check_login);
        }
        presenter.loadCacheSize(mClearItem);
        // Re-enables exactly the items that onPause() disables, so the two lists must stay in step. The
        // push switch is in neither list.
        userHeadIcon.setEnabled(true);
        userName.setEnabled(true);
        mClearItem.setEnabled(true);
        aboutUsItem.setEnabled(true);
        feedBack.setEnabled(true);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Disabled views ignore taps, so none of these items can open a screen or dialog between
        // this pause and the next resume.
        userHeadIcon.setEnabled(false);
        userName.setEnabled(false);
        mClearItem.setEnabled(false);
        aboutUsItem.setEnabled(false);
        feedBack.setEnabled(false);
    }
}
