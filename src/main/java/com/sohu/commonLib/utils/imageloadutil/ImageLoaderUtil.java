/*
 * Static entry point that hands image work to the GlideImageLoaderUtil singleton. Every method
 * whose name starts with display first calls isContextInvalid and returns without loading for a
 * null, finishing or destroyed Activity context; the preload, fetch, bitmap and cache methods skip
 * that check. Several display methods also record the url under currentState in urlStateOption
 * before starting the load, and callers read or change that record through getUrlState,
 * putUrlState and removeUrlState. The url overloads mostly end in displayUrlFull, which replaces a
 * zero placeholder or error id with a default drawable before loading.
 */
package com.sohu.commonLib.utils.imageloadutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.util.LruCache;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.glideprogressloader.ProgressModelLoader;
import com.sohu.commonlibrary.R;

public class ImageLoaderUtil {
    /**
     * getUrlState returns this value for any url that has no entry in urlStateOption.
     */
    public static int defaultState = -1;
    /**
     * The value each state-recording display method stores for its url; this class never assigns
     * it, so it stays 0 unless other code sets it.
     */
    public static int currentState;
    public static int loadingState = 1;
    public static int loadedState = 2;

    /**
     * Url to state map shared by all static methods; Glide's LruCache counts each entry as size 1,
     * so it holds at most 100 urls and evicts the least recently used beyond that.
     */
    public static LruCache<String, Integer> urlStateOption;

    static {
        urlStateOption = new LruCache<>(100L);
    }

    /**
     * 从网上加载圆角图片，在加载过程显示占位图
     *
     * @param resRound  圆角半径
     */
    public static void displayRoundedUrl(Context context, String url, ImageView imageView, int resId, int resRound) {
        // Checking the context first means a closing screen never starts a Glide request; the url,
        // placeholder resId and corner radius are passed through unchanged.
        if (isContextInvalid(context)) {
            return;
        }
        GlideImageLoaderUtil.getInstance().loadBottomRoundImage(context, imageView, url, resId, resRound);
    }

    /**
     * 从uri加载圆角图片
     */
    public static void displayRoundedUri(Context context, Uri uri, ImageView imageView, int resRound) {
        if (isContextInvalid(context)) {
            return;
        }
        GlideImageLoaderUtil.getInstance().loadRoundImageFromUri(context, imageView, uri, resRound);
    }

    /**
     * Same as displayRoundedUrl, but no placeholder id is given to the loader.
     */
    public static void displayRoundedUrlNoHolder(Context context, String url, ImageView imageView, int resRound) {
        if (isContextInvalid(context)) {
            return;
        }
        GlideImageLoaderUtil.getInstance().loadRoundImage(context, imageView, url, resRound);
    }

    public static void displayRoundedUrlWithHolder(Context context, String url, ImageView imageView, int resId, int resRound) {
        if (isContextInvalid(context)) {
            return;
        }
        GlideImageLoaderUtil.getInstance().loadRoundImageWithPlaceholder(context, imageView, url, resId, resRound);
    }

    /**
     * Loads a local drawable resource resId rather than a url, with resHolder as the placeholder.
     */
    public static void displayRoundedResource(Context context, int resId, ImageView imageView, int resHolder, int round) {
        if (isContextInvalid(context)) {
            return;
        }
        GlideImageLoaderUtil.getInstance().loadTopRoundLocalImage(context, imageView, resId, resHolder, round);
    }

    public static void displayRoundedUrlByLoader(Context context, String url, ImageView imageView, int resHolder, int round) {
        if (isContextInvalid(context)) {
            return;
        }
        GlideImageLoaderUtil.getInstance().loadTopRoundImage(context, imageView, url, resHolder, round);
    }

    /**
     * After removal, getUrlState returns defaultState for this url until it is recorded again.
     */
    public static void removeUrlState(String url) {
        urlStateOption.remove(url);
    }

    public static void clearCache(Context context) {
        GlideImageLoaderUtil.getInstance().clearCacheFor(context);
    }

