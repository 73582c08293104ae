/*
 * Starts the network calls the reader needs besides article detail: the user ticket, a
 * reading-related ad, home page tasks and the recommended channel list. Each call goes through an
 * Observable that subscribes on io and observes on the main thread; fetchTicket and loadAd
 * subscribe immediately, while fetchHomeTasks and fetchChannelList return the cold chain for the
 * caller to subscribe. loadAd keeps no result itself and instead stores the first ad in the
 * ReadCountingManager singleton.
 */
package com.sohu.quicknews.articleModel.reader;

import com.sohu.commonLib.bean.ChannelListBean;
import com.sohu.commonLib.bean.request.ChannelListRequest;
import com.sohu.commonLib.bean.request.SceneParam;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.adModel.AdLoader;
import com.sohu.quicknews.adModel.AdNativeBean;
import com.sohu.quicknews.adModel.AdNativeListBean;
import com.sohu.quicknews.articleModel.api.ArticleService;
import com.sohu.quicknews.articleModel.bean.request.CommonRequest;
import com.sohu.quicknews.articleModel.bean.request.TaskRequest;
import com.sohu.quicknews.articleModel.support.ReadCountingManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.taskCenterModel.api.TaskApiProvider;
import com.sohu.quicknews.taskCenterModel.bean.HomePageTaskBean;
import com.sohu.quicknews.userModel.api2.UserRepository;
import com.sohu.quicknews.userModel.bean.TicketBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArticleRepository extends BaseModel {

    public ArticleRepository(DisposableManager mDisposableManager) {
        super(mDisposableManager);
    }

    /**
     * 获取用户鉴权信息
     */
    public void fetchTicket(Observer<BaseResponse<TicketBean>> subscriber) {
        // Subscribes at once with the caller's observer, so the caller owns disposal and handles
        // errors.
        UserRepository.getUserApiAlt().autoGetVoucher(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }


    public void loadAd() {
        // Errors and completion are ignored, so a failed ad request leaves whatever ad
        // ReadCountingManager already holds in place.
        AdLoader.getAd(5, new Observer<BaseResponse<AdNativeListBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                client.add(disposable);
            }

            @Override
            public void onNext(BaseResponse<AdNativeListBean> response) {
                onAdLoaded(response);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // Only a response with errorCode 0, non-null data and a non-empty adList updates
            // ReadCountingManager, and only with its first ad; any other response changes nothing.
            public void onAdLoaded(BaseResponse<AdNativeListBean> response) {
                if (response.errorCode == 0 && response.data != null) {
                    List<AdNativeBean> adList = response.data.adList;
                    if (adList == null || adList.size() <= 0) {
                        return;
                    }
                    AdNativeBean bean = adList.get(0);
                    ReadCountingManager.getInstance().setAdBean(bean);
                }


            }
        });




    }

    /**
     * 拉取首页任务信息
     */
    public Observable<BaseResponse<HomePageTaskBean>> fetchHomeTasks() {
        // Returns a cold Observable; no request is made until the caller subscribes.
        return TaskApiProvider.getPrimaryApi().fetchHomePageTask(new TaskRequest())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * 拉取推荐在列表
     */
    public Observable<com.sohu.commonLib.bean.base.BaseResponse<ChannelListBean>> fetchChannelList(String newsId, String channelId) {
        // Builds a request whose pvId is newsId and whose only scene asks for page 1 with spm set
        // to channelId; the response type is the commonLib BaseResponse, not the quicknews one
        // imported for the other methods.
        ChannelListRequest request = new ChannelListRequest();
        request.setPvId(newsId);
        ArrayList<SceneParam> sceneParams = new ArrayList<>();
        SceneParam sceneParam = new SceneParam();
        sceneParam.setPage(1);
        sceneParam.setSpm(channelId);
        sceneParams.add(sceneParam);
        request.setSceneParam(sceneParams);

        return ArticleService.getChannelList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
