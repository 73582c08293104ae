/*
 * Shows the signed-in user's account panel and acts as the view for the AccountPresenter that
 * createPresenter returns. When the presenter delivers account data, showAccount updates the
 * stored user's nickname and avatar and refreshes the panel. Each resume while logged in posts a
 * type 88 event on the RxBus. setLoading asks PolicySwitches about policy 2 before deciding
 * whether the message prompt shows. The views are filled by ButterKnife in onCreate after
 * super.onCreate returns.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.support.PolicySwitches;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.LoadingDialog2;
import com.sohu.quicknews.userModel.cache.HeadPhotoLoader;
import com.sohu.quicknews.userModel.presenter.AccountPresenter;
import com.sohu.quicknews.userModel.view.AccountView;
import com.sohu.quicknews.userModel.widge.UserPanelLayout;
import com.sohu.uilib.widget.toast.ToastUtils;

/**
 * 用户中心Activity
 */
public class UserHomeActivity extends BaseActivity implements AccountView {


    Unbinder unbinder;
    @BindView(R.id.ll_user_panel)
    UserPanelLayout llParentlayout;
    @BindView(R.id.iv_back)
    ImageView lvBack;

    LoadingDialog2 progressDialog;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can override it and supply a different
        // AccountPresenter.
        return newPresenter();
    }

    public static void start(Context context) {
        // A plain intent with no extras, so the screen reads everything from UserInfoManager and
        // the presenter.
        Intent intent = new Intent(context, UserHomeActivity.class);

        context.startActivity(intent);
    }

    protected AccountPresenter newPresenter() {
        return new AccountPresenter(this);
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.user_activity_home;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setSwipeEnabled(true);
        this.setSwipeAnyWhere(true);
        setLayoutType(1);
    }

    @Override
    protected void setListener() {
        // The back arrow just finishes the activity, through the debounced listener.
        lvBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills llParentlayout and lvBack through UserHomeActivity_ViewBinding, using the window's
        // decor view as the search root.
        ButterKnife.bind(this);

    }

    @Override
    public void showAccount(AccountEntity accountEntity) {
        UserEntity user = UserInfoManager.getCurrentUser();
        //检查用户信息更新
        if(accountEntity.getNick()!= null && !accountEntity.getNick().equals(user.getNick())
                && accountEntity.getNickCheckStatus() == 0){
            user.setNick(accountEntity.getNick());
            // Saved at once so later reads of UserInfoManager see the new nickname.
            UserInfoManager.saveUserInfo(user);
            llParentlayout.getUserNameTextView().setText(user.getNick());
        }
        // Same rule for the avatar; the head image is reloaded only after the new pic has been
        // saved.
        if(accountEntity.getPic() != null && !accountEntity.getPic().equals(user.getPic())
                && accountEntity.getPicCheckStatus() == 0){
            user.setPic(accountEntity.getPic());
            UserInfoManager.saveUserInfo(user);
            HeadPhotoLoader.loadHeadPhoto(mContext, llParentlayout.getUserHeadImageView(), true);

        }

    }

    @Override
    public void setLoading(final boolean isLoading) {
        //检查协议，是否关闭
        PolicySwitches.requestPolicyState(2, new PolicySwitches.PolicyStateListener() {
            @Override
            public void onPolicyState(int state) {
                // Any nonzero state hides the prompt whatever isLoading is; only state 0 lets
                // isLoading choose between showing and hiding it.
                if(state != 0){
                    llParentlayout.getMessageItem().hidePrompt();
                    return;
                }

                if(isLoading){
                    llParentlayout.getMessageItem().showPrompt();
                }else{
                    llParentlayout.getMessageItem().hidePrompt();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users get no refresh event on resume.
        if(UserInfoManager.isLoggedIn())
            postRefreshEvent();
    }

    private void postRefreshEvent() {
        EventItem refreshEvent = new EventItem();
        // Subscribers on the RxBus select this refresh by the type value 88.
        refreshEvent.type = 88;
        RxBus.getInstance().post(refreshEvent);
    }

    @Override
    public void showMessage(String msg) {
        // Each call builds a new dialog and keeps only the latest in progressDialog, which is the
        // one hideProgress dismisses.
        progressDialog = new LoadingDialog2(this);
        progressDialog.showLoading(msg);
    }

    @Override
    public void showToast(final String message) {
        // Posted to the UI thread so callers on any thread can request the toast, which uses the
        // application context and a 2000 ms duration.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.makeToast(MApplication.mContext, message, 2000).display();
            }
        });
    }

    @Override
    public void onRefresh() {
        llParentlayout.applyIconsAlt();
    }

    @Override
    public void hideLoading() {
        llParentlayout.applyIconsNormal();
    }

    @Override
    public void hideProgress() {

        super.hideProgress();
        // Null when showMessage has never run, so there is no dialog to dismiss.
        if(progressDialog == null)
            return;
        progressDialog.dismissLoading();

    }


}