    /**
     * Delegates to pauseRequests on the loader for this context.
     */
    public static void clearMemoryCache(Context context) {
        GlideImageLoaderUtil.getInstance().pauseRequests(context);
    }

    /**
     * Overwrites any earlier state for the url, and counts as a use for LRU eviction.
     */
    public static void putUrlState(String url, int state) {
        urlStateOption.put(url, state);
    }

    public static void displayImage(Context context, String url, ImageView imageView, int resId) {
        if (isContextInvalid(context)) {
            return;
        }
        if (isImageLoadEnabled()) {
            // The state is stored before the request is issued, so getUrlState already returns it
            // while the load is still pending.
            urlStateOption.put(url, currentState);
            GlideImageLoaderUtil.getInstance().loadSkinImage(context, url, imageView, resId);
        } else {
            GlideImageLoaderUtil.getInstance().loadLocalResource(context, imageView, resId);
        }
    }

    public static void displayImageWithListener(Context context, String url, ImageView imageView, int resId, RequestListener requestListener) {
        if (isContextInvalid(context)) {
            return;
        }
        if (isImageLoadEnabled()) {
            urlStateOption.put(url, currentState);
            GlideImageLoaderUtil.getInstance().loadSkinImageWithListener(context, url, imageView, resId, requestListener);
        } else {
            GlideImageLoaderUtil.getInstance().loadLocalResource(context, imageView, resId);
        }
    }

    public static void displayImageDrawable(Context context, String url, ImageView imageView, Drawable drawable) {
        if (isContextInvalid(context)) {
            return;
        }
        if (isImageLoadEnabled()) {
            urlStateOption.put(url, currentState);
            GlideImageLoaderUtil.getInstance().loadDrawablePlaceholder(context, url, imageView, drawable);
        } else {
            GlideImageLoaderUtil.getInstance().loadLocalDrawable(context, imageView, drawable);
        }
    }

    public static void displayDrawableWithListener(Context context, String url, ImageView imageView, Drawable drawable, RequestListener requestListener) {
        if (isContextInvalid(context)) {
            return;
        }
        if (isImageLoadEnabled()) {
            urlStateOption.put(url, currentState);
            LogUtil.logInfoWithTag("kami_ImageLoaderUtil", "url = " + url + "   ,state = " + currentState);
            GlideImageLoaderUtil.getInstance().loadDrawableWithListener(context, url, imageView, drawable, requestListener);
        } else {
            GlideImageLoaderUtil.getInstance().loadLocalDrawable(context, imageView, drawable);
        }
    }

    public static void displayImageWithProgress(Context context, String url, ImageView imageView, int resId, ProgressModelLoader progressModelLoader) {
        if (isContextInvalid(context)) {
            return;
        }
        if (isImageLoadEnabled()) {
            urlStateOption.put(url, currentState);
            GlideImageLoaderUtil.getInstance().loadWithProgress(context, url, imageView, resId, progressModelLoader);
        } else {
            GlideImageLoaderUtil.getInstance().loadLocalResource(context, imageView, resId);
        }
    }

    public static void displayDrawableWithProgress(Context context, String url, ImageView imageView, Drawable drawable, ProgressModelLoader progressModelLoader) {
        if (isContextInvalid(context)) {
            return;
        }
        if (isImageLoadEnabled()) {
            urlStateOption.put(url, currentState);
            GlideImageLoaderUtil.getInstance().loadDrawableWithProgress(context, url, imageView, drawable, progressModelLoader);
        } else {
            GlideImageLoaderUtil.getInstance().loadLocalDrawable(context, imageView, drawable);
        }
    }

