/*
 * Shows a network image in a rounded image view, with an overlay for GIFs made of a background, a
 * white circle, a progress spinner and a file-size label. Either bind method stores the URL, size
 * and byte count and picks a load type from the image-type string and the Wi-Fi state. The
 * matching load method marks the view as loading, lets getImageUrl rewrite the URL and set the
 * overlay, then hands the URL to ImageLoaderUtil. One shared request listener updates loadState,
 * records or removes the URL's state in ImageLoaderUtil and resets the overlay. A tap either
 * reloads the full GIF when a retry is pending or reaches the item listener once the image has
 * loaded.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.utils.CloudPictureUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.glideprogressloader.LoadRequestListener;
import com.sohu.commonLib.utils.glideprogressloader.ProgressModelLoader;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.widget.UIRoundImageView;

public class ImageLoadView extends FrameLayout {
    /**
     * Load types kept in the type field; type stays -1 until a bind method runs, and getImageUrl
     * or a retry tap can move a GIF from TYPE_GIF_LOCAL to TYPE_GIF_NETWORK.
     */
    public static final int TYPE_GIF_NETWORK = 4;
    public static final int TYPE_GIF_LOCAL = 5;
    public static final int TYPE_IMAGE = 6;

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOADED = 2;
    private static final int STATE_FAILED = 3;

    /**
     * One of the STATE_ constants; it starts at 0 (STATE_IDLE), is set to STATE_LOADING by each
     * load method, and is moved on only by the listener callbacks.
     */
    private int loadState;
    private int type = -1;

    View rootView;
    UIRoundImageView imageView;
    ImageView gifBgView;
    ImageView whiteCircleView;
    private ProgressBar loadingView;
    private TextView sizeText;

    private String url;
    private int imageWidth;
    private int imageHeight;
    private long imageSize;
    private String imageType;
    /**
     * When true, the next tap reloads the image as a full network GIF instead of reaching
     * itemClickListener; getImageUrl clears it at the start of every load.
     */
    private boolean needsRetry;

    ImgItemClickListener itemClickListener;
    LoadRequestListener requestListener;
    private Context context;

    public ImageLoadView(Context context) {
        super(context);
        this.context=context;
        initView(context);
    }

    /**
     * Picks the URL to load for the current type and sets the overlay as a side effect, so type
     * must be set before the call. A local GIF whose full-GIF URL still has defaultState loads
     * only a frame URL and arms a retry. Any other local GIF is switched to TYPE_GIF_NETWORK, so
     * later callbacks treat it as a network GIF.
     */
    private String getImageUrl() {
        String resultUrl;
        needsRetry = false;

        switch (type) {
            case TYPE_GIF_NETWORK:
                resultUrl = CloudPictureUtil.toGifEntire(url);
                // The loading overlay appears only off Wi-Fi and only while the full GIF URL still
                // has defaultState; in every other case the overlay is hidden.
                if (ImageLoaderUtil.getUrlState(resultUrl) == ImageLoaderUtil.defaultState && !NetUtil.isWifiConnected(context)) {
                    showGifLoading();
                } else {
                    hideAllViews();
                }
                break;
            case TYPE_GIF_LOCAL:
                resultUrl = CloudPictureUtil.toGifEntire(url);
                LogUtil.logInfoWithTag("ImageLoadView", "url = " + resultUrl + "   ,state = " + ImageLoaderUtil.getUrlState(resultUrl));
                if (ImageLoaderUtil.getUrlState(resultUrl) == ImageLoaderUtil.defaultState) {
                    resultUrl = CloudPictureUtil.toGifFrame(url);
                    needsRetry = true;
                    showGifReady();
                } else if (ImageLoaderUtil.getUrlState(resultUrl) == ImageLoaderUtil.currentState) {
                    // The type is changed here, but the load method branches on its own imageType
                    // argument, so this GIF is still loaded through the display call rather than
                    // the preload call.
                    type = TYPE_GIF_NETWORK;
                    showGifLoading();
                } else {
                    type = TYPE_GIF_NETWORK;
                    hideAllViews();
                }
                break;
            default:
                resultUrl = CloudPictureUtil.toDefaultWebp(url);
                //隐藏所有gif相关的view
                hideAllViews();
                break;
        }
        return resultUrl;
    }

    private ProgressModelLoader getModelLoader() {
        return new ProgressModelLoader(getRequestListener());
    }

    /**
     * Created lazily and shared by every load. Both result callbacks set the field back to null,
     * so the next load builds a fresh listener.
     */
    private LoadRequestListener getRequestListener() {
        if (requestListener == null) {
            requestListener = new LoadRequestListener<Drawable>() {
                @Override
                public void onProgress(String url, long bytesRead, long totalBytes, boolean done) {
                    // Progress is ignored for every type, so the spinner is driven only by the
                    // overlay methods and not by bytes read.
                    switch (type) {
                        case TYPE_GIF_NETWORK:
                            //图集暂时不需要显示进度
                            break;
                        case TYPE_GIF_LOCAL:
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    LogUtil.logErrorWithTag("ImageLoadView", "onException e = " + e + ",model = " + model);
                    requestListener = null;
                    loadState = STATE_FAILED;
                    // The state is keyed by the model's string form, with an empty string when the
                    // model is null, so a failed URL goes back to having no recorded state.
                    ImageLoaderUtil.removeUrlState(model != null ? model.toString() : "");
                    switch (type) {
                        case TYPE_GIF_NETWORK:
                            // A failed GIF arms a retry. On Wi-Fi the overlay is hidden; otherwise
                            // the ready overlay and size label invite a tap to reload.
                            needsRetry = true;
                            if (NetUtil.isWifiConnected(context)) {
                                hideAllViews();
                            } else {
                                showGifReady();
                            }
                            break;
                        case TYPE_GIF_LOCAL:
                            needsRetry = true;
                            if (NetUtil.isWifiConnected(context)) {
                                hideAllViews();
                            } else {
                                showGifReady();
                            }
                            break;
                        default:
                            hideAllViews();
                            break;
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    LogUtil.logInfoWithTag("ImageLoadView", "onResourceReady  model = " + model);
                    String url = model != null ? model.toString() : "";
                    requestListener = null;
                    loadState = STATE_LOADED;
                    // Records the loaded URL's state in ImageLoaderUtil. For a local GIF this is
                    // the frame URL, because getImageUrl swapped it in.
                    ImageLoaderUtil.putUrlState(url, ImageLoaderUtil.loadingState);
                    switch (type) {
                        case TYPE_GIF_NETWORK:
                            hideAllViews();
                            break;
                        case TYPE_GIF_LOCAL:
                            // A local GIF has only its frame shown at this point, so the ready
                            // overlay stays up and the retry flag set in getImageUrl remains armed
                            // for the tap.
                            showGifReady();
                            break;
                        default:
                            hideAllViews();
                            break;
                    }
                    return false;
                }
            };
        }
        return requestListener;
    }

    /**
     * 加载图片
     *
     * @param resId     占位图资源
     * @param imageType 图片类型
     */
    private void loadWithResource(int resId, final int imageType) {
        loadState = STATE_LOADING;
        type = imageType;
        String resultUrl = getImageUrl();
        if (imageType == TYPE_GIF_NETWORK) {
            ImageLoaderUtil.preloadImage(context, resultUrl, imageView, resId, getRequestListener());
        } else {
            ImageLoaderUtil.displayImageWithListener(context, resultUrl, imageView, resId, getRequestListener());
        }
    }

    /**
     * 加载图片
     *
     * @param drawable  占位图
     * @param imageType 图片类型
     */
    private void loadWithDrawable(Drawable drawable, final int imageType) {

        // The same flow as loadWithResource, but the placeholder is a Drawable, and the preload
        // and display calls that take a drawable are used.
        loadState = STATE_LOADING;
        type = imageType;
        String resultUrl = getImageUrl();
        if (imageType == TYPE_GIF_NETWORK) {
            ImageLoaderUtil.preloadDrawable(context, resultUrl, imageView, drawable, getRequestListener());
        } else {
            ImageLoaderUtil.displayDrawableWithListener(context, resultUrl, imageView, drawable, getRequestListener());
        }
    }

    /**
     * INVISIBLE rather than GONE, so the overlay views keep their space in the inflated layout.
     */
    private void hideAllViews() {
        gifBgView.setVisibility(View.INVISIBLE);
        whiteCircleView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        sizeText.setVisibility(View.INVISIBLE);
    }

    private void showGifReady() {
        // The overlay needs at least 172 wide and 104 high in the bound image dimensions. For
        // example, a 200x100 image fails the height check, so everything is hidden.
        if (imageWidth < 172 || imageHeight < 104) {
            hideAllViews();
        } else {
            gifBgView.setVisibility(View.VISIBLE);
            whiteCircleView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            sizeText.setVisibility(View.VISIBLE);
            sizeText.setText(StringUtil.formatFileSize(imageSize));
        }
    }

    /**
     * Like showGifReady, but the spinner replaces the white circle while the size label stays
     * visible.
     */
    private void showGifLoading() {
        if (imageWidth < 172 || imageHeight < 104) {
            hideAllViews();
        } else {
            gifBgView.setVisibility(View.VISIBLE);
            whiteCircleView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            sizeText.setVisibility(View.VISIBLE);
            sizeText.setText(StringUtil.formatFileSize(imageSize));
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getType() {
        return type;
    }

    public void initView(Context context) {
        // Inflated without a parent and then added as the only child, so the layout's root is
        // wrapped inside this FrameLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.imageload_item, null, false);
        imageView = (UIRoundImageView)rootView.findViewById(R.id.imageView);
        gifBgView = (ImageView) rootView.findViewById(R.id.gif_bg);
        whiteCircleView = (ImageView) rootView.findViewById(R.id.white_circle);
        loadingView = (ProgressBar) rootView.findViewById(R.id.loading);
        sizeText = (TextView) rootView.findViewById(R.id.text_size);
        addView(rootView);

        // The listener is set on the inflated root through SingleClickHelper, so taps anywhere in
        // the item arrive here.
        SingleClickHelper.setDefaultSingleClickListener(rootView, new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps during a load are dropped, which keeps a retry from starting a second
                // request on top of the first one.
                if (loadState == STATE_LOADING) {
                    return;
                }
                if (needsRetry) {
                    // The retry always reloads as a network GIF with the gray default placeholder.
                    // The flag is cleared first, and getImageUrl clears it again.
                    type = TYPE_GIF_NETWORK;
                    needsRetry = false;
                    loadWithResource(R.drawable.default_img_gray, TYPE_GIF_NETWORK);
                } else if(itemClickListener != null){
                    //正常点击相册内的图片
                    if(loadState == STATE_LOADED){
                        itemClickListener.onItemClick(view);
                    }
                }
            }
        });
    }

    /**
     * imageType here is the string parameter, not the field. A case-insensitive "gif" loads as a
     * network GIF on Wi-Fi and as a local GIF otherwise; any other value, including null, loads as
     * TYPE_IMAGE.
     */
    public void bindImage(String url, String imageType, int width, int height, long size, Drawable picDrawable) {
        this.url = url;
        imageWidth = width;
        imageHeight = height;
        imageSize = size;

        if ("gif".equalsIgnoreCase(imageType)) {
            if (NetUtil.isWifiConnected(context)) {
                loadWithDrawable(picDrawable, TYPE_GIF_NETWORK);
            } else {
                loadWithDrawable(picDrawable, TYPE_GIF_LOCAL);
            }
        } else {
            loadWithDrawable(picDrawable, TYPE_IMAGE);
        }
    }

    /**
     * The same selection as bindImage, but the placeholder is a drawable resource ID.
     */
    public void bindImageWithResource(String url, String imageType, int width, int height, long size, int resId) {
        this.url = url;
        imageWidth = width;
        imageHeight = height;
        imageSize = size;

        if ("gif".equalsIgnoreCase(imageType)) {
            if (NetUtil.isWifiConnected(context)) {
                loadWithResource(resId, TYPE_GIF_NETWORK);
            } else {
                loadWithResource(resId, TYPE_GIF_LOCAL);
            }
        } else {
            loadWithResource(resId, TYPE_IMAGE);
        }
    }


    public void setItemImageClickListener(ImgItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    public interface ImgItemClickListener {
        void onItemClick(View view);
    }
    /**
     * Every constructor stores the context before initView, because the Wi-Fi checks and the image
     * loads read that field.
     */
    public ImageLoadView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        initView(context);
    }
    public ImageLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }
}
