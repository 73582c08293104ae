/*
 * Shows one picture in a round image view and, for GIFs, an overlay of background, white circle,
 * spinner and size label that tells the user whether the full animation is loaded. A caller passes
 * url, image type, size and a placeholder to loadImageWithRes or loadImageWithDrawable, which pick
 * Detail, GifEntire (on WiFi) or GifFrame (off WiFi). loadImageBean then records LOADING,
 * getImageUrl picks the cloud URL and the overlay from the URL-state map kept by ImageLoaderUtil,
 * and the load runs with a lazily built listener. The listener's callbacks write loadState, that
 * URL-state map and the overlay, while taps read loadState and isFirstGif to either fetch the full
 * GIF or forward the tap.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.glideprogressloader.LoadRequestListener;
import com.sohu.commonLib.utils.glideprogressloader.ProgressModelLoader;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.CloudPictureUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.UIRoundImageView;

public class ImageLoadView extends FrameLayout {
    /** 加载之前 */
    private static final int LOADBEFORE = 0;
    /** 加载中 */
    private static final int LOADING = 1;
    /** 加载成功 */
    private static final int LOADSUCCESS = 2;
    /** 加载失败 */
    private static final int LOADFAILED = 3;

    /** gif加载整图 */
    public static final int GifEntire = 4;
    /** gif加载第一帧 */
    public static final int GifFrame = 5;
    /** 详情组图 */
    public static final int Detail = 6;

    /**
     * Moves to LOADING when a load starts and to LOADSUCCESS or LOADFAILED in the listener
     * callbacks; the click handler reads it.
     */
    private int loadState = LOADBEFORE;
    //当前的类型
    private int type = -1;
    private Context mContext;
    UIRoundImageView imageView;
    ImageView whiteCircle;
    ImageView gifBg;
    private TextView textSize;
    private ProgressBar loadingProgressBar;
    /**
     * True while only the first frame of a GIF is shown and the full GIF still has to be fetched;
     * a tap then starts that fetch instead of reaching itemClickListener.
     */
    private boolean isFirstGif;
    View mView;
    ImgItemClickListener itemClickListener;

    private  String url;
    /** 宽 */
    private int width;
    /** 高 */
    private int height;
    /**
     * Passed to StringUtil.formatFileSize for the size label of the GIF overlay.
     */
    private long size;
    private String imageType;
    /**
     * Built on demand by getRequestListener and set back to null in each result callback, so each
     * new request after a result gets a fresh instance.
     */
    LoadRequestListener loadRequestListener;//图片加载回调

    public ImageLoadView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public ImageLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }
    public ImageLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        mContext = context;
        initView(context);
    }

    /**
     * Inflates the item layout with no parent and then adds it to this frame, so the overlay views
     * sit in the same frame as the image.
     */
    public void initView(Context context){
        mView = LayoutInflater.from(context).inflate(R.layout.imageload_item, null,false);
        imageView = mView.findViewById(R.id.imageView);
        gifBg = mView.findViewById(R.id.gif_bg);
        whiteCircle = mView.findViewById( R.id.white_circle);
        loadingProgressBar = mView.findViewById( R.id.loading);
        textSize = mView.findViewById( R.id.text_size);
        addView(mView);
        SingleClickHelper.click(mView, new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps while a request is in flight are ignored, so a second request cannot start
                // on top of the first.
                if(loadState==LOADING){
                    return;
                }

                // Only the first frame is shown, so the tap upgrades the view to the full GIF,
                // with the gray placeholder while it loads.
                if(isFirstGif){
                    type = GifEntire;
                    isFirstGif = false;
                    loadImageBean(R.drawable.default_img_gray,GifEntire);
                }else if(itemClickListener!=null){
                    // Taps reach the listener only after a successful load; on LOADBEFORE or
                    // LOADFAILED they are dropped.
                    if(loadState == LOADSUCCESS){
                        itemClickListener.onItemClickListener(v);
                    }
                }
            }
        });
    }

    public void setItemImageClickListener(ImgItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    public ImageView getImageView() {
        return imageView;
    }

    public int getType() {
        return type;
    }

    /**
     * 改变状态
     * @param url
     * @param imageType
     * @param width
     * @param height
     * @param size
     * @param defaultImg
     */
    public void loadImageWithRes(String url,String imageType,int width,int height,long size, int defaultImg){
        this.url = url;
        this.width = width;
        this.height = height;
        this.size = size;
        // A gif on WiFi loads as GifEntire directly; on mobile data it loads as GifFrame, which
        // getImageUrl may still switch to GifEntire when the full GIF is already loading or marked
        // loaded. Any other imageType, including null, loads as Detail.
        if("gif".equalsIgnoreCase(imageType)){
            if(NetUtil.isWIFIConnected(mContext)){
                loadImageBean(defaultImg,GifEntire);
            }else{
                loadImageBean(defaultImg,GifFrame);
            }
        }else{
            loadImageBean(defaultImg,Detail);
        }
    }
    /**
     * 改变状态
     * @param url
     * @param imageType
     * @param width
     * @param height
     * @param size
     */
    public void loadImageWithDrawable(String url, String imageType, int width, int height, long size, Drawable drawable){
        // Same choice of type as loadImageWithRes, with a Drawable placeholder instead of a
        // resource id.
        this.url = url;
        this.width = width;
        this.height = height;
        this.size = size;
        if("gif".equalsIgnoreCase(imageType)){
            if(NetUtil.isWIFIConnected(mContext)){
                loadImageBean(drawable,GifEntire);
            }else{
                loadImageBean(drawable,GifFrame);
            }
        }else{
            loadImageBean(drawable,Detail);
        }
    }
    private void loadImageBean(Drawable drawable,int type){
        // State and type are set before getImageUrl runs, because getImageUrl switches on the type
        // field and may rewrite it to GifEntire, which the listener reads later.
        loadState = LOADING;
        this.type = type;
        String cloudPicture = getImageUrl();
        if(type == GifEntire){
            ImageLoaderUtil.displayDrawableWithListener(mContext,cloudPicture,imageView,
                    drawable,getRequestListener());
        }else{
            ImageLoaderUtil.displayDrawableWithListener(mContext,cloudPicture,imageView,drawable,getRequestListener());
        }
    }
    private void loadImageBean(int defaultImg, int type) {
        loadState = LOADING;
        this.type = type;
        String cloudPicture = getImageUrl();
        if(type == GifEntire){
            ImageLoaderUtil.displayImageWithListener(mContext,cloudPicture,imageView,
                    defaultImg,getRequestListener());
        }else{
            ImageLoaderUtil.displayImageWithListener(mContext,cloudPicture,imageView,defaultImg,getRequestListener());
        }
    }
    /**
     * Resets isFirstGif, then picks both the URL variant and the overlay from the type field and
     * from the state ImageLoaderUtil holds for the full-GIF URL.
     */
    private String getImageUrl(){
        String cloudPicture;
        isFirstGif = false;
        switch (type){
            default:
                cloudPicture = CloudPictureUtil.getCloudPicture4Detail(url);
                setAllInVisibleView();
                return cloudPicture;
            // If the full GIF has never been requested (defaultState), the first-frame URL is
            // used, isFirstGif is set and the tap prompt is shown; if the full GIF is loading or
            // in any other state, the view becomes GifEntire and uses the full URL instead.
            case GifFrame:
                cloudPicture = CloudPictureUtil.getCloudPicture4GifEntire(url);
                LogUtil.d("kami","url = " + cloudPicture +
                        "   ,state = " + ImageLoaderUtil.getUrlState(cloudPicture));
                if(ImageLoaderUtil.getUrlState(cloudPicture)==ImageLoaderUtil.defaultState){
                    cloudPicture = CloudPictureUtil.getCloudPicture4GifFrame(url);
                    isFirstGif = true;
                    setGifLoadbeforeView();
                }else if(ImageLoaderUtil.getUrlState(cloudPicture)==ImageLoaderUtil.loadingState){
                    type = GifEntire;
                    setGifLoadingView();
                }else{
                    type = GifEntire;
                    setAllInVisibleView();
                }
                return cloudPicture;
            case GifEntire:
                cloudPicture = CloudPictureUtil.getCloudPicture4GifEntire(url);
                // Without WiFi, a full GIF with no recorded state shows the spinner overlay, as
                // happens after a tap on a first frame; in every other case the overlay is hidden.
                if(ImageLoaderUtil.getUrlState(cloudPicture)==ImageLoaderUtil.defaultState&&!NetUtil.isWIFIConnected(mContext)){
                    setGifLoadingView();
                }else{
                    setAllInVisibleView();
                }
                return cloudPicture;
        }
    }
    private LoadRequestListener getRequestListener(){
        if(loadRequestListener==null){
            loadRequestListener = new LoadRequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    LogUtil.e("kami","onException e = " + e + ",model = " + model);
                    loadRequestListener = null;
                    loadState = LOADFAILED;
                    // Drops the recorded state for the failed URL, so a later GifFrame load of the
                    // same picture sees defaultState again and offers the tap prompt.
                    ImageLoaderUtil.removeUrlState(model!=null?model.toString():"");
                    switch (type){
                        default:
                            setAllInVisibleView();
                            break;
                        // For either GIF type a failure sets isFirstGif, so the next tap retries
                        // the full GIF; off WiFi the tap prompt with the size is shown again.
                        case GifFrame:
                            isFirstGif = true;
                            if(NetUtil.isWIFIConnected(mContext)){
                                setAllInVisibleView();
                            }else{
                                setGifLoadbeforeView();
                            }
                            break;
                        case GifEntire:
                            isFirstGif = true;
                            if(NetUtil.isWIFIConnected(mContext)){
                                setAllInVisibleView();
                            }else{
                                setGifLoadbeforeView();
                            }
                            break;
                    }
                    // Returning false leaves Glide to apply its own failure handling to the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    LogUtil.d("kami","onResourceReady  model = " + model);
                    String cloudUrl="";
                    if(model!=null){
                        cloudUrl=model.toString();
                    }
                    loadRequestListener = null;
                    loadState = LOADSUCCESS;
                    // Marks the URL as loaded; when it is the full-GIF URL, a later GifFrame load
                    // of the same picture skips the first frame and uses the full GIF.
                    ImageLoaderUtil.putUrlState(cloudUrl,ImageLoaderUtil.loadedState);
                    switch (type){
                        default:
                            setAllInVisibleView();
                            break;
                        // After a first frame loads, the tap prompt stays visible so the user can
                        // still request the full GIF.
                        case GifFrame:
                            setGifLoadbeforeView();
                            break;
                        case GifEntire:
                            setAllInVisibleView();
                            break;
                    }
                    return false;
                }
                @Override
                public void onProgress(String url, long bytesRead, long expectedLength,boolean isCompleted) {
                    switch (type){
                        case Detail:
                            break;
                        case GifFrame:
                            break;
                        case GifEntire:
                            break;
                    }
                }
            };
        }
        return loadRequestListener;
    }
    /**
     * gif加载之前
     */
    private void setGifLoadbeforeView(){
        // The overlay is shown only for images at least 172 wide and 104 high; for example 160 by
        // 200 hides it entirely.
        if(width<172||height<104){
            setAllInVisibleView();
            return;
        }
        gifBg.setVisibility(VISIBLE);
        whiteCircle.setVisibility(VISIBLE);
        loadingProgressBar.setVisibility(INVISIBLE);
        textSize.setVisibility(VISIBLE);
        textSize.setText(StringUtil.formatFileSize(size));
    }

    /**
     * gif正在加载
     */
    private void setGifLoadingView(){
        // Same size threshold as setGifLoadbeforeView; the spinner takes the place of the white
        // circle while the size label stays.
        if(width<172||height<104){
            setAllInVisibleView();
            return;
        }
        gifBg.setVisibility(VISIBLE);
        whiteCircle.setVisibility(INVISIBLE);
        loadingProgressBar.setVisibility(VISIBLE);
        textSize.setVisibility(VISIBLE);
        textSize.setText(StringUtil.formatFileSize(size));
    }
    /**
     * 全部都不可见
     */
    private void setAllInVisibleView(){
        // Hides only the overlay views; the image itself stays visible.
        gifBg.setVisibility(INVISIBLE);
        whiteCircle.setVisibility(INVISIBLE);
        loadingProgressBar.setVisibility(INVISIBLE);
        textSize.setVisibility(INVISIBLE);
    }

    private ProgressModelLoader getModelLoader(){
        return new ProgressModelLoader(getRequestListener());
    }

    public interface ImgItemClickListener{
        void onItemClickListener(View v);
    }
}
