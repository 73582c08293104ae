/*
 * Shows one article detail as a header (title, author, date), an optional top video inflated from
 * a ViewStub, and a DetailWebView whose HTML is built off the main thread, with a RecyclerView of
 * article images laid over it. The WebView and this holder talk through RxBus events tagged with
 * this holder's event producer: the page reports image positions (tag 18), taps (15, 16) and
 * content height (32), and the holder responds by filling the overlay, opening a full-screen
 * ImageBrowserView or resizing the WebView. bindData must run before any of these events, because
 * every handler reads itemData. The bus subscription starts in the constructor and is disposed
 * when the WebView reports its destruction.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ImageBean;
import com.sohu.commonLib.bean.VideoInfoBean;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.TextDetailBigSizeFloatViewHolder;
import com.sohu.quicknews.articleModel.adapter.viewholder.TextDetailFloatViewHolder;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.utils.HtmlUtils;
import com.sohu.quicknews.articleModel.widget.DetailWebView;
import com.sohu.quicknews.articleModel.widget.ImageBrowser.ImageBrowserView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.widget.ImageLoadView;
import com.sohu.quicknews.commonLib.widget.floatImages.FloatRecyclerViewHolder;
import com.sohu.quicknews.commonLib.widget.floatImages.ImageViewInfo;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.quicknews.commonLib.widget.video.VideoInfo;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻详情页 Html-view，正文图片以浮层列表叠加在 WebView 之上
 */

public class WebViewHolder extends BaseViewHolder<ArticleDetailBean> {

    private DetailWebView mContentWebview;
    private RecyclerView mImagesRv;
    private ImagesAdapter mImagesAdapter;

    /**
     * Context of the parent RecyclerView, used by the adapter to inflate rows.
     */
    private Context mContext;

    /**
     * Set after the first non-empty HTML is loaded, so later bindData calls never reload the
     * WebView in this holder.
     */
    private boolean mHasLoadHtml;

    private ViewStub mVideoTopView;
    /**
     * ViewStub.inflate can succeed only once, so this flag, set by the inflate listener, stops
     * showTopVideo from inflating the stub a second time.
     */
    private boolean mIsInflate;

    private TextView mTitleTv;
    private TextView mFromNameTv;
    private TextView mDateTv;
    private ImageView mMediaImageIv;
    private LinearLayout mSubtitleLl;

    public WebViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(layoutInflater, parent, R.layout.item_webview);
        mContext = parent.getContext();

        mTitleTv = (TextView) itemView.findViewById(R.id.title);
        mFromNameTv = (TextView) itemView.findViewById(R.id.from_name);
        mMediaImageIv = (ImageView) itemView.findViewById(R.id.media_image);
        mDateTv = (TextView) itemView.findViewById(R.id.date);
        mSubtitleLl = (LinearLayout) itemView.findViewById(R.id.subtitle);

        mVideoTopView = (ViewStub) itemView.findViewById(R.id.video_top);
        mContentWebview = (DetailWebView) itemView.findViewById(R.id.webview_content);
        mImagesRv = (RecyclerView) itemView.findViewById(R.id.rv_images);
        mTitleTv.setLineSpacing(0, 1.2f);//设置行间距


        //修改图片列表弹性滚动
        mImagesRv.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Rows run top to bottom so that their stacked heights follow the image positions inside
        // the WebView (see ImagesAdapter.setData).
        mImagesRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mImagesAdapter = new ImagesAdapter();
        mImagesRv.setAdapter(mImagesAdapter);

        // Ties the bus subscription to the WebView's lifetime rather than to this holder's
        // recycling.
        mContentWebview.setOnDestoryListener(new Runnable() {
            @Override
            public void run() {
                releaseRxBus();
            }
        });