    /**
     * Returns true for null; for an Activity, true when it is finishing, and on API 17+ (where
     * isDestroyed exists) also when destroyed; any other Context, such as the application, counts
     * as valid.
     */
    private static Boolean isContextInvalid(Context context) {
        if (context == null)
            return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed();
            }
        }
        return false;
    }

    public static void clearRequests(Context context) {
        GlideImageLoaderUtil.clearMemoryFor(context);
    }

    public static void initGlide() {
        GlideImageLoaderUtil.clearCacheFiles();
    }

    /**
     * Fixed to true, so each display method that checks it takes its network branch.
     */
    public static boolean isImageLoadEnabled() {
        return true;
    }

    /**
     * No context check here, so the caller must pass a context that can still start a Glide
     * request.
     */
    public static void preloadImage(Context context, String url, ImageView imageView, int resId, RequestListener listener) {
        GlideImageLoaderUtil.getInstance().loadImageWithResIdListener(context, url, imageView, resId, listener);
    }

    public static void preloadDrawable(Context context, String url, ImageView imageView, Drawable drawable, RequestListener listener) {
        GlideImageLoaderUtil.getInstance().loadImageWithDrawableListener(context, url, imageView, drawable, listener);
    }

    /**
     * Returns the string from getCacheSizeText unchanged.
     */
    public static String getCachePath() {
        return GlideImageLoaderUtil.getCacheSizeText();
    }


    /**
     * contains is checked before get because get returns an Integer that is unboxed to int. For
     * example, putUrlState("a", 2) makes this return 2; after removeUrlState("a"), or after "a" is
     * evicted by 100 newer urls, it returns -1.
     */
    public static int getUrlState(String url) {
        if (urlStateOption.contains(url)) {
            return urlStateOption.get(url);
        }
        return defaultState;
    }


    /**
     * Passes placeholder 0 and no transformations; displayUrlWithTransform then loads a circle
     * image with default placeholder and error drawables.
     */
    public static void displayUrl(Context context, String id, ImageView imageView) {
        displayUrlWithTransform(context, id, imageView, 0, null);
    }

    /**
     * Always loads as a circle, with error id 0, so the error image is always the default
     * drawable.
     */
    public static void displayUrlWithTransform(Context context, String id, ImageView imageView, int default_id, Transformation[] transformations) {
        displayUrlFull(context, id, imageView, default_id, 0, true, transformations);
    }

    public static void displayResource(Context context, int r_id, ImageView imageView) {
        if (isContextInvalid(context)) {
            return;
        }
        GlideImageLoaderUtil.getInstance().loadCircleImage(context, imageView, r_id);
    }

    /**
     * 圆形头像: 资源图片
     */
    public static void loadCircleImageView(Context context, int resId, ImageView imageView) {
        displayResource(context, resId, imageView);
    }

    /**
     * 圆形头像: 网络图片, 使用默认占位图
     */
    public static void loadCircleImageView(Context context, String url, ImageView imageView) {
        displayUrl(context, url, imageView);
    }

    public static void displayUrlDirect(Context context, String id, ImageView imageView) {
        if (isContextInvalid(context)) {
            return;
        }
        GlideImageLoaderUtil.getInstance().loadImageWithDefault(context, imageView, id);
    }

    public static void displayUrlWithPlaceholderDrawable(Context context, String id, ImageView imageView, Drawable placeholderDrawable) {
        if (isContextInvalid(context)) {
            return;
        }
        GlideImageLoaderUtil.getInstance().loadCircleImageWithPlaceholder(context, imageView, id, placeholderDrawable);

    }


    /**
     * No context check; the result is whatever downloadBytes returns.
     */
    public static byte[] fetchBytes(Context context, String id) {
        return GlideImageLoaderUtil.getInstance().downloadBytes(context, id);
    }

    public static byte[] fetchFileBytes(Context context, String path) {
        return GlideImageLoaderUtil.getInstance().downloadGifBytes(context, path);
    }

    /**
     * Chain: placeholder 0, then error 0, then displayUrlFull with isCircle false, so both images
     * become img_defult_lgray4.
     */
    public static void displayUrlDefault(Context context, String id, ImageView imageView) {
        displayUrlWithPlaceholder(context, id, imageView, 0);
    }

    public static void displayUrlWithPlaceholder(Context context, String id, ImageView imageView, int placeholder_id) {
        displayUrlWithError(context, id, imageView, placeholder_id, 0);
    }

    public static void displayUrlWithError(Context context, String id, ImageView imageView, int placeholder_id, int error_id) {
        displayUrlFull(context, id, imageView, placeholder_id, error_id, false, null);
    }

    /**
     * Zero means no image was chosen, so each id is replaced separately: placeholderId 0 with
     * errorId 7 ends with the default placeholder and error image 7. When loading is disabled, the
     * error image is shown from local resources instead.
     */
    public static void displayUrlFull(Context context, String id, ImageView imageView, int placeholderId, int errorId, boolean isCircle, Transformation[] transformations) {
        if (isContextInvalid(context)) {
            return;
        }
        //默认占位图
        if (placeholderId == 0) {
            placeholderId = R.drawable.img_defult_lgray4;
        }
        //默认异常占位图
        if (errorId == 0) {
            errorId = R.drawable.img_defult_lgray4;
        }
        boolean imageEnabled = isImageLoadEnabled();

        if (imageEnabled) {
            GlideImageLoaderUtil.getInstance().loadImageWithResources(context, id, imageView, placeholderId, errorId, isCircle, transformations);
        } else {
            GlideImageLoaderUtil.getInstance().loadLocalResource(context, imageView, errorId);
        }
    }

    /*
     * The names older callers use for the loads above: loadImage and load show a url with a
     * placeholder (and an error image), loadRoundImageView shows it in a circle.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        displayUrlDefault(context, url, imageView);
    }

    /**
     * Unlike the three-argument overload, this goes through displayImage: it records url state,
     * and a placeholderId of 0 is passed on as 0, not replaced by the default drawable.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderId) {
        displayImage(context, url, imageView, placeholderId);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderId, int errorId) {
        displayUrlWithError(context, url, imageView, placeholderId, errorId);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderId, int errorId, boolean isCircle, Transformation[] transformations) {
        displayUrlFull(context, url, imageView, placeholderId, errorId, isCircle, transformations);
    }

    /**
     * isCropped 为 true 时先居中裁剪，再依次做 transformations
     */
    public static void loadWithOptions(Context context, String url, ImageView imageView, int placeholderId, int errorId, boolean isCropped, Transformation[] transformations) {
        // Puts CenterCrop first, then the caller's transformations in order, in a new array. For
        // example, [a, b] becomes [CenterCrop, a, b], and null or empty becomes [CenterCrop]. When
        // isCropped is false, transformations go through unchanged, even when null.
        if (isCropped) {
            int count = transformations == null ? 0 : transformations.length;
            Transformation[] all = new Transformation[count + 1];
            all[0] = new CenterCrop();
            if (count > 0) {
                System.arraycopy(transformations, 0, all, 1, count);
            }
            transformations = all;
        }
        displayUrlFull(context, url, imageView, placeholderId, errorId, false, transformations);
    }

    /**
     * Same path as the four-argument loadImage.
     */
    public static void load(Context context, String url, ImageView imageView, int placeholderId) {
        displayImage(context, url, imageView, placeholderId);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholderId, int errorId) {
        displayUrlWithError(context, url, imageView, placeholderId, errorId);
    }

    /**
     * Uses placeholderId as the error image too, so 0 gives the default drawable for both.
     */
    public static void loadRoundImageView(Context context, String url, ImageView imageView, int placeholderId) {
        displayUrlFull(context, url, imageView, placeholderId, placeholderId, true, null);
    }

    /**
     * No context check; returns what downloadBitmap returns for the path.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        return GlideImageLoaderUtil.getInstance().downloadBitmap(context, path);
    }

    public static Bitmap loadBitmapSync(Context context, String imageUrl) {
        return GlideImageLoaderUtil.getInstance().downloadBitmapDecoded(context, imageUrl);
    }
}
