/*
 * Shows an article body in a WebView list item, with an optional video player above it and a
 * vertical list of image rows placed from image coordinates. bindData builds the HTML
 * asynchronously, loads it into the WebView once, and inflates the video stub when the article has
 * video info. After that, events from the shared RxBus that carry this holder's event producer
 * drive the rest. A reported content height resizes the WebView, reported image rectangles feed
 * ImagesAdapter, and two event types open a full-window image browser. The event subscription is
 * disposed when the WebView signals its destruction.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.TextDetailBigSizeFloatViewHolder;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.TextDetailFloatViewHolder;
import com.sohu.businesslibrary.articleModel.bean.PicBean;
import com.sohu.businesslibrary.articleModel.utils.HtmlUtils;
import com.sohu.businesslibrary.articleModel.widget.DetailWebView;
import com.sohu.businesslibrary.articleModel.widget.ImageBrowser.ImageBrowserView;
import com.sohu.businesslibrary.articleModel.widget.UnConsumeRecyclerView;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.ImageBean;
import com.sohu.businesslibrary.commonLib.bean.VideoInfoBean;
import com.sohu.businesslibrary.commonLib.widget.ImageLoadView;
import com.sohu.businesslibrary.commonLib.widget.floatImages.FloatRecyclerViewHolder;
import com.sohu.businesslibrary.commonLib.widget.floatImages.ImageViewInfo;
import com.sohu.businesslibrary.commonLib.widget.video.SohuStandardVideo;
import com.sohu.businesslibrary.commonLib.widget.video.VideoInfo;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 内容WebView的维护
 */
public class WebViewHolder extends BaseViewHolder<ArticleDetailBean> {
    /**
     * Inflated at most once, by showVideo; its inflate listener sets videoInflated.
     */
    private ViewStub videoStub;
    private DetailWebView webView;
    private UnConsumeRecyclerView imageRecyclerView;
    private Context context;
    /**
     * Becomes true after the first non-empty HTML is handed to the WebView, and stays true, so any
     * later HTML built for this holder is dropped.
     */
    private boolean loaded;
    private boolean videoInflated;
    private ImagesAdapter imagesAdapter;
    /**
     * Created lazily by showImageBrowser inside the activity's decor view, then reused on later
     * calls.
     */
    ImageBrowserView imageBrowser;


