/*
 * Drives an article detail screen by turning bus events and network results into calls on the
 * ArticleContentView passed to the constructor. The constructor takes a Context and an event tag
 * from that view. Most branches of onEvent act only when an event's title equals that tag, so
 * screens sharing the bus ignore each other's events. Requests go through the ArticleDetailModel
 * built by createModel, and each subscription's Disposable is handed to addDisposable or client so
 * the presenter can release it. renderArticle builds HTML on an IO thread and republishes it on
 * the bus, tagged for this screen.
 */
package com.sohu.quicknews.articleModel.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.SceneParam;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.adModel.AdFactory;
import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.quicknews.adModel.bean.AdCommonResponseBean;
import com.sohu.quicknews.adModel.net.AdNetManager;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.articleModel.iView.ArticleContentView;
import com.sohu.quicknews.articleModel.reader.ArticleDetailModel;
import com.sohu.quicknews.articleModel.utils.ArticleHtmlBuilder;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.widget.floatImages.ImageViewInfo;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 文章详情页面的 Presenter， 主要作用是
 * 1、接受广播
 * 2、向Model申请数据
 * 3、对数据处理后
 * 4、通过广播通知View
 */

public class ArticleDetailPresenter2 extends BasePresenter {

    /**
     * Stays null unless the view is a BaseActivity or BaseFragment. For a fragment it is the host
     * activity, which getActivity returns as null if the fragment is not attached when the
     * presenter is built.
     */
    private Context context;
    /**
     * Key compared with EventItem.title to pick out events meant for this screen. It is also
     * stamped on the event that postContentEvent publishes.
     */
    private String eventTag;

    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        // Delegates to newModel, so a subclass can supply a different ArticleDetailModel by
        // overriding that one method.
        return newModel(disposableManager);
    }

    public ArticleDetailPresenter2(ArticleContentView articleDetailView) {
        super(articleDetailView);
        view = articleDetailView;
        // BaseActivity is tested first. A view that is neither type leaves context and eventTag
        // null, and then every tag-filtered event is ignored.
        if(view instanceof BaseActivity){
            context = (Activity) view;
            eventTag = ((BaseActivity) view).mEventProducerTag;
        }else if(view instanceof BaseFragment){
            context = ((Fragment) view).getActivity();
            eventTag = ((BaseFragment) view).uniqueId;
        }
    }

    protected ArticleDetailModel newModel(DisposableManager disposableManager) {
        return new ArticleDetailModel(disposableManager);
    }

    @Override
    protected void onEvent(EventItem event) {
        LogUtil.error("buxq","eventCallBack -- "+event.type);
        switch (event.type){
            case 32://改变字体大小
                // An event with an empty or missing title never matches, even though eventTag may
                // itself be null.
                if(!TextUtils.isEmpty(event.title) && event.title.equals(eventTag)){
                    ((ArticleContentView) view).setTextSize((float) event.data);
                }
                break;
            case 12:
                if(!TextUtils.isEmpty(event.title) && event.title.equals(eventTag)){
                    ((ArticleContentView) view).onLoadStart();
                }
                break;
            case 27:
                if(!TextUtils.isEmpty(event.title) && event.title.equals(eventTag)){
                    ((ArticleContentView) view).onLoadError();
                }
                break;
            case 11:
                if(!TextUtils.isEmpty(event.title) && event.title.equals(eventTag)){
                    ((ArticleContentView) view).showTitle((String) event.data);
                }
                break;
            case 51:// 重试
                if(!TextUtils.isEmpty(event.title) && event.title.equals(eventTag)){
                    ((ArticleContentView) view).onRetry();
                }
                break;
            case 15:
                if(!TextUtils.isEmpty(event.title) && event.title.equals(eventTag)){
                    // event.data must be a Point; any other payload throws ClassCastException
                    // here.
                    Point point = (Point) event.data;
                    ((ArticleContentView) view).scrollTo(point.x,point.y);
                }
                break;
            // Unlike the other cases there is no tag check, so every presenter that receives a
            // type 16 event scrolls its view. The offset goes in as the first coordinate and -1 as
            // the second.
            case 16:
                int offset = (int) event.data;
                ((ArticleContentView) view).scrollTo(offset, -1);
                break;
            case 17:
                if(!TextUtils.isEmpty(event.title) && event.title.equals(eventTag)){
                    // Lets another component request an image save through the bus, with the image
                    // URL as the payload.
                    saveImage((String) event.data);
                }
                break;
            case 18:
                if(!TextUtils.isEmpty(event.title) && event.title.equals(eventTag)){
                    ((ArticleContentView) view).showFloatImages((HashMap<Integer, ImageViewInfo>) event.data);
                }
                break;
            default:
                break;
        }
    }

    /* 申请数据 start */

    public void requestDetail(String articleCode, boolean refresh){
        // With refresh false nothing is requested and the view is not called.
        if(refresh) {
            //获取最新信息
            fetchArticleDetail(articleCode);
        }
    }

    //获取最新信息
    private void fetchArticleDetail(String pvId) {
        ((ArticleDetailModel)model).fetchArticleDetail(pvId).subscribe(new ResponseObserver<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean articleDetailBean) {
                ((ArticleContentView)view).showArticle(articleDetailBean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            // The server's failure code is passed straight to the view as the page index.
            @Override
            public void onFailure(int code, String msg, Throwable e) {
                ((ArticleContentView) view).setPageIndex(code);
            }

            // Transport or parsing errors have no server code, so the fixed value -2 is passed
            // instead.
            @Override
            public void onError(Throwable e) {
                ((ArticleContentView) view).setPageIndex(-2);
            }
        });
    }

    //渲染文章
    public void renderArticle(ArticleDetailBean articleDetail) {
        // The HTML is built on an IO thread and delivered on the main thread. An exception thrown
        // while building reaches the error consumer and is only logged, so the view gets nothing.
        Disposable renderArticleDis = Observable.<String>create(emitter -> buildArticleContent(articleDetail, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(html -> postContentEvent(html),
                        throwable -> LogUtil.error("ArticleDetailPresenter2", "renderArticle error: " + throwable));
        // Registered with client so rendering can be disposed along with the presenter.
        client.add(renderArticleDis);
    }

    //解析文章内容为Html
    private void buildArticleContent(ArticleDetailBean articleDetail, ObservableEmitter emitter) throws  Exception {
        // Emits exactly one HTML string and then completes. An exception from buildHtml propagates
        // out and Observable.create routes it to onError.
        emitter.onNext(ArticleHtmlBuilder.buildHtml(context,articleDetail));
        emitter.onComplete();
    }

    //发送通知，刷新文章内容
    private void postContentEvent(String html) throws Exception {
        // Publishes type 11 with the HTML as data and this screen's tag. That is the type and tag
        // onEvent's case 11 matches, so if it is delivered back here it reaches showTitle.
        EventItem eventItem = new EventItem();
        eventItem.title = eventTag;
        eventItem.type = 11;
        eventItem.data = html;
        RxBus.getInstance().post(eventItem);
    }

    //获取pv数据
    public void loadArticleList(String pvId, String cid, String referFrom, String navCode, String articleCode, int channelId) {
        ArticleListRequest articleListRequest = new ArticleListRequest();
        articleListRequest.setPvId(pvId);

        ArrayList<SceneParam> sceneParamList = new ArrayList<>();

        SceneParam sceneParam = new SceneParam();
        // Always asks for the first page, with cid sent as the spm value.
        sceneParam.setPage(1);
        sceneParam.setSpm(cid);

        SceneParam.ExtParam ext = new SceneParam.ExtParam();
        ext.setArticleCode(articleCode);
        ext.setChannelId(channelId);
        sceneParam.setExt(ext);

        sceneParamList.add(sceneParam);

        // The request carries a single scene.
        articleListRequest.setSceneParam(sceneParamList);

        ((ArticleDetailModel)model).fetchArticleList(articleListRequest).subscribe(new ResponseObserver<ArticleListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ArticleListBean articleListBean) {
                // A null response, null resources or an empty list leave the view untouched.
                if(articleListBean != null && articleListBean.getResources() != null && !articleListBean.getResources().isEmpty()){
                    ((ArticleContentView)view).showResources(articleListBean.getResources());
                }
            }

            // Failures are dropped silently, so the recommendation area simply stays as it was.
            @Override
            public void onFailure(int code, String msg, Throwable e) {

            }
        });
    }

    //告诉后台阅读读该文章
    public void updateReadInfo(DetailEntityBean articleDetail) {
        LogUtil.debug("cjf---","updateReadInfo - ");
        ((ArticleDetailModel)model).updateReadInfo(articleDetail);
    }

    //保存图片 to SD card
    public void saveImage(String url){

        LogUtil.debug("cjf---","saveImage - url = " + url);

        // Returns early without downloading when the storage permission is not already granted.
        boolean isGranted = PermissionUtils.requestPermission(context,"android.permission.WRITE_EXTERNAL_STORAGE", 1,true);
        if (!isGranted) {
            return;
        }

        String tempUrl = url;
        tempUrl = tempUrl.toLowerCase();
        String postFix = tempUrl.lastIndexOf(".") >= 0 ? tempUrl.substring(tempUrl.lastIndexOf(".")) : "";
        if(postFix.contains("/") && tempUrl.lastIndexOf("/") != postFix.length()){
            postFix = tempUrl.toLowerCase().substring(tempUrl.lastIndexOf("/")+1);
        }
        // A URL with no dot at all gets ".jpeg".
        if(postFix == null || postFix.length()<=0){
            postFix = ".jpeg";
        }
        // Names the file with the current milliseconds plus the suffix, e.g. 1700000000000.png.
        // Two saves in the same millisecond with the same suffix get the same name. fileName is
        // captured by both the download step and the result handler, so the scanned path matches
        // the saved file.
        final String fileName = System.currentTimeMillis()+postFix;

        // Downloading and writing run on an IO thread. Only the Boolean result is observed on the
        // main thread.
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return downloadImage((String) o);
            }

            public Boolean downloadImage(String url) throws Exception {
                boolean result = false;
                // GIFs are written from their raw fetched bytes, so the file keeps the image's
                // original content. A null byte array counts as failure.
                if (fileName.endsWith("gif")) {
                    byte[] datas = ImageLoaderUtil.fetchBytes(context,url);
                    if (datas == null) {
                        return false;
                    }
                    result = FileUtil.saveBytes(fileName, datas);
                } else {
                    // Every other format is decoded to a Bitmap and re-encoded through
                    // FileUtil.saveBitmap.
                    Bitmap bitmap = ImageLoaderUtil.loadBitmapSync(context,url);
                    result = FileUtil.saveBitmap(fileName, bitmap);
                }
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSaveResult((Boolean) o);
                    }

                    // A thrown download or write error ends here with no toast, unlike a false
                    // result, which shows the failure toast.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleSaveResult(Boolean result) {
                        LogUtil.debug("cjf---"," saveImage onNext result = " + result);
                        if (result) {
                            ToastUtils.makeToast(MApplication.appContext,"已经保存至"+FileUtil.SAVE_PATH+"目录下",2000.0F).display();
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.parse("file://" + FileUtil.SAVE_PATH + fileName);
                            intent.setData(uri);
                            context.sendBroadcast(intent);

                            LogUtil.debug("cjf---"," saveImage onNext uri = " + uri.getPath());
                        } else {
                            ToastUtils.makeToast(MApplication.appContext,"保存失败",2000.0F).display();
                        }
                    }
                }
        );
    }

    /**
     * Paired with notifyHidden, which removes exactly the two ids added here.
     */
    public void subscribeEvents() {
        addRequestId(51);
        addRequestId(98);
    }

    public void notifyHidden() {
        removeRequestId(51);
        removeRequestId(98);
    }

    /**
     * Returns a new empty list for any page id.
     */
    public List<ArticleItemBean> getRecommendList(long currentPageId) {
        return new ArrayList<>();
    }

    public void onArticleListChanged(List<ArticleItemBean> result) {

    }

    /**
     * Returns null for every pvId, so callers must null-check the result.
     */
    public ArticleItemBean findArticleItem(String pvId) {
        return null;
    }

    public void onArticleItemChanged(ArticleItemBean temp) {

    }

    public void onArticleItemRemoved(ArticleItemBean temp) {

    }

    /**
     * Inside this method, context is the Activity parameter, which shadows the field. That
     * Activity is what both ad factories receive.
     */
    public void loadDetailAd(Activity context,final String pvId, String spm, ChannelBean channelBean) {
        // Start time used to report how long the ad request took, in milliseconds.
        final long s = System.currentTimeMillis();
        // The request fails with a timeout error once the configured number of milliseconds
        // passes. That error goes through onError like any other.
        AdNetManager.getCommonAd("1000007").timeout(ConfigurationUtil.getInstance().getArticleEndAdTimeout(),TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AdCommonResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(AdCommonResponseBean response) {
                handleAdResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.debug("DetailAd", e.toString());

                // Even on error, generateAdFromLoad is called with a null response and the error
                // text. Its listener then decides between showAd and onLoadFinish, so the view is
                // told the outcome either way.
                int time = (int) (System.currentTimeMillis()-s);

                // A null response is passed to the factory because none was received.
                AdFactory.DetailAdFactory factory = new AdFactory.DetailAdFactory(context, null,channelBean,pvId,spm);
                AdUtil.getInstance().generateAdFromLoad(null, factory, time, e.toString(), 1000007, new AdFactory.AdFromLoadListener() {
                    @Override
                    public void onSuccess(Object adItem) {
                        ((ArticleContentView)view).showAd((AbstractAdItemBean) adItem);
                    }

                    @Override
                    public void onFail() {
                        ((ArticleContentView)view).onLoadFinish();
                    }
                });
            }

            @Override
            public void onComplete() {

            }

            private void handleAdResponse(AdCommonResponseBean response) {
                // Elapsed time is cast to int. For example, a start at 1000 and a response at 1350
                // gives 350.
                int time = (int) (System.currentTimeMillis()-s);

                AdFactory.DetailAdFactory factory = new AdFactory.DetailAdFactory(context, response,channelBean,pvId,spm);
                AdUtil.getInstance().generateAdFromLoad(response, factory,time, "", 1000007, new AdFactory.AdFromLoadListener() {
                    @Override
                    public void onSuccess(Object adItem) {
                        ((ArticleContentView)view).showAd((AbstractAdItemBean) adItem);
                    }

                    @Override
                    public void onFail() {
                        ((ArticleContentView)view).onLoadFinish();
                    }
                });
            }
        });
    }
}
