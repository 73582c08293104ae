/*
 * Wraps Glide behind a lazily created singleton. It loads URLs, resource ids, Uris and drawables
 * into ImageViews, fetches bytes or bitmaps by blocking on background threads, and clears or
 * measures image caches. Most URL loads build a fresh RequestOptions from the shared
 * diskCacheStrategy field, which the constructor sets from a background probe. The load and
 * download methods first resolve their context with orDefaultContext and then get a manager from
 * getRequestManager, so a null or rejected context ends up on BaseApplication.mContext. The static
 * cache helpers work on files and Glide directly without the singleton: memory clearing needs the
 * main thread, while disk clearing is pushed off it. Rounded and circular results come from
 * BitmapTransformation subclasses, circleCrop or BitmapUtils.toCircle.
 */
package com.sohu.commonLib.utils.imageloadutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.manager.ThreadPoolManager;
import com.sohu.commonLib.net.ResponseTimeInterceptor;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.BitmapUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.glideprogressloader.ProgressModelLoader;
import com.sohu.commonlibrary.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;

import okhttp3.OkHttpClient;

public class GlideImageLoaderUtil {

    /**
     * Circular default placeholder built once by loadImageWithDefault and then reused by every
     * later call on this singleton, whatever context those calls pass.
     */
    private Drawable defaultPlaceholder;
    /**
     * Starts as DiskCacheStrategy.RESOURCE and changes only after the constructor's background check
     * completes. Requests made right after the first getInstance() can still see this initial
     * value.
     */
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESOURCE;

