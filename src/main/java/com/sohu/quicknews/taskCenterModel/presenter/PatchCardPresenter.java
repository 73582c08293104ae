/*
 * Loads the user's patch cards, exchanges a card for an activity and config, and fetches sign-in
 * info, passing each result or bus event to a TaskPatchView. Each request method builds a request
 * bean from the current user's id and session token, then subscribes to a PatchCardModel or
 * UserSignUtil observable. Each subscription is registered through addDisposable so the base
 * presenter holds it. Server replies are sorted by errorCode: 0 shows data, 2 calls showPatchError
 * with an empty message, and any other code goes to a loaded-state or failure callback on the
 * view.
 */
package com.sohu.quicknews.taskCenterModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.taskCenterModel.bean.ExchangePatchCardBean;
import com.sohu.quicknews.taskCenterModel.bean.PatchCardData;
import com.sohu.quicknews.taskCenterModel.service.PatchCardModel;
import com.sohu.quicknews.taskCenterModel.view.TaskPatchView;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.UserBaseBean;
import com.sohu.quicknews.userModel.util.UserSignUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Every view call below casts the inherited view to TaskPatchView, and the constructor performs
 * the same cast up front, so passing any other BaseView throws ClassCastException at construction
 * rather than later.
 */
public class PatchCardPresenter extends BasePresenter {


    private ArticleCache articleApi = new ArticleCache();

    @Override
    protected BaseModel createModel(DisposableManager manager) {
        // Delegates to createTaskModel so a subclass can override that one method; loadPatchCards
        // and exchangePatchCard cast model to PatchCardModel, so whatever is returned must be one.
        return this.createTaskModel(manager);
    }


    public PatchCardPresenter(BaseView view) {
        super((TaskPatchView) view);
    }


    protected PatchCardModel createTaskModel(DisposableManager manager) {
        return new PatchCardModel(manager);
    }


    @Override
    protected void onEvent(EventItem item) {
        // Events are matched by numeric type and unmatched types are ignored. Type 100 casts
        // item.data to String, so that event must carry a String or null; type 99 checks the
        // payload type first and silently drops the event if it is not a GetSignInfoBean.
        switch (item.type) {
            case 101:
                ((TaskPatchView) view).refreshPatchCards();
                break;
            case 60:
                ((TaskPatchView) view).showPatchError("");
                break;
            case 100:
                ((TaskPatchView) view).onPatchClaimed(item.position, (String) item.data);
                break;
            case 99:
                if (item.data instanceof GetSignInfoBean) {
                    ((TaskPatchView) view).showPatchSignInfoDays((GetSignInfoBean) item.data, item.position);
                }
                break;
        }

    }


    public void subscribeEvents() {
        // A success shows the returned sign-in info; a plain failure message goes to
        // showPatchError, while an error or a failure that carries a bean both show null sign
        // info, discarding that bean.
        UserSignUtil.requestSignInInfo().subscribe(new ResponseCallback<GetSignInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(GetSignInfoBean bean) {
                ((TaskPatchView) view).showPatchSignInfo(bean);
            }

            @Override
            public void onFailure(String msg) {
                ((TaskPatchView) view).showPatchError(msg);
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                ((TaskPatchView) view).showPatchSignInfo(null);
            }

            @Override
            public void onFailure(String message, GetSignInfoBean signInfoBean) {
                ((TaskPatchView) view).showPatchSignInfo(null);
            }
        });
    }


    public void loadPatchCards() {

        // The request carries only the current user's id and session token.
        UserBaseBean bean = new UserBaseBean();
        bean.userId = UserInfoManager.getCurrentUser().getUserId();
        bean.token = UserInfoManager.getCurrentUser().getAppSessionToken();

        ((PatchCardModel) model).loadCompensateSignCards(bean).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }


            @Override
            public void onNext(Object o) {
                // The model emits untyped Objects; this unchecked cast assumes every emission is a
                // BaseResponse of PatchCardData, and any other type throws ClassCastException
                // inside onNext.
                BaseResponse<PatchCardData> response = (BaseResponse<PatchCardData>) o;
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                ((TaskPatchView) view).onPatchCardLoaded(1, null, null);
                LogUtil.error("buxq", "onError: " + e.getMessage());
                LogUtil.error("buxq", "onError: " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {
            }


            public void handleResponse(BaseResponse<PatchCardData> response) {
                // Nothing reaches the view when data is null, whatever the errorCode. With data
                // present: code 0 and a non-empty cardList shows the cards; code 0 with a null or
                // empty list passes code 0, the message and the data to onPatchCardLoaded; code 2
                // shows an error; any other code, e.g. 5, passes 5, the message and the data to
                // onPatchCardLoaded.
                if (response.data != null) {
                    if (response.errorCode == 0) {
                        if (response.data.cardList != null && response.data.cardList.size() > 0) {
                            ((TaskPatchView) view).showPatchCards(response.data.cardList);
                        } else {
                            ((TaskPatchView) view).onPatchCardLoaded(response.errorCode
                                    , response.message, response.data);
                        }
                    } else if (response.errorCode == 2) {
                        ((TaskPatchView) view).showPatchError("");
                    } else {
                        ((TaskPatchView) view).onPatchCardLoaded(response.errorCode
                                , response.message, response.data);
                    }
                }


            }
        });
    }


    /**
     * On success the returned cards are appended to the view's list rather than replacing it,
     * unlike loadPatchCards.
     */
    public void exchangePatchCard(int activityId, int configId) {

        ExchangePatchCardBean bean = new ExchangePatchCardBean();
        bean.userId = UserInfoManager.getCurrentUser().getUserId();
        bean.token = UserInfoManager.getCurrentUser().getAppSessionToken();
        bean.activityId = activityId;
        bean.configId = configId;

        ((PatchCardModel) model).exchangeCompensateSignCard(bean).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }


            @Override
            public void onNext(Object o) {
                BaseResponse<PatchCardData> response = (BaseResponse<PatchCardData>) o;
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                ((TaskPatchView) view).onPatchFailed(1, "");
            }

            @Override
            public void onComplete() {
            }


            public void handleResponse(BaseResponse<PatchCardData> response) {
                // Code 0 appends the returned cardList, code 2 shows an error with an empty
                // message, and any other code, e.g. 3, hands that code and the server message to
                // onPatchFailed.
                if (response.errorCode == 0) {
                    ((TaskPatchView) view).appendPatchCards(response.data.cardList);
                } else if (response.errorCode == 2) {
                    ((TaskPatchView) view).showPatchError("");
                } else {
                    ((TaskPatchView) view).onPatchFailed(response.errorCode, response.message);
                }

            }
        });
    }


}