    public WebViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_webview);
        context = parent.getContext();
        videoStub = itemView.findViewById(R.id.video_top);
        webView = itemView.findViewById(R.id.webview_content);
        imageRecyclerView = itemView.findViewById(R.id.rv_images);
        imageRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        imageRecyclerView.setLayoutManager(layoutManager);
        imagesAdapter = new ImagesAdapter();
        imageRecyclerView.setAdapter(imagesAdapter);

        // When the WebView reports destruction, the RxBus subscription is disposed, so this holder
        // stops reacting to events.
        webView.setOnDestoryListener(new Runnable() {
            @Override
            public void run() {
                disposeSubscription();
            }
        });

        // The flag is set by the stub's own callback, so it reflects any inflation of the stub;
        // showVideo relies on it to avoid inflating twice.
        videoStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                videoInflated = true;
            }
        });

        // Subscribing in the constructor means events can arrive before bindData, which is why the
        // handlers that read data check it for null first.
        subscribeEvents();
    }

    Disposable eventSubscription;

    private void subscribeEvents() {
        // A payload of the wrong type throws a cast exception inside the try below. It is only
        // logged, so one bad event does not end the subscription.
        eventSubscription = RxBus.getInstance().observeEvent(BaseEvent.class).v4().d6(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent e) throws Exception {
                try {
                    switch (e.type) {
                        // Only these event types are handled. All are ignored unless they came
                        // from this holder's own producer.
                        case 15:
                            // 图片浏览器显示
                            if (!TextUtils.isEmpty(e.eventProducer) && e.eventProducer.equals(getEventProducer())) {
                                Point point = (Point) e.payload;
                                // The Point payload's x and y go straight to showImageBrowser as
                                // its two coordinates.
                                showImageBrowser(point.x, point.y);
                            }
                            break;

                        case 16:
                            // 图片浏览器显示
                            if (!TextUtils.isEmpty(e.eventProducer) && e.eventProducer.equals(getEventProducer())) {
                                int position = (int) e.payload;
                                // The int payload is passed as x, with y fixed at -1.
                                showImageBrowser(position, -1);
                            }
                            break;

                        case 32:
                            if (!TextUtils.isEmpty(e.eventProducer) && e.eventProducer.equals(getEventProducer())) {
                                // The float payload is scaled by screen density in
                                // applyContentHeight; for example, 500 at density 3 gives 1500
                                // pixels.
                                applyContentHeight((float) e.payload);
                            }
                            break;

                        case 18:
                            if (!TextUtils.isEmpty(e.eventProducer) && e.eventProducer.equals(getEventProducer())) {
                                // The unchecked cast expects a map keyed by image index, starting
                                // at 0.
                                updateImageInfos((HashMap<Integer, ImageViewInfo>) e.payload);
                            }
                            break;
                    }
                } catch (Exception ee) {
                    LogUtil.logException(ee);
                }
            }
        });
        // Registers the disposable with RxBus under the item's context, in addition to the WebView
        // destroy hook.
        RxBus.addSubscription(itemView.getContext(), eventSubscription);
    }

    /**
     * Called from the Observable in loadContent. It emits exactly one HTML string, built from the
     * application context and the article, and then completes. An exception from createHtml goes
     * to the subscriber's error consumer instead.
     */
    private static void buildHtml(final ArticleDetailBean data, ObservableEmitter emitter) throws Exception {
        emitter.onNext(HtmlUtils.createHtml(CommonLibrary.getInstance()
                .getApplication(), data));
        emitter.onComplete();
    }


    private void loadHtml(String html) throws Exception {
        if (TextUtils.isEmpty(html) || loaded) {
            // 如果已经加载过……
            return;
        }
        // The base URL and history URL are both null, and the data is treated as UTF-8 text/html.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        loaded = true;
    }

    private void disposeSubscription() {
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }
    }


    /**
     * pauseWebView and resumeWebView forward lifecycle calls to the WebView and do nothing if it
     * is null.
     */
    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }


    private void showVideo(String title, PicBean image, VideoInfoBean videoInfoBean) {
        // A ViewStub can be inflated only once, so repeat calls, such as rebinding the same
        // holder, return here.
        if (videoInflated) {
            return;
        }
        View inflatedView = videoStub.inflate();
        SohuStandardVideo songshuVideoView = inflatedView.findViewById(R.id.songshuVideoView);
        View rlVideoContainer = inflatedView.findViewById(R.id.rlVideoContainer);
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The player width is the screen width minus 36dp. With a 1080px screen and dp2px(36) =
        // 108, the width is 972.
        ll.width = DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(36);
        // Integer 16:9 height: 972 * 9 / 16 = 546.
        ll.height = ll.width * 9 / 16;
        ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlVideoContainer.setLayoutParams(ll);
        // 视频相关
        songshuVideoView.setHasTopShare(false);
        songshuVideoView.setCompleteHasShare(false);

        // Cover URL and size come from the PicBean argument; bindData passes a newly created
        // PicBean.
        songshuVideoView.setCoverPicUrl(image.url, R.color.LGray1, image.width, image.height);
        songshuVideoView.setPlayTime(TimeUtil.formatDuration(videoInfoBean.getDuration()));

        List<VideoInfo> videoInfos = new ArrayList<>();
        VideoInfo info = new VideoInfo();
        info.url = videoInfoBean.getUrl();
        videoInfos.add(info);

        // The single-entry VideoInfo list is wrapped in an Object array as the extra setUp
        // argument.
        songshuVideoView.setUp(videoInfoBean.getUrl(),
                0, title, new Object[]{videoInfos});

        songshuVideoView.setVideoSize(0);

    }


    @Override
    public void bindData(ArticleDetailBean data) {
        // A null bean leaves the previous binding untouched.
        if (data == null) return;
        // Tags the WebView with the same producer string that the event filter in subscribeEvents
        // compares against.
        webView.setEventProducerTag(getEventProducer());
        this.data = data;
        //加载webContent
        loadContent(data);

        // insert视频，如果有
        VideoInfoBean videoInfoBean = data.getVideoInfo();
        if (videoInfoBean != null) {
            PicBean image = new PicBean();
            // Because of the videoInflated check, the video is set up only on the first bind that
            // has video info.
            showVideo(this.data.getTitle(), image, videoInfoBean);
        }
    }

    /**
     * 显示图片浏览器
     */
    public void showImageBrowser(final int x, final int y) {
        // A negative x ends the call; for event 16, x is the image position.
        if (x < 0) {
            return;
        }
        final Context context = itemView.getContext();
        // The swipe calls below need a BaseActivity, so other contexts show nothing.
        if (!(context instanceof BaseActivity)) return;
        ViewGroup decoractorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        if (imageBrowser == null) {
            // attachToRoot true adds the browser layout directly to the decor view, so it covers
            // the whole window.
            LayoutInflater.from(context).inflate(R.layout.scrollbackview, decoractorView, true);
            imageBrowser = decoractorView.findViewById(R.id.scroll_back_view);
            imageBrowser.setImageLoadCallback(new ImageBrowserView.ImageLoadCallback() {
                @Override
                public void loadImage(int position, String url) {
                    // Big-size rows are skipped. Other rows are reloaded only if currently laid
                    // out, because findViewByPosition returns null for rows off screen.
                    if(imagesAdapter.getItemViewType(position)==ImagesAdapter.TYPE_BIG_SIZE) return;
                    View view = imageRecyclerView.getLayoutManager().findViewByPosition(position);
                    if (view != null) {
                        ImageLoadView imageView = view.findViewById(R.id.float_loadimage);
                        ImageBean imageBean = imagesAdapter.getImageViewInfo(position).image;
                        imageView.loadImage(imageBean.getUrl(), imageBean.getType(), imageBean.getWidth(), imageBean.getHeight(),0L,R.drawable.default_img_gray);
                    }
                }
            });
            imageBrowser.setVisibility(View.INVISIBLE);
        }
        // Posted to the browser's queue, this runs before the delayed onShow below. It fills the
        // browser with the article's images only when data is bound.
        imageBrowser.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    imageBrowser.showImages(context, x, y, data.getImages());
                    imageBrowser.setEventProducer(getEventProducer());
                }
            }
        });

        // After 50 ms, the browser is shown and the activity's swipe gestures are turned off.
        imageBrowser.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageBrowser.onShow();
                ((BaseActivity) context).setSwipeEnabled(false);
                ((BaseActivity) context).setSwipeAnyWhere(false);
            }
        }, 50);
    }

    public int getContentHeight() {
        if (webView != null) {
            return webView.getContentHeight();
        }
        // Returns 0 when there is no WebView.
        return 0;
    }

    /**
     * 加载数据
     */
    public void loadContent(final ArticleDetailBean data) {
        // The emitter lambda runs buildHtml. The emitted string goes to loadHtml, and any error is
        // only logged, with no retry. Each call builds the HTML again even when loaded is already
        // true.
        Observable.<String>p1(emitter -> buildHtml(data, emitter))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .C5(html -> loadHtml(html), throwable -> LogUtil.logException(throwable));


    }

    public void updateImageInfos(final HashMap<Integer, ImageViewInfo> imageViewInfoHashMap) {
        if(data==null) return;
        // A null or empty map leaves the adapter's current rows in place.
        if (imageViewInfoHashMap == null || imageViewInfoHashMap.size() <= 0) {
            return;
        }
        try {
            // Only indices present in both collections are used. With 5 article images and 3 map
            // entries, rows 0 to 2 are built.
            int len = Math.min(data.getImages().size(), imageViewInfoHashMap.size());
            List<ImageViewInfo> infoList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                // If key i is missing, item is null and the next line throws; the catch below then
                // leaves the adapter unchanged.
                ImageViewInfo item = imageViewInfoHashMap.get(i);
                ImageViewInfo copy = new ImageViewInfo();
                // Adds the WebView's top offset, so the position is measured from the WebView's
                // parent instead of from the page.
                copy.top = item.top+webView.getTop();
                copy.height = item.height;
                copy.width = item.width;
                copy.left = item.left;
                copy.image = data.getImages().get(i);
                infoList.add(copy);
            }
            // The rows are replaced as a whole. Each copy points to the article image at the same
            // index.
            imagesAdapter.setImageInfos(infoList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void applyContentHeight(final float contentHeight) {
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {

                // Calls the page functions fShowImage and selfVideoInit before resizing, inside
                // the posted block on the WebView's thread.
                webView.loadUrl("javascript:fShowImage()");
                webView.loadUrl("javascript:selfVideoInit()");
                ViewGroup.LayoutParams lp = webView.getLayoutParams();
                if (lp != null) {
                    lp.width = DisplayUtil.getScreenWidth();
                    // The height in pixels is the reported height times density. The width is
                    // always reset to the full screen width.
                    lp.height = (int) (contentHeight * itemView.getContext().getResources().getDisplayMetrics().density);
                }
                // Requested even when lp is null, so the view is laid out again either way.
                webView.requestLayout();
            }
        });
    }

    /**
     * One row per image, each sized so that its bottom edge lines up with the bottom of the
     * matching image in the WebView.
     */
    class ImagesAdapter extends RecyclerView.Adapter<FloatRecyclerViewHolder> {
        public static final int TYPE_GIF = 1;
        public static final int TYPE_BIG_SIZE = 2;
        /**
         * itemHeights and imageInfos are parallel lists, indexed by adapter position and always
         * cleared and filled together.
         */
        private final List<Integer> itemHeights = new ArrayList<>();
        private final List<ImageViewInfo> imageInfos = new ArrayList<>();
        private String eventProducer;

        public ImageViewInfo getImageViewInfo(int position){
            // Throws IndexOutOfBoundsException for a position beyond the current list.
            return imageInfos.get(position);
        }



        @Override
        public void onBindViewHolder(@NonNull FloatRecyclerViewHolder holder, int position) {
            ImageViewInfo imageViewInfo = imageInfos.get(position);
            // The row height is the gap computed in setImageInfos, not the image height.
            holder.setItemHeight(itemHeights.get(position));
            if(holder instanceof TextDetailFloatViewHolder){
                ((TextDetailFloatViewHolder)holder).setImageSize(imageViewInfo.height, imageViewInfo.width);
            }else if(holder instanceof TextDetailBigSizeFloatViewHolder){
                ((TextDetailBigSizeFloatViewHolder)holder).setImageSize(imageViewInfo.height, imageViewInfo.width);
            }
            holder.bindImage(imageViewInfo, position);
            // Images wider than 4096 are still bound, but they are reported to Bugly as a caught
            // exception with the article code and title.
            if(imageViewInfo.width>4096){
                CrashReport.postCatchedException(new Throwable("pic width > 4096。code:"
                        + data.getCode() + ";title:" + data.getTitle()) );
            }
        }

        @NonNull
        @Override
        public FloatRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FloatRecyclerViewHolder viewHolder;
            // The type comes from getItemViewType. Big-size rows use their own layout and holder,
            // and every other type gets the float layout.
            switch (viewType) {

                case TYPE_GIF: {
                    View gifView = LayoutInflater.from(context)
                            .inflate(R.layout.item_imagefloat_forgif, parent, false);
                    viewHolder = new TextDetailFloatViewHolder(context, gifView,getEventProducer());
                    break;
                }
                case TYPE_BIG_SIZE: {
                    View gifView = LayoutInflater.from(context)
                            .inflate(R.layout.item_imagefloat_forbigsize, parent, false);
                    viewHolder = new TextDetailBigSizeFloatViewHolder(context, gifView,getEventProducer());
                    break;
                }
                default: {
                    View gifView = LayoutInflater.from(context)
                            .inflate(R.layout.item_imagefloat_forgif, parent, false);
                    viewHolder = new TextDetailFloatViewHolder(context, gifView,getEventProducer());
                }
            }
            return viewHolder;
        }

        public void setImageInfos(List<ImageViewInfo> imageInfos) {
            itemHeights.clear();
            this.imageInfos.clear();
            if (imageInfos != null && imageInfos.size() > 0) {
                int cur = 0;
                for (ImageViewInfo info : imageInfos) {
                    // Each gap is the distance from the previous image's bottom to this image's
                    // bottom. For tops 100 and 500 with heights 200 and 100, the gaps are 300 and
                    // 300, and cur ends at 600.
                    int gap = info.top + info.height - cur;
                    cur = cur + gap;
                    itemHeights.add(gap);
                    this.imageInfos.add(info);
                }
            }
            // Rebinds every row, because both lists were replaced.
            notifyDataSetChanged();
        }

        public void setEventProducer(String eventProducer) {
            this.eventProducer = eventProducer;
        }

        @Override
        public int getItemCount() {
            return imageInfos.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A height or width over 4096 selects the big-size layout; everything else uses
            // TYPE_GIF.
            if (imageInfos.get(position).height > 4096
            ||imageInfos.get(position).width>4096) {
                return TYPE_BIG_SIZE;
            }
            return TYPE_GIF;
        }


    }


}
