/*
 * Drives the new-user screen. refresh starts the user-info, entry-list and banner loads, while
 * loadKingKong and loadNewFriendCount are public calls made separately. Each network call
 * registers its subscription with requestController and reports through INewUserView, so results
 * reach the view in whatever order the responses arrive. The pvId given at construction is reused
 * by the banner and KingKong requests. Bus events arrive through onEvent, which either reloads the
 * friend count or puts the view into its error state.
 */
package com.sohu.businesslibrary.newUserModel.iPresenter;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.GetUserBannerBean;
import com.sohu.businesslibrary.commonLib.bean.NewFriendCountBean;
import com.sohu.businesslibrary.commonLib.bean.UserIdiotBean;
import com.sohu.businesslibrary.commonLib.bean.request.KingKongBean;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.businesslibrary.newUserModel.iInteractor.NewUserInteractor;
import com.sohu.businesslibrary.newUserModel.iView.INewUserView;
import com.sohu.businesslibrary.routeModel.mobile_action.H5ActionUtil;
import com.sohu.businesslibrary.userModel.net.UserModelNetManager;
import com.sohu.businesslibrary.userModel.utils.UserModelUtils;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class NewUserPresenter extends BasePresenter<INewUserView, NewUserInteractor> {
    private static final String TAG = "NewUserPresenter";
    /**
     * Set once in the constructor and passed unchanged to getUserBanner and getKingKongBean.
     */
    private String pvId;

    public NewUserPresenter(INewUserView mView, String pvId) {
        super(mView);
        this.pvId = pvId;
    }


    /**
     * Called at the end of refresh, after the loads have only been started, not completed.
     */
    private void resetView() {
        view.resetState();
    }

    /**
     * Builds a fixed list of three entries locally, with no request; each pairs a drawable, a
     * label read from the application's string resources and a route. The invite route is built
     * from the invite URL stored in BusinessPrefs at call time, converted by H5ActionUtil.
     */
    private void loadIdiotEntries() {
        view.showIdiots(new ArrayList<UserIdiotBean>() {
            {
                add(new UserIdiotBean(R.drawable.animation_reward_png_02, CommonLibrary.getInstance().getApplication().getString(R.string.qrcode_title), Constants.RoutePath.QRCODE_PAGE));
                add(new UserIdiotBean(R.drawable.ic_invitebag_small, CommonLibrary.getInstance().getApplication().getString(R.string.user_invite), H5ActionUtil.convertToH5Action(BusinessPrefs.getInviteUrl(), true)));
                // The square route is the constant path with the name=recommend query part
                // appended.
                add(new UserIdiotBean(R.drawable.ic_guess_small, CommonLibrary.getInstance().getApplication().getString(R.string.discuss_the_square), Constants.RoutePath.DISCUSS_SQUARE_PAGE + "&name=recommend"));
            }
        });
    }

    private void loadUserInfo() {
        // Sends an empty CommonRequest; the chained calls take a Schedulers worker and the Android
        // main thread, and the callbacks below update the view.
        UserModelNetManager.getUserApi().getUserInfo(new CommonRequest()).H5(Schedulers.d()).Z3(AndroidSchedulers.mainThread()).subscribe(new BaseResponseSubscriberX<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adds this request to the presenter's shared requestController along with every
                // other request it starts.
                requestController.addDisposable(d);
            }

            @Override
            public void onSuccess(UserEntity obj) {

                // Saved before the view or bus listeners see it, so anything reading
                // UserInfoManager afterwards gets the fresh entity.
                UserInfoManager.saveUserInfo(obj);

                view.showUserInfo(obj);

                // Only the exact string "1" counts as bound; null or any other value skips
                // onUserBound.
                if ("1".equals(obj.getIsBind())) {
                    UserModelUtils.onUserBound();
                }

                // Broadcasts the fresh entity on RxBus as the payload of an event of type 64, so
                // other subscribers get it without making their own request.
                BaseEvent event = new BaseEvent();
                event.eventType = 64;
                event.payload = obj;
                RxBus.getInstance().post(event);

            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable e) {
                // Failures are only logged; the view is not told and keeps whatever it showed
                // before.
                LogUtil.logInfoWithTag(TAG, "onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + e + "]");
            }

            @Override
            public void onTokenOverdue(String msg) {

            }
        });
    }

    private void loadBanner() {
        // Unlike loadUserInfo, no schedulers are chained here; the observable from getUserBanner
        // is subscribed as returned.
        UserModelNetManager.getUserBanner(pvId).subscribe(new BaseResponseSubscriberX<GetUserBannerBean>() {
                                                              @Override
                                                              public void onSubscribe(Disposable d) {
                                                                  requestController.addDisposable(d);
                                                              }

                                                              @Override
                                                              public void onSuccess(GetUserBannerBean obj) {
                                                                  // The content list goes to the view as received and
                                                                  // is not checked for null or empty here.
                                                                  view.showBanners(obj.getContent());
                                                              }

                                                              @Override
                                                              public void onFailed(int errorCode, String errorMessage, Throwable e) {
                                                                  LogUtil.logInfoWithTag(TAG, "onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + e + "]");
                                                              }
                                                          }
        );
    }


    @Override
    protected void onEvent(BaseEvent baseEvent) {
        // Type 55 reloads the friend count, types 56, 60, 140 and 141 all put the view into its
        // error state, and any other type is ignored.
        switch (baseEvent.eventType) {
            case 55:
                loadNewFriendCount();
                break;
            case 56:
            case 60:
            case 140:
            case 141:
                view.showError();
                break;

        }
    }

    @Override
    protected NewUserInteractor createInteractor(RXCallController rxController) {
        return new NewUserInteractor(rxController);
    }

    public void refresh() {
        // When logged out, the locally stored user entity is shown at once, before any response
        // arrives.
        if (UserInfoManager.isLoggedIn()) {
            loadUserInfo();
        } else {
            view.showUserInfo(UserInfoManager.getUserInfo());
        }

        // Runs whether or not the branch above has already started a request.
        loadUserInfo();
        loadIdiotEntries();
        loadBanner();
        resetView();
    }

    /**
     * 获取金刚位数据
     */
    public void loadKingKong() {
        UserModelNetManager.getKingKongBean(pvId).subscribe(new BaseResponseSubscriberX<KingKongBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                requestController.addDisposable(d);
            }

            @Override
            public void onSuccess(KingKongBean kingKongBean) {
                // A null bean, null content or an empty content list is only logged, and
                // showKingKong is not called.
                if (kingKongBean == null || kingKongBean.getContent() == null || kingKongBean.getContent().size() == 0) {

                    LogUtil.logInfoWithTag(TAG, "kingKongBean data is empty");
                    return;
                }

                view.showKingKong(kingKongBean);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable e) {
                LogUtil.logInfoWithTag(TAG, "onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + e + "]");
            }
        });
    }

    /**
     * 查询新朋友数量
     */
    public void loadNewFriendCount() {
        // Sends no pvId, unlike the banner and KingKong requests.
        UserModelNetManager.getNewFriendsCount()
                .subscribe(new BaseResponseSubscriberX<NewFriendCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestController.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(NewFriendCountBean obj) {
                        view.showNewFriendCount(obj);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable e) {
                        // Unlike the other loads, a failure here reaches the user through
                        // showError instead of only being logged.
                        view.showError();
                    }
                });
    }
}