        mVideoTopView.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                mIsInflate = true;
            }
        });

        initRxBus();
    }

    @Override
    public void bindData(ArticleDetailBean itemData) {
        if (null == itemData) return;
        // The WebView tags the events it posts with this producer, which is what the bus handler
        // in initRxBus compares against.
        mContentWebview.setEventProducerTag(getEventProducer());
        this.itemData = itemData;
        mTitleTv.setText(this.itemData.getTitle());
        // Author info may be missing; the name is then left empty.
        mFromNameTv.setText(this.itemData.getAuthorInfo() == null ? "" : this.itemData.getAuthorInfo().getUsername());
        mDateTv.setText(TimeUtil.formatMilliseconds(this.itemData.getPublishTime()));
        // Runs asynchronously, so the header below is filled in before the HTML arrives.
        getHtml(this.itemData);//获取内容Html

        VideoInfoBean videoInfoBean = itemData.getVideoInfo();
        if (videoInfoBean != null) {
            /**有视频*/
            PicBean picBean = new PicBean();

            showTopVideo(this.itemData.getTitle(), picBean, videoInfoBean);
        }
    }

    /**
     * desc ：注册 消息通知
     */
    Disposable mDisposable;

    /**
     * Subscribes to every BaseEvent on the default bus and keeps the Disposable so releaseRxBus
     * can end it; the subscription is also bound to the holder's context through
     * RxBus.bindDisposable.
     */
    private void initRxBus() {
        mDisposable = RxBus.getDefault()
                .toObservable(BaseEvent.class)
                .onBackpressureDrop()
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent baseEvent) throws Exception {
                        // A wrong payload type for a tag throws ClassCastException; catching it
                        // here logs the error and keeps the subscription alive for later events.
                        try {
                            // Tags 15, 16, 18 and 32 are handled only when the event names this
                            // holder's producer, which bindData gives to the WebView.
                            switch (baseEvent.requestTag) {
                                case 15:
                                    if (!TextUtils.isEmpty(baseEvent.eventProducer) && baseEvent.eventProducer.equals(getEventProducer())) {
                                        Point point = (Point) baseEvent.data;
                                        // Tag 15 carries a Point: x is the image index and y is a
                                        // vertical offset passed on to the image browser.
                                        clickImage(point.x, point.y);
                                    }
                                    break;
                                case 16:
                                    if (!TextUtils.isEmpty(baseEvent.eventProducer) && baseEvent.eventProducer.equals(getEventProducer())) {
                                        int index = (int) baseEvent.data;
                                        // Tag 16 carries only the index, so the offset is given as
                                        // -1.
                                        clickImage(index, -1);
                                    }
                                    break;
                                case 18:
                                    if (!TextUtils.isEmpty(baseEvent.eventProducer) && baseEvent.eventProducer.equals(getEventProducer())) {
                                        HashMap<Integer, ImageViewInfo> map = (HashMap<Integer, ImageViewInfo>) baseEvent.data;
                                        loadImageFloat(map);
                                    }
                                    break;
                                case 32:
                                    if (!TextUtils.isEmpty(baseEvent.eventProducer) && baseEvent.eventProducer.equals(getEventProducer())) {
                                        Float data = (Float) baseEvent.data;
                                        onWebViewScale(data);
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            LogUtil.printException(e);
                        }
                    }
                });
        RxBus.bindDisposable(itemView.getContext(), mDisposable);
    }

    /**
     * Safe to call more than once, since an already disposed subscription is skipped.
     */
    private void releaseRxBus() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * desc ：后台解析出html
     */
    public void getHtml(ArticleDetailBean itemData) {
        // HtmlUtils.handleArticleContent runs on the io scheduler and the result is delivered on
        // the main thread, where the WebView may be touched; errors only print a stack trace and
        // the WebView stays empty.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String content = HtmlUtils.handleArticleContent(MApplication.mContext, itemData);
            emitter.onNext(content);
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String htmlStr) -> {
                    if (!TextUtils.isEmpty(htmlStr) && !mHasLoadHtml) {
                        // With a null base URL the content loads without a page origin, so any
                        // relative links in the HTML have no base to resolve against.
                        mContentWebview.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
                        mHasLoadHtml = true;
                    }
                }, (Throwable throwable) -> throwable.printStackTrace());
    }

    ImageBrowserView mImageBrowserView;

    /**
     * Opens the full-screen image browser at the given image index; a negative index means the
     * tapped element is not a numbered article image and is ignored.
     */
    public void clickImage(final int index, final int offsetY) {
        if (index < 0) return;//并非所有img都有index
        final Context context = itemView.getContext();
        // Only a BaseActivity can be used, because the method later disables its swipe gestures
        // and attaches the browser to its window decor view.
        if (!(context instanceof BaseActivity)) return;

        ViewGroup parent = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        // The browser is inflated into the decor view once per holder and reused; it starts
        // INVISIBLE until startShow.
        if (mImageBrowserView == null) {
            LayoutInflater.from(context).inflate(R.layout.scrollbackview, parent, true);
            mImageBrowserView = (ImageBrowserView) parent.findViewById(R.id.scroll_back_view);
            //加载当前索引图片数据
            mImageBrowserView.setImageLoadCallback(new ImageBrowserView.ImageLoadCallback() {
                @Override
                public void loadImageAtPos(int position, String url) {
                    // Big-size rows load their own image, so this callback refreshes only normal
                    // rows.
                    if (mImagesAdapter.getItemViewType(position) == ImagesAdapter.TYPE_BIG_SIZE) {//长图不在这里加载
                        return;
                    }
                    View view = mImagesRv.getLayoutManager().findViewByPosition(position);
                    // findViewByPosition returns null for rows that are not laid out, and those
                    // are then skipped without loading.
                    if (view != null) {
                        ImageLoadView loadView = (ImageLoadView) view.findViewById(R.id.float_loadimage);
                        ImageBean imageBean = mImagesAdapter.getItem(position).imageBean;
                        loadView.loadImageWithRes(imageBean.getUrl(), imageBean.getType(), imageBean.getWidth(), imageBean.getHeight(), 0, R.drawable
                                .default_img_gray);
                    }
                }
            });
            mImageBrowserView.setVisibility(View.INVISIBLE);
        }
        // init is posted first and startShow is posted with a 50 ms delay on the same view, so the
        // browser is always initialised before it is shown.
        mImageBrowserView.post(new Runnable() {
            @Override
            public void run() {
                if(null != itemData) {
                    // itemData may still be null if the tap arrives before bindData, and in that
                    // case init is skipped.
                    mImageBrowserView.init(context, index, offsetY, itemData.getImages());
                    mImageBrowserView.setEventProducer(getEventProducer());
                }
            }
        });

        mImageBrowserView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mImageBrowserView.startShow();
                ((BaseActivity) context).setSwipeEnabled(false);
                ((BaseActivity) context).setSwipeAnyWhere(false);
            }
        }, 50);
    }

    /**
     * desc ：展示Top视频布局
     */
    private void showTopVideo(String title, PicBean picBean, VideoInfoBean videoInfoBean) {
        // Returns early once the stub is inflated, so a recycled holder keeps the first article's
        // video.
        if (mIsInflate) return;
        View topVideoView = mVideoTopView.inflate();

        SohuStandardVideo songshuVideoView = (SohuStandardVideo) topVideoView.findViewById(R.id.songshuVideoView);

        View rlVideoContainer = topVideoView.findViewById(R.id.rlVideoContainer);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(36);
        // The container is 16:9 at screen width minus 36dp. For example, with a 1080 px screen at
        // density 3, 36dp is 108 px, which gives a width of 972 and a height of 972*9/16 = 546
        // after integer division.
        layoutParams.height = layoutParams.width * 9 / 16;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlVideoContainer.setLayoutParams(layoutParams);

        songshuVideoView.setHasTopShare(false);
        songshuVideoView.setCompleteHasShare(false);
        songshuVideoView.setCoverPicUrl(picBean.url, R.color.LGray1, picBean.width, picBean.height);
        songshuVideoView.setPlayTime(TimeUtil.formatSecond(videoInfoBean.getDuration()));

        // The player receives a one-entry list holding the same URL that is passed to setUp.
        List<VideoInfo> videoInfoList = new ArrayList<>();
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.url = videoInfoBean.getUrl();
        videoInfoList.add(videoInfo);

        songshuVideoView.setUp(videoInfoBean.getUrl(), 0, title, videoInfoList);
        songshuVideoView.setVideoSize(0);
    }

    /**
     * Returns 0 when there is no WebView, otherwise whatever getContentHeight reports.
     */
    public int getContentLength() {
        if (mContentWebview != null)
            return mContentWebview.getContentHeight();
        else
            return 0;
    }

    public void loadImageFloat(HashMap<Integer, ImageViewInfo> map) {
        if(null == itemData) {
            return;
        }

        if (map != null && map.size() > 0) {
            try {
                // Only as many entries as both the image list and the map hold are used. The map
                // is read by keys 0 to size-1, so a missing key throws NullPointerException, which
                // is caught below, and the overlay then keeps its previous data.
                int size = Math.min(itemData.getImages().size(), map.size());
                List<ImageViewInfo> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    ImageViewInfo info = map.get(i);
                    ImageViewInfo imageViewInfo = new ImageViewInfo();
                    // The page gives image tops relative to the WebView; adding the WebView's top
                    // converts them to this holder's coordinates, which is the frame the overlay
                    // rows are stacked in. For example, an image at 200 inside a WebView whose top
                    // is 350 gets top 550.
                    imageViewInfo.top = info.top + mContentWebview.getTop();
                    imageViewInfo.height = info.height;
                    imageViewInfo.width = info.width;
                    imageViewInfo.newsId = info.newsId;
                    imageViewInfo.imageBean = itemData.getImages().get(i);
                    list.add(imageViewInfo);
                }
                mImagesAdapter.setData(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Handles the content height reported through tag 32. It runs the page's fShowImage script,
     * then sizes the WebView to full screen width and to imgHeight multiplied by the display
     * density.
     */
    public void onWebViewScale(float imgHeight) {
        if (mContentWebview == null) return;

        mContentWebview.post(new Runnable() {
            @Override
            public void run() {
                mContentWebview.loadUrl("javascript:fShowImage()");

                ViewGroup.LayoutParams lp = mContentWebview.getLayoutParams();
                if (lp != null) {
                    float scale = itemView.getContext().getResources().getDisplayMetrics().density;
                    lp.width = DisplayUtil.getScreenWidth();
                    // The reported height is in density-independent units. For example, 1500 at
                    // density 3 gives a height of 4500 px.
                    lp.height = (int) (imgHeight * scale);//注意scale转化
                }
                mContentWebview.requestLayout();
            }
        });
    }

    /**
     * Builds the overlay rows so that each image sits at the same vertical position as its place
     * in the WebView.
     */
    class ImagesAdapter extends RecyclerView.Adapter<FloatRecyclerViewHolder> {

        /**
         * Images wider or taller than 4096 px use a separate big-size row type.
         */
        public static final int TYPE_NORMAL_SIZE = 1;//长宽都不超过4096
        public static final int TYPE_BIG_SIZE = 2;

        private final List<Integer> mViewHeights = new ArrayList<>();
        private final List<ImageViewInfo> mViewInfos = new ArrayList<>();

        private String mEventProducer;

        public void setEventProducer(String eventProducer) {
            mEventProducer = eventProducer;
        }


        /**
         * Each row height runs from the bottom of the previous image to the bottom of this one, so
         * the rows add up to the image bottoms. For example, images at top 200 height 300 and top
         * 900 height 400 give rows of 500 and 1300-500 = 800.
         */
        public void setData(List<ImageViewInfo> infos) {
            mViewHeights.clear();
            mViewInfos.clear();
            if (infos != null) {
                int startY = 0;
                int height;
                for (ImageViewInfo imageViewInfo : infos) {
                    height = imageViewInfo.top + imageViewInfo.height - startY;
                    startY += height;
                    mViewHeights.add(height);
                    mViewInfos.add(imageViewInfo);
                }
            }

            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // A dimension over 4096 in either direction selects the big-size type.
            if (mViewInfos.get(position).height > 4096 || mViewInfos.get(position).width > 4096) {
                return TYPE_BIG_SIZE;
            } else {
                return TYPE_NORMAL_SIZE;
            }
        }

        public ImageViewInfo getItem(int position) {
            return mViewInfos.get(position);
        }

        @Override
        public FloatRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            FloatRecyclerViewHolder holder;

            // Both holder types are built with the outer holder's event producer, so events from
            // the rows carry the same tag the bus handler filters on.
            switch (viewType) {
                case TYPE_NORMAL_SIZE:
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_imagefloat_forgif, parent, false);
                    holder = new TextDetailFloatViewHolder(mContext, view, getEventProducer());
                    break;
                case TYPE_BIG_SIZE:
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_imagefloat_forbigsize, parent, false);
                    holder = new TextDetailBigSizeFloatViewHolder(mContext, view, getEventProducer());
                    break;
                default:

                    view = LayoutInflater.from(mContext).inflate(R.layout.item_imagefloat_forgif, parent, false);
                    holder = new TextDetailFloatViewHolder(mContext, view, getEventProducer());
            }
            return holder;
        }


        @Override
        public void onBindViewHolder(FloatRecyclerViewHolder viewHolder, int position) {
            final ImageViewInfo item = mViewInfos.get(position);
            // The row gets the stacked height from setData, and the image gets its own size
            // separately.
            viewHolder.setItemHeight(mViewHeights.get(position));

            if (viewHolder instanceof TextDetailFloatViewHolder) {
                ((TextDetailFloatViewHolder) viewHolder).setImageSize(item.height, item.width);
            } else if (viewHolder instanceof TextDetailBigSizeFloatViewHolder) {
                ((TextDetailBigSizeFloatViewHolder) viewHolder).setImageSize(item.height, item.width);
            }
            viewHolder.setData(item, position);

            // An image wider than 4096 px is reported as a caught exception, with the article code
            // and title, without stopping the bind.
            if (item.width > 4096) {
                CrashReport.postCatchedException(new Throwable("pic width > 4096。code:" + itemData.getCode() + ";title:" + itemData.getTitle()));
            }
        }

        @Override
        public int getItemCount() {
            return mViewInfos.size();
        }
    }
}
