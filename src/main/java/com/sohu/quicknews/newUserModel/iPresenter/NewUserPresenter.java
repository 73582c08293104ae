/*
 * Presenter that fills the new-user screen: initData fires four loaders plus a gray-test trigger,
 * and each loader pushes its result to the INewUserView held in mView. Three loaders go to the
 * network through UserModelNetManager and answer asynchronously, so their show calls can reach the
 * view in any order. The shortcut list and the gray-test dialog are delivered synchronously inside
 * initData. Every network subscription hands its Disposable to the shared rxController. The pvId
 * given at construction is sent with the banner and KingKong requests, and getKingKongInfo is not
 * part of initData, so it must be called on its own.
 */
package com.sohu.quicknews.newUserModel.iPresenter;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.GetUserBannerBean;
import com.sohu.commonLib.bean.NewFriendCountBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.UserIdiotBean;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.newUserModel.iInteractor.NewUserInteractor;
import com.sohu.quicknews.newUserModel.iView.INewUserView;
import com.sohu.quicknews.routeModel.routes.CommonDialogRoute;
import com.sohu.quicknews.routeModel.routes.H5Route;
import com.sohu.quicknews.routeModel.routes.MainTabRoute;
import com.sohu.quicknews.userModel.net.UserModelNetManager;
import com.sohu.quicknews.userModel.utils.UserModelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 处理View层与Model层循环交互逻辑
 * 1.接收View的交互请求
 * 2.将请求转发给Model层处理
 * 3.Model层处理完成后，接收Model层数据，进行逻辑处理
 * 4.将处理完成的结果给View层
 */
public class NewUserPresenter extends BasePresenter<INewUserView, NewUserInteractor> {
    private static final String TAG = "NewUserPresenter";
    /**
     * Page id passed through to the banner and KingKong requests; it is fixed for the life of the
     * presenter.
     */
    private String pvId;

    public NewUserPresenter(INewUserView view, String pvId) {
        super(view);
        this.pvId = pvId;
    }

    @Override
    protected NewUserInteractor createInteractor(RXCallController rxController) {
        return new NewUserInteractor(rxController);
    }

    /**
     * Bus events are ignored; this presenter only posts to RxBus, in getUserAssets.
     */
    @Override
    protected void eventCallBack(BaseEvent baseEvent) {

    }

    /**
     * Starts the loaders in this order, but only the shortcut list and the gray-test dialog are
     * sure to reach the view before this returns; the three network results arrive later, as each
     * request completes.
     */
    public void initData() {
        getUserAssets();
        getThreeIdiots();
        getUserBanner();
        getNewFriendsCount();
        getGrayTestInfo();
    }

    /**
     * 拉取用户信息，微信是否绑定等
     */
    private void getUserAssets() {
        // Unlike the other requests here, this chain sets its own threads: the request runs on the
        // io scheduler and the callbacks run on the Android main thread, so mView can be touched
        // in onSuccess.
        UserModelNetManager.getSafeUserModeNetApi().getUserInfo(new CommonRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<UserEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        rxController.addRxCall(disposable);
                    }

                    @Override
                    public void onSuccess(UserEntity userEntity) {
                        // The entity is saved before the view and the bus see it, so anything that
                        // reads UserInfoManager in response already gets the new data.
                        UserInfoManager.saveUserInfo(userEntity);
                        mView.showUserDetail(userEntity);
                        // Comparing from the literal side keeps a null bind flag from throwing;
                        // null, or any value other than "1", posts no binding event.
                        if ("1".equals(userEntity.getIsBind())) {
                            // 微信绑定成功广播通知刷新数据
                            UserModelUtils.bindingWechatEvent();
                        }

                        // Broadcasts the fetched entity on RxBus with requestTag 64, so
                        // subscribers that match on that tag receive it as data.
                        BaseEvent baseEvent =new BaseEvent();
                        baseEvent.requestTag = 64;
                        baseEvent.data = userEntity;
                        RxBus.getDefault().post(baseEvent);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                        // Failures are only logged; the view is not told and keeps whatever it
                        // showed before.
                        LogUtil.d(TAG, "onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + throwable + "]");
                    }

                    // Token expiry has an empty body, so nothing happens here.
                    @Override
                    public void onTokenOverdue(String s) {

                    }
                });
    }

    /**
     * 展示三个快捷入口
     */
    private void getThreeIdiots() {
        // Built with an anonymous ArrayList subclass whose initializer adds three entries in the
        // order face-to-face, invite, guess, each pairing a drawable, a localized label and a
        // route action.
        mView.showThreeIdiots(new ArrayList<UserIdiotBean>() {
            {
                add(new UserIdiotBean(R.drawable.ic_facebag_small, MApplication.mContext.getString(R.string.user_facebag), CommonDialogRoute.getFaceToFaceAction()));
                // The invite entry's target URL is read from BasicPrefs each time this runs, then
                // wrapped as an H5 route action.
                add(new UserIdiotBean(R.drawable.ic_invitebag_small, MApplication.mContext.getString(R.string.user_invite), H5Route.convertToAction(BasicPrefs.getInviteFriendsUrl(), true)));

                add(new UserIdiotBean(R.drawable.ic_guess_small, MApplication.mContext.getString(R.string.user_guess), MainTabRoute.getTrackAction()));
            }
        });
    }

    /**
     * 获取新好友数量
     */
    private void getNewFriendsCount() {
        // No schedulers are set here, so the thread that calls showNewUserCount depends on the
        // Observable that UserModelNetManager returns.
        UserModelNetManager.getNewFriendCount().subscribe(new BaseResponseSubscriberX<NewFriendCountBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                rxController.addRxCall(d);
            }

            @Override
            public void onSuccess(NewFriendCountBean data) {
                mView.showNewUserCount(data);
            }

            // Failures are dropped without logging.
            @Override
            public void onFailed(int code, String msg, Throwable e) {
            }
        });
    }

    /**
     * Public and not called from initData, so callers trigger it separately; it sends the same
     * pvId as the banner request.
     */
    public void getKingKongInfo() {
        UserModelNetManager.getKingKongBean(pvId).subscribe(new BaseResponseSubscriberX<KingKongBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                rxController.addRxCall(d);
            }

            @Override
            public void onSuccess(KingKongBean kingKongBean) {
                // A null bean, null content or empty content only logs, so showKingKong is reached
                // only when there is at least one content entry.
                if (kingKongBean == null || kingKongBean.getContent() == null || kingKongBean.getContent().size() == 0) {
                    LogUtil.d(TAG, "kingKongBean data is empty");
                } else {
                    mView.showKingKong(kingKongBean);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                LogUtil.d(TAG, "onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + throwable + "]");
            }
        });
    }

    /**
     * 获取用户中心推荐的Banner
     */
    private void getUserBanner() {
        UserModelNetManager.getUserBanner(pvId).subscribe(new BaseResponseSubscriberX<GetUserBannerBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                rxController.addRxCall(d);
            }

            @Override
            public void onSuccess(GetUserBannerBean data) {
                // Passes the bean's content list straight to showBanner.
                mView.showBanner(data.getContent());
            }

            @Override
            public void onFailed(int code, String msg, Throwable e) {
                LogUtil.d(TAG, "onFailed() called with: errorCode = [" + code + "], errorMessage = [" + msg + "], e = [" + e + "]");
            }
        });
    }



    /**
     * Makes no request; it only asks the view to show its gray-test dialog, which happens
     * synchronously during initData.
     */
    private void getGrayTestInfo() {
        mView.showGrayTestDialog();
    }
}
