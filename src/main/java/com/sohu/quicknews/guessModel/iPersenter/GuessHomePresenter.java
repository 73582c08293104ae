/*
 * Connects the guess tab view to the network and to bus events. eventCallBack maps each event's
 * requestTag to a view refresh call, while getGuessList and getGuessMyInfo subscribe to
 * GuessNetManager requests and hand the result to the view. Each subscription passes its
 * Disposable to addRxCall as soon as it subscribes. On a failed request the view still gets its
 * callback, with null in place of the data.
 */
package com.sohu.quicknews.guessModel.iPersenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.GuessListBean;
import com.sohu.commonLib.bean.GuessMyInfoBean;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.guessModel.iView.GuessTabView;
import com.sohu.quicknews.guessModel.net.GuessNetManager;

import io.reactivex.disposables.Disposable;

public class GuessHomePresenter extends BasePresenter<GuessTabView, BaseInteractor> {

    /**
     * Page size sent with every list request.
     */
    public static final int SIZE = 10;

    public GuessHomePresenter(GuessTabView view) {
        super(view);
    }

    @Override
    protected BaseInteractor createInteractor(RXCallController controller) {
        // No interactor is built; requests go straight through the static GuessNetManager calls
        // below.
        return null;
    }

    @Override
    protected void eventCallBack(BaseEvent event) {
        // Tags 5 and 55 share one branch, and any tag not listed is ignored.
        switch (event.requestTag){
            case 5:
            case 55: {
                mView.topRefreshAndReport();
                break;
            }
            case 84: {
                mView.topRefresh();
                break;
            }
            case 53: {
                mView.notifyDataUpdate();
                break;
            }
            case 10001: {
                // event.data must be a JSON string whose optionIndex and gambleCoins are numeric
                // strings, or parseInt throws; for example {"optionIndex":"2","gambleCoins":"100"}
                // yields toRefreshGuessItem(2, 100).
                JSONObject json = JSON.parseObject((String) event.data);
                int pos = Integer.parseInt(json.getString("optionIndex"));
                int guessCoins = Integer.parseInt(json.getString("gambleCoins"));
                mView.toRefreshGuessItem(pos,guessCoins);
                break;
            }
            default:{
                break;
            }
        }
    }

    /**
     * Tag 1 requests the user's own list and any other value the full list; page is passed back so
     * the view knows which page arrived.
     */
    public void getGuessList(int tag, final int page) {
        GuessNetManager.getGuessList(tag,page,SIZE)
                .subscribe(new BaseResponseSubscriberX<GuessListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(GuessListBean bean) {
                        mView.loadDataFinish(bean,page);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        mView.loadDataFinish(null,page);
                    }
                });
    }

    public void getGuessMyInfo(){
        GuessNetManager.getGuessMyInfo()
                .subscribe(new BaseResponseSubscriberX<GuessMyInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(GuessMyInfoBean guessMyInfoBean) {
                        mView.loadMyInfoFinish(guessMyInfoBean);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        mView.loadMyInfoFinish(null);
                    }
                });
    }
}