    private GlideImageLoaderUtil() {
        // The external cache directory is probed on a Schedulers.newThread() thread, and the field is
        // written from that thread. The observer ignores every callback, so a failure here leaves
        // the initial strategy in place.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // With an external cache directory present, DATA keeps the original downloaded
                // bytes on disk; without one, RESOURCE keeps only the decoded, transformed
                // results.
                if (BaseApplication.mContext.getExternalCacheDir() == null) {
                    diskCacheStrategy = DiskCacheStrategy.RESOURCE;
                }else{
                    diskCacheStrategy = DiskCacheStrategy.DATA;
                }
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<String>(){
            public void onNext(String value)
            {

            }

            public void onSubscribe(Disposable d)
            {

            }

            public void onError(Throwable e)
            {

            }

            public void onComplete()
            {

            }
        });
    }

    /**
     * 清理缓存目录下的文件
     */
    public static void clearCacheFiles() {
        // Both calls pass false, so the two root directories are kept and only their contents are
        // handed to deleteFiles. With no external cache directory, getExternalCacheDir() returns
        // null and only the photo cache is cleared.
        File externalCacheDir = BaseApplication.mContext.getExternalCacheDir();
        deleteFiles(externalCacheDir != null ? externalCacheDir.getPath() : null, false);
        deleteFiles(Glide.getPhotoCacheDir(BaseApplication.mContext).getPath(), false);
    }

    /**
     * 清理磁盘缓存，需要在子线程中执行
     */
    public static void clearDiskCache() {
        // On the main thread the clear is handed to the work pool, because Glide's clearDiskCache
        // must run off the main thread. On any other thread it runs synchronously and the caller
        // waits. Any exception thrown while scheduling or clearing is printed and swallowed.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ThreadPoolManager.getInstance().getWorkPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(BaseApplication.mContext).clearDiskCache();
                    }
                });
            } else {
                Glide.get(BaseApplication.mContext).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理磁盘缓存，需要在子线程中执行
     */
    public static void clearDiskCacheFor(final Context context) {
        // Same threading as clearDiskCache, but the Glide instance comes from the given context.
        // The pooled task captures that context, so it stays referenced until the task runs.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ThreadPoolManager.getInstance().getWorkPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                });
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * =====清理内存。需要在主线程中执行=====
     */
    public static void clearMemory() {
        try {
            // Glide requires clearMemory to run on the main thread. From any other thread this
            // call does nothing and reports nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(BaseApplication.mContext).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * =====清理内存。需要在主线程中执行=====
     */
    public static void clearMemoryFor(Context context) {
        try {
            // Same main-thread guard as clearMemory; called from a background thread it is
            // silently skipped.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定目录下文件及目录
     */
    public static void deleteFiles(String filePath, boolean deleteThisPath) {
        // A null or empty path does nothing. Recursion is depth first, and each child is visited
        // with deleteThisPath true, so plain files anywhere below the root are deleted. A path
        // that is not a directory is deleted only when deleteThisPath is true.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {
                    // listFiles returns null for a directory it cannot read. The loop then throws,
                    // the exception is caught below, and the rest of this directory is skipped.
                    File files[] = file.listFiles();
                    for (File childFile : files) {
                        deleteFiles(childFile.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        int length = file.listFiles().length;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getCacheSizeText() {
        // Sums the Glide photo cache and the external cache directory. Any exception, including a
        // null external cache directory, leaves the text at "0KB".
        String cacheText = "0KB";
        try {
            cacheText = formatFileSize(getFolderSize(new File(Glide.getPhotoCacheDir(BaseApplication.mContext).getPath()))
                    + getFolderSize(new File(BaseApplication.mContext.getExternalCacheDir().getPath())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheText;
    }

    public static long getFolderSize(java.io.File file) {
        long size = 0;
        try {
            // Adds file lengths recursively. When file is not a directory or cannot be listed,
            // listFiles returns null and the loop throws. The catch then returns the size summed
            // so far, which is 0 at the top level.
            java.io.File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 step by step until the value in the next unit would fall below 1, then
     * rounds to two places, half up. For 1536 bytes, kb is 1.5 and m is below 1, giving "1.50KB".
     * For 5242880 bytes, m is 5.0, giving "5.00MB". From KB to GB the value goes through
     * Double.toString, so BigDecimal starts from the short decimal form.
     */
    public static String formatFileSize(double fileSize) {
        double kb = fileSize / 1024;
        if (kb < 1) {
            return fileSize + "KB";
        }
        double m = kb / 1024;
        if (m < 1) {
            BigDecimal decimal = new BigDecimal(Double.toString(kb));
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = m / 1024;
        if (gb < 1) {
            BigDecimal decimal = new BigDecimal(Double.toString(m));
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal decimal = new BigDecimal(Double.toString(gb));
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal decimal = new BigDecimal(tb);
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * If Glide.with throws for the given context, the request falls back to the application context.
     */
    private RequestManager getRequestManager(Context context) {
        RequestManager requestManager;
        try {
            requestManager = Glide.with(context);
        } catch (Exception e) {
            e.printStackTrace();
            requestManager = Glide.with(BaseApplication.mContext);
        }
        return requestManager;
    }


    private static ImageModelLoader imageModelLoader;

    private ImageModelLoader getModelLoader() {
        synchronized (this) {
            if (imageModelLoader == null) {
                imageModelLoader = new ImageModelLoader();
                OkHttpClient.Builder okHttpMoonBuilder = new OkHttpClient.Builder();
                okHttpMoonBuilder.addNetworkInterceptor(new ResponseTimeInterceptor());
                OkHttpClient okHttpMoonClient = okHttpMoonBuilder.build();
                imageModelLoader.setHttpClient(okHttpMoonClient);
            }
            return imageModelLoader;
        }
    }

    private static GlideImageLoaderUtil instance;

    /**
     * Synchronized on the class, so only one instance is ever created. The first call also starts
     * the constructor's background probe of the cache directory.
     */
    public static synchronized GlideImageLoaderUtil getInstance() {
        if (instance == null) {
            instance = new GlideImageLoaderUtil();
        }
        return instance;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size and only reads the input. A shape filled
     * with mColor is drawn first, then the source is drawn over it, and everything outside the
     * shape stays transparent.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap, int mColor) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        // A radius equal to the width is more than the rectangle allows, so the corners are scaled
        // down to fully rounded ends. For a square bitmap the shape is a circle.
        float roundPx = bitmap.getWidth();

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(mColor);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_ATOP draws the source only where the shape already has pixels and keeps the shape's
        // alpha. mColor's alpha therefore sets the coverage, and mColor shows through wherever the
        // bitmap is transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        paint.setStrokeWidth(90);
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * The load and download methods call this first, so a null context falls back to the
     * application context.
     */
    private static Context orDefaultContext(Context context) {
        return (context != null ? context : BaseApplication.mContext);
    }

    /**
     * CheckResult is suppressed because circleCrop(), transform() and dontTransform() below are
     * called without using their return values. They change the freshly built requestOptions in
     * place.
     */
    @SuppressLint("CheckResult")
    public final void loadImage(Context context, String url, ImageView imageView,
                           Drawable placeholder, Drawable errorHolder,
                           boolean isCircle,
                           Transformation<Bitmap>[] transformations) {
        // diskCacheStrategy is read when the options are built, so each request keeps the value
        // current at call time.
        context = orDefaultContext(context);

        // option
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)
                .placeholder(placeholder)
                .error(errorHolder);

        // isCircle applies circleCrop(). A non-empty transformations array is applied with transform; when both
        // are given, circleCrop() runs first. dontTransform() is used only when neither is given.
        if (isCircle) {
            requestOptions.circleCrop();
        }

        if (transformations != null && transformations.length > 0) {
            requestOptions.transform(transformations);
        } else {
            if (!isCircle) {
                requestOptions.dontTransform();
            }
        }

        // load
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KITKAT on, the load also gets a transition built from CorssAnimator; older
            // versions load without one.
            getRequestManager(context).load(url)
                    .apply(requestOptions)
                    .transition(GenericTransitionOptions.with(new CorssAnimator()))
                    .into(imageView);
        } else {
            getRequestManager(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }


    public void loadSkinImage(Context context,
                              String url,
                              ImageView imageView,
                              int placeholderResourceId) {
        // The placeholder id is resolved through InfoNewsSkinManager.getSkinDrawable at call time
        // and then handed on as a Drawable.
        loadDrawablePlaceholder(context, url, imageView,
                InfoNewsSkinManager.getSkinDrawable(placeholderResourceId));
    }

    public void loadSkinImageWithListener(Context context,
                                          String url,
                                          ImageView imageView,
                                          int placeholderResourceId,
                                          RequestListener listener) {
        // Same placeholder resolution as loadSkinImage, after which loadDrawableWithListener
        // attaches the listener.
        loadDrawableWithListener(context, url, imageView,
                InfoNewsSkinManager.getSkinDrawable(placeholderResourceId), listener);
    }

    public void loadDrawablePlaceholder(Context context,
                                        String url,
                                        ImageView imageView,
                                        Drawable placeholder) {
        context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)
                .placeholder(placeholder);
        // There is no error drawable and no dontTransform here. On failure Glide shows the
        // placeholder instead, and it applies its default transformation for the ImageView's scale
        // type.
        getRequestManager(context).load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadDrawableWithListener(Context context,
                                         String url,
                                         ImageView imageView,
                                         Drawable placeholder,
                                         RequestListener listener) {
        context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)
                .placeholder(placeholder);

        // The listener sees the result before the ImageView target does. In Glide, returning true
        // from it stops the resource or error from being set on the view.
        getRequestManager(context).load(url)
                .apply(requestOptions)
                .listener(listener)
                .into(imageView);
    }

    public void loadWithProgress(Context context,
                                 String url,
                                 ImageView imageView,
                                 int placeholderResourceId,
                                 ProgressModelLoader progressModelLoader) {
        loadDrawableWithProgress(context, url, imageView,
                InfoNewsSkinManager.getSkinDrawable(placeholderResourceId), progressModelLoader);
    }

    public void loadDrawableWithProgress(Context context,
                                         String url,
                                         ImageView imageView,
                                         Drawable placeholder,
                                         ProgressModelLoader progressModelLoader) {
        context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)
                .placeholder(placeholder);

        // progressModelLoader is dereferenced, so it must not be null. Only the listener it
        // returns is attached to this request.
        getRequestManager(context)
                .load(url)
                .apply(requestOptions)
                .listener(progressModelLoader.getListener())
                .into(imageView);
    }

    public void loadLocalResource(Context context, ImageView imageView, int placeId) {
        context = orDefaultContext(context);

        // The placeholder and error image are both R.drawable.img_defult_lgray4 resolved through
        // InfoNewsSkinManager. placeId is the image itself, loaded by resource id, and memory
        // caching keeps Glide's default.
        Drawable placeHolder = InfoNewsSkinManager.getSkinDrawable(R.drawable.img_defult_lgray4);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy)
                .placeholder(placeHolder)
                .error(placeHolder);
        getRequestManager(context).load(placeId)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadLocalDrawable(Context context, ImageView imageView, Drawable drawableId) {
        context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy);
        getRequestManager(context).load(drawableId)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadBottomRoundImage(Context context, final ImageView imageView, String url, int placeholderResourceId, int radius) {
        context = orDefaultContext(context);

        // Unlike the URL loaders above, the round-image methods never set diskCacheStrategy, so
        // Glide's default strategy applies instead of the field. CenterCrop runs first, so the
        // rounding transform receives a bitmap already cropped to the target size.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResourceId)
                .transform(new CenterCrop(), new GlideBottomRoundTransform(context, radius));
        getRequestManager(context).asBitmap().load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadRoundImageFromUri(Context context, final ImageView imageView, Uri imageUri, int radius) {
        context = orDefaultContext(context);

        // Same CenterCrop then GlideRoundTransform chain as loadRoundImage, with a Uri model and
        // no placeholder.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new GlideRoundTransform(context, radius));
        getRequestManager(context).asBitmap().load(imageUri)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadRoundImage(Context context, final ImageView imageView, String url, int radius) {
        context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new GlideRoundTransform(context, radius));
        getRequestManager(context).asBitmap().load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadRoundImageWithPlaceholder(Context context, final ImageView imageView, String url, int placeholderResourceId, int radius) {
        context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResourceId)
                .transform(new CenterCrop(), new GlideRoundTransform(context, radius));
        getRequestManager(context).asBitmap().load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadTopRoundLocalImage(Context context, final ImageView imageView, int resId, int placeholderResourceId, int radius) {
        context = orDefaultContext(context);

        // Loads a local resource id as the image and rounds only its top corners with
        // GlideTopRoundTransform after CenterCrop.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResourceId)
                .transform(new CenterCrop(), new GlideTopRoundTransform(context, radius));
        getRequestManager(context).asBitmap().load(resId)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadTopRoundImage(Context context, final ImageView imageView, String url, int placeholderResourceId, int radius) {
        context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResourceId).transform(new CenterCrop(), new GlideTopRoundTransform(context, radius));
        getRequestManager(context).asBitmap().load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public void preloadImage(Context context, String url, ImageView imageView) {
    }

    public void pauseRequests(Context context) {
        try {
            // Goes through getRequestManager, so if Glide rejects the context, the application
            // context's manager is paused instead. Errors are logged with a tag and swallowed.
            getRequestManager(context).pauseRequests();
        } catch (Exception e) {
            LogUtil.logErrorWithTag("dev_GlideImageLoaderUtil", "pauseAll e = " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void resumeRequests(Context context) {
        try {
            // Mirrors pauseRequests, so resuming should use the same context that was paused.
            getRequestManager(context).resumeRequests();
        } catch (Exception e) {
            LogUtil.logErrorWithTag("dev_GlideImageLoaderUtil", "resumeAll e = " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void loadCircleImage(Context context, final ImageView imageView, int placeholderResourceId) {
        // _context is final so the anonymous target below can capture it.
        final Context _context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions().circleCrop();
        // placeholderResourceId is the image being loaded, not a placeholder. circleCrop produces
        // the round bitmap, and setResource wraps it with BitmapUtils.toCircle and sets the
        // drawable itself instead of letting BitmapImageViewTarget set the bitmap.
        getRequestManager(_context).asBitmap().load(placeholderResourceId)
                .apply(requestOptions)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        Drawable drawable = BitmapUtils.toCircle(_context, resource);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    public void loadImageWithDefault(Context context, final ImageView imageView, String url) {
        // Built only on the first call, from the first caller's resources, and kept on the
        // singleton. context can stay null past this block because loadCircleImageWithPlaceholder
        // substitutes the application context itself.
        if (defaultPlaceholder == null) {
            context = orDefaultContext(context);
            Bitmap defaultPlaceholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_img_small);
            defaultPlaceholder = BitmapUtils.toCircle(context, defaultPlaceholderBitmap);
        }
        loadCircleImageWithPlaceholder(context, imageView, url, defaultPlaceholder);
    }

    public void loadCircleImageWithPlaceholder(Context context, final ImageView imageView, String url, Drawable placeholder) {
        final Context _context = orDefaultContext(context);

        // dontAnimate makes the loaded image replace the placeholder with no transition.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .placeholder(placeholder)
                .circleCrop();
        getRequestManager(_context).asBitmap().load(url)
                .apply(requestOptions)
                .into(new BitmapImageViewTarget(imageView) {
                    // Same custom target as loadCircleImage: the circleCrop bitmap is wrapped by
                    // BitmapUtils.toCircle before it is set.
                    @Override
                    protected void setResource(Bitmap resource) {
                        Drawable drawable = BitmapUtils.toCircle(_context, resource);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }


    public void loadImageWithErrorId(Context context, String url, ImageView imageView, int errorId, int placeId) {
        // Delegates with no circle crop and no transformations, so loadImage ends in
        // dontTransform.
        loadImageWithResources(context, url, imageView, errorId, placeId, false, null);
    }

    public void loadImageWithResourceIdListener(Context context, String url, ImageView imageView, int placeHolderId, RequestListener requestListener) {
        context = orDefaultContext(context);

        // The placeholder id is resolved through InfoNewsSkinManager here, whereas
        // loadImageWithResIdListener passes the raw id to Glide. dontTransform stops Glide from
        // applying the ImageView's scale-type transformation.
        Drawable placeHolder = InfoNewsSkinManager.getSkinDrawable(placeHolderId);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)
                .placeholder(placeHolder)
                .dontTransform();

        getRequestManager(context).load(url)
                .apply(requestOptions)
                .listener(requestListener)
                .into(imageView);
    }

    public void loadImageWithResIdListener(Context context, String url, ImageView imageView, int placeHolderResId, RequestListener requestListener) {
        context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)
                .placeholder(placeHolderResId)
                .dontTransform();

        getRequestManager(context).load(url)
                .apply(requestOptions)
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * 清空图片的内存缓存, 并在后台线程清空磁盘缓存
     */
    public void clearCacheFor(Context context) {
        // The application context is used so the background thread holds no reference to an
        // activity. clearMemory runs on the calling thread, which Glide requires to be the main
        // thread. clearDiskCache must run off the main thread, so it gets a new thread.
        final Context appContext = orDefaultContext(context).getApplicationContext();
        Glide.get(appContext).clearMemory();
        new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
    }

    public void loadImageWithDrawableListener(Context context, String url, ImageView imageView, Drawable placeHolder, RequestListener requestListener) {
        context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)
                .placeholder(placeHolder)
                .dontTransform();

        getRequestManager(context).load(url)
                .apply(requestOptions)
                .listener(requestListener)
                .into(imageView);
    }

    public byte[] downloadBytes(Context context, String url) {
        // Blocks until the download completes, so this must be called off the main thread.
        context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy);
        byte[] result = null;
        try {
            // downloadOnly asks Glide for the cached source file at original size, and the whole
            // file is then copied into memory in 1000-byte chunks. Any of the caught failures
            // returns null.
            File file = getRequestManager(context).downloadOnly().load(url)
                    .apply(requestOptions)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            FileInputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            inputStream.close();
            result = outputStream.toByteArray();
            outputStream.close();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Like downloadBytes, this blocks, and it returns null on interruption or load failure. Unlike
     * downloadBytes, the request also applies skipMemoryCache(true).
     */
    public byte[] downloadGifBytes(Context context, String url) {
        context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy).skipMemoryCache(true);
        try {
            // duplicate() gives a view with its own position, so reading here leaves the GIF's own
            // buffer position untouched. rewind starts the copy at byte 0 whatever position the
            // view began with.
            ByteBuffer buffer = getRequestManager(context).asGif().load(url)
                    .apply(requestOptions)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get().getBuffer().duplicate();
            buffer.rewind();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            return bytes;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Bitmap downloadBitmap(Context context, String url) {
        context = orDefaultContext(context);

        // Blocks for a full-size decoded bitmap. Target.SIZE_ORIGINAL asks Glide for the original
        // dimensions, so memory use grows with the image. Returns null on interruption or load
        // failure.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy);
        try {
            return getRequestManager(context).asBitmap().load(url)
                    .apply(requestOptions)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Identical to downloadBitmap except that skipMemoryCache(true) is added to the options.
     */
    public Bitmap downloadBitmapDecoded(Context context, String url) {
        context = orDefaultContext(context);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(diskCacheStrategy).skipMemoryCache(true);
        try {
            return getRequestManager(context).asBitmap().load(url)
                    .apply(requestOptions)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }


    public void loadImageWithResources(Context context, String url, ImageView imageView,
                                       int placeNoLoadId, int placeId,
                                       boolean isCircle,
                                       Transformation<Bitmap>[] transformations) {

        // placeNoLoadId becomes the placeholder and placeId becomes the error drawable. Each is
        // resolved through InfoNewsSkinManager before loadImage builds the request.
        Drawable placeHolder = InfoNewsSkinManager.getSkinDrawable(placeNoLoadId);
        Drawable noLoadHolder = InfoNewsSkinManager.getSkinDrawable(placeId);

        loadImage(context, url, imageView, placeHolder, noLoadHolder, isCircle, transformations);
    }

}
