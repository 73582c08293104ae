/*
 * Keeps the list of video channel tabs for a VideoChannelView. loadChannels fetches the tabs from
 * the network, replaces the stored channels in channelDao and shows them. getChannels returns the
 * stored list without waiting, and when it is empty it parses a bundled asset file and stores that
 * result. producerTag is taken from the view only when the view is a BaseFragment or a
 * BaseActivity, and otherwise stays null.
 */
package com.sohu.quicknews.articleModel.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.VideoChannelBean;
import com.sohu.quicknews.articleModel.collect.VideoChannelDao;
import com.sohu.quicknews.articleModel.iView.VideoChannelView;
import com.sohu.quicknews.articleModel.reader.ArticleRepository;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @Desc (Channel列表获取)
 */

public class ChannelPresenter extends BasePresenter {

    public static final int INVALID_ID = -1;
    private String producerTag;
    private Context context;

    private VideoChannelDao channelDao = new VideoChannelDao();

    @Override
    protected BaseModel createModel(DisposableManager client) {
        return createRepository(client);
    }

    public ChannelPresenter(VideoChannelView view, Context context) {
        super(view);

        // Kept so getChannels can open the bundled asset.
        this.context=context;
        if (view instanceof BaseFragment) {
            this.producerTag = ((BaseFragment) view).uniqueId;
        } else if (view instanceof BaseActivity) {
            this.producerTag = ((BaseActivity) view).mEventProducerTag;
        }
    }

    protected ArticleRepository createRepository(DisposableManager client) {
        return new ArticleRepository(client);
    }

    @Override
    protected void onEvent(EventItem eventItem) {

    }

    /**
     * The request runs on the io scheduler and delivers on the main thread. Failures and messages
     * are ignored, so the view keeps whatever channels it already showed.
     */
    public void loadChannels() {
        ContentService.getArticleApi().getVideoTabs(new BaseRequestBean())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new ResponseCallback<List<VideoChannelBean>>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {
                        client.add(disposable);
                    }

                    @Override
                    public void onSuccess(List<VideoChannelBean> channels) {
                        saveAndShowChannels(channels);

                    }

                    @Override
                    public void onFailure(int i, String s, Throwable throwable) {

                    }

                    @Override
                    public void onMessage(String s) {

                    }

                    @Override
                    public void onMessageWithData(String s, List<VideoChannelBean> channelBeans) {

                    }
                });
    }


    /**
     * The stored channels are replaced before the view is updated.
     */
    public void saveAndShowChannels(List<VideoChannelBean> channelBeans) {
        channelDao.replaceChannels(channelBeans);
        ((VideoChannelView) view).showChannels(channelBeans);
    }

    /**
     * A non-empty stored list is returned as is. Otherwise the asset is used, and an IOException
     * yields an empty list with channelDao unchanged.
     */
    public List<VideoChannelBean> getChannels(){
        List<VideoChannelBean> channels = channelDao.getChannels();
        if (channels != null && channels.size() > 0) {
            return channels;
        } else {
            //如果沒有，获取本地文件
            try {
                InputStream inputStream = context.getAssets().open("video_channels.txt");
                // The buffer is sized from available() and filled by one read. The text is parsed
                // as a JSON array, then re-serialized and mapped into VideoChannelBean objects.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                JSONArray arts = JSON.parseArray(new String(buffer));

                List<VideoChannelBean> videoChannelBeans = JSON.parseObject(arts.toString(), new TypeReference<ArrayList<VideoChannelBean>>() {
                });
                inputStream.close();

                // Storing the asset list means the next call is answered from channelDao.
                channelDao.replaceChannels(videoChannelBeans);
                return videoChannelBeans;

            } catch (IOException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

    }

}
