/*
 * Wraps Glide so callers can load URLs, resource IDs and drawables into ImageViews, fetch bitmaps
 * or raw bytes synchronously, and manage Glide's caches and cache folders. Each request method
 * first swaps a null context for the application context through getValidContext, then builds its
 * RequestOptions, and most of them use the shared diskCacheStrategy field chosen by the
 * constructor's background check. The request itself goes through getRequestManager, which falls
 * back to the application context if Glide.with throws. Resource-ID overloads resolve drawables
 * through SkinResources and delegate to their Drawable counterparts. The static helpers clear or
 * trim Glide's caches, sum and delete cache folders, and format sizes as text.
 */
package com.sohu.commonLib.utils.imageloadutil;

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
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.net.NetworkTrafficInterceptor;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.ThreadPools;
import com.sohu.commonLib.utils.BitmapUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.glideprogressloader.ProgressModelLoader;
import com.sohu.commonlibrary.R;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;

import okhttp3.OkHttpClient;

/**
 * 网络图片加载处理库
 * 主要用于密封glide框架,保证外面使用统一
 */
public class GlideImageLoader {

    /**
     * Created lazily by the synchronized getInstance and kept for the life of the process, so the
     * fields below belong to that one object.
     */
    private static GlideImageLoader instance;
    /**
     * Circular default placeholder, built on the first call to loadImageWithDefaultPlaceholder and
     * reused by every later call.
     */
    private Drawable placeholderDrawable;
    /**
     * Static and built at most once, under the lock in getHttpLoader, so all callers share one
     * OkHttp client and its traffic interceptor.
     */
    private static OkHttpModelLoaderFactory httpLoader;
    /**
     * Starts at RESOURCE and stays there until the background check in the constructor replaces it, so
     * requests made right after getInstance() use RESOURCE.
     */
    private com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE;

    /**
     * Synchronized so that two threads making the first call cannot both construct an instance,
     * and the constructor's background check runs only once.
     */
    public static synchronized GlideImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    // 在子线程中根据外部缓存目录是否可用选择磁盘缓存策略
    private GlideImageLoader() {
        // Only the subscribe body has an effect: it runs on a new thread and writes
        // diskCacheStrategy there, while the observer callbacks delivered on the main thread are
        // all empty.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // RESOURCE is kept when there is no external cache directory; DATA is chosen only when
                // one exists.
                if (BaseApplication.mContext.getExternalCacheDir() == null) {
                    diskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE;
                } else {
                    diskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.DATA;
                }
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                onResult((String) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            public void onResult(String s) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取RequestManager，context异常时使用全局context
     */
    private com.bumptech.glide.RequestManager getRequestManager(Context context) {
        // Glide.with can throw for some contexts, for example a destroyed Activity; the catch then
        // uses the application context, whose requests follow the app's lifetime rather than a
        // page's.
        com.bumptech.glide.RequestManager requestManager;
        try {
            requestManager = com.bumptech.glide.Glide.with(context);
        } catch (Exception e) {
            e.printStackTrace();
            //这样使用的目的就是防止context空的时候程序直接crash
            requestManager = com.bumptech.glide.Glide.with(BaseApplication.mContext);
        }

        return requestManager;
    }

    /**
     * 获取加载用的OKhttp实例，主要为流量统计增加拦截器
     */
    private OkHttpModelLoaderFactory getHttpLoader() {
        // Locks on the singleton while checking the static field, so the factory and its
        // OkHttpClient are created once. A network interceptor runs on real network calls, so
        // responses served from OkHttp's cache are not counted.
        synchronized (this) {
            if (httpLoader == null) {
                httpLoader = new OkHttpModelLoaderFactory();

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.addNetworkInterceptor(new NetworkTrafficInterceptor());

                OkHttpClient client = builder.build();

                httpLoader.setClient(client);
            }

            return httpLoader;
        }
    }

    /**
     * 加载本地资源或者网路图片
     *
     * @param url         本地资源或网络图片的url
     * @param target      需要显示图片的控件
     * @param placeholder 占位符资源文件
     * @param error       加载错误的资源文件
     */
    public void loadImage(Context context, String url, ImageView target,
                          int placeholder, int error) {
        // No circle, no custom transforms: dontTransform() is applied, as in every load that sets neither.
        loadImageWithTransforms(context, url, target, placeholder, error, false, null);
    }

    /**
     * Turns both resource IDs into drawables through SkinResources, so the current skin decides
     * which images appear, then hands everything to loadImageWithPlaceholders.
     */
    public void loadImageWithTransforms(Context context, String url, ImageView target,
                                        int placeholder, int error, boolean isCircle,
                                        com.bumptech.glide.load.Transformation<Bitmap>[] transforms) {
        loadImageWithPlaceholders(context, url, target,
                SkinResources.getDrawable(placeholder),
                SkinResources.getDrawable(error), isCircle, transforms);
    }

    public final void loadImageWithPlaceholders(Context context, String url, ImageView target,
                                                Drawable placeholder, Drawable error,
                                                boolean isCircle, com.bumptech.glide.load.Transformation<Bitmap>[] transforms) {
        context = getValidContext(context);
        // The later circleCrop, transform and dontTransform calls are not reassigned, so they rely
        // on this RequestOptions object changing itself in place.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)//开启内存缓存,会缓存已经加载出来的图片
                .placeholder(placeholder)
                .error(error);
        // isCircle is applied first. Custom transforms, when given, are applied after it. dontTransform() runs
        // only when both are absent.
        if (isCircle) {
            options.circleCrop();
        }

        //设置加载完成的图片需要的后续处理类,比如图片放大，切圆角等
        if (transforms != null && transforms.length > 0) {
            options.transform(transforms);
        } else if (!isCircle) {
            options.dontTransform();
        }

        // KITKAT and above get a fade-in through FadeInAnimator; older versions show the image
        // with no transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getRequestManager(context)
                    .load(url)
                    .apply(options)
                    .transition(com.bumptech.glide.GenericTransitionOptions.with(new FadeInAnimator()))
                    .into(target);
        } else {
            getRequestManager(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 加载本地资源图标
     */
    public void loadResourceImage(Context context, ImageView target, int resourceID) {
        // The same skinned default image serves as both placeholder and error drawable, whatever
        // resource ID is requested.
        context = getValidContext(context);
        Drawable placeholder = SkinResources.getDrawable(R.drawable.img_defult_lgray4);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .placeholder(placeholder)
                .error(placeholder);
        getRequestManager(context)
                .load(resourceID)
                .apply(options)
                .into(target);
    }

    /**
     * 加载本地Drawable资源文件
     */
    public void loadDrawableImage(Context context, ImageView target, Drawable drawable) {
        // Only the shared disk strategy is set; no placeholder, error drawable or transform is
        // added.
        context = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(diskCacheStrategy);
        getRequestManager(context)
                .load(drawable)
                .apply(options)
                .into(target);
    }

    /**
     * 通过代码同步的转换本地资源或网络图片
     *
     * @param context 上下文
     * @param url     网络图片地址
     * @return Bitmap
     */
    public Bitmap loadBitmapSync(Context context, String url) {
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the bitmap is decoded at its full source
        // size. get() blocks the calling thread until decoding ends, and the method returns null
        // on interruption or a failed load.
        context = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(diskCacheStrategy);
        try {
            return getRequestManager(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过代码同步的转换本地资源或网络图片（禁止cache）
     *
     * @param context 上下文
     * @param url     网络图片地址
     * @return Bitmap
     */
    public Bitmap loadBitmapNoCache(Context context, String url) {
        context = getValidContext(context);
        // Same as loadBitmapSync except for skipMemoryCache(true), the opposite of the skipMemoryCache(false) used by the view
        // loaders.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(true);
        try {
            return getRequestManager(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 同步获取图片的binary数据
     */
    public byte[] readImageBytes(Context context, String url) {
        // downloadOnly resolves to Glide's cached copy of the source file, which is then read
        // fully into memory in 1000-byte chunks; a 2500-byte file takes reads of 1000, 1000 and
        // 500 before read returns -1. Any failure along the way gives null.
        context = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(diskCacheStrategy);

        try {
            File imageFile = getRequestManager(context)
                    .downloadOnly()
                    .load(url)
                    .apply(options)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();

            FileInputStream fin = new FileInputStream(imageFile);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int fin_len = -1;

            while ((fin_len = fin.read(buffer)) != -1) {
                bos.write(buffer, 0, fin_len);
            }

            fin.close();
            byte[] imageBytes = bos.toByteArray();
            bos.close();

            return imageBytes;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 同步获取gif图片的buffer数据
     */
    public byte[] readGifBytes(Context context, String url) {
        // asGif only succeeds for GIF sources; any other image fails inside get() with an
        // ExecutionException, and the method returns null.
        context = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(true);

        try {
            GifDrawable gifdrawable = getRequestManager(context)
                    .asGif()
                    .load(url)
                    .apply(options)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();

            // The buffer is read-only, so its bytes are copied out rather than taken by array().
            ByteBuffer buffer = gifdrawable.getBuffer().duplicate();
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

    /**
     * 简单加载图片，支持占位符
     *
     * @param context     上下文
     * @param url         网络图片地址
     * @param target      需要显示图片的控件
     * @param placeholder 占位符资源文件
     */
    public void loadImageWithPlaceholder(Context context, String url, ImageView target, Drawable placeholder) {
        // Sets only a placeholder and no error drawable, unlike loadImageWithPlaceholders.
        context = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)//开启内存缓存,会缓存已经加载出来的图片
                .placeholder(placeholder);
        getRequestManager(context)
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * 简单加载图片，支持占位符(Resource占位符)
     */
    public void loadImageWithResPlaceholder(Context context, String url, ImageView target, int resID) {
        loadImageWithPlaceholder(context, url, target, SkinResources.getDrawable(resID));
    }

    /**
     * 图片加载带回调参数（resource占位图）
     *
     * @param context  上下文
     * @param url      网络图片地址
     * @param target   需要显示图片的控件
     * @param resID    占位符资源
     * @param listener 图片加载完成回调
     */
    public void loadImageWithResOptions(Context context, String url, ImageView target, int resID,
                                        com.bumptech.glide.request.RequestListener listener) {
        loadImageWithDrawableOptions(context, url, target, SkinResources.getDrawable(resID), listener);
    }

    /**
     * 图片加载带回调参数（Drawable占位图）
     */
    public void loadImageWithDrawableOptions(Context context, String url, ImageView target,
                                             Drawable placeholder, com.bumptech.glide.request.RequestListener listener) {
        // In Glide, a listener that returns true from its callback stops Glide from setting the
        // result or error on the target, so the listener can take over the display.
        context = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)//开启内存缓存,会缓存已经加载出来的图片
                .placeholder(placeholder);
        getRequestManager(context)
                .load(url)
                .apply(options)
                .listener(listener)
                .into(target);
    }

    /**
     * 带进度监控的图片加载(有占位图)
     */
    public void loadImageWithResProgress(Context context, String url, ImageView target, int resID,
                                         ProgressModelLoader progressLoader) {
        loadImageWithDrawableProgress(context, url, target, SkinResources.getDrawable(resID), progressLoader);
    }

    public void loadImageWithDrawableProgress(Context context, String url, ImageView target,
                                              Drawable placeholder, ProgressModelLoader progressLoader) {
        // progressLoader must not be null. Only its listener is attached here; the URL itself
        // loads through the normal request path.
        context = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)//开启内存缓存,会缓存已经加载出来的图片
                .placeholder(placeholder);
        getRequestManager(context)
                .load(url)
                .apply(options)
                .listener(progressLoader.getListener())
                .into(target);
    }

    /**
     * 加载图片无动画直接显示
     */
    public void loadImageWithResNoAnimation(Context context, String url, ImageView target, int resID,
                                            com.bumptech.glide.request.RequestListener listener) {
        // No transition is set, and dontTransform stops Glide from adding the fit or crop it would
        // otherwise derive from the ImageView's scaleType.
        context = getValidContext(context);
        Drawable placeholder = SkinResources.getDrawable(resID);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)//开启内存缓存,会缓存已经加载出来的图片
                .placeholder(placeholder)
                .dontTransform();
        getRequestManager(context)
                .load(url)
                .apply(options)
                .listener(listener)
                .into(target);
    }

    public void loadImageWithDrawableNoAnimation(Context context, String url, ImageView target,
                                                 Drawable placeholder, com.bumptech.glide.request.RequestListener listener) {
        context = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)//开启内存缓存,会缓存已经加载出来的图片
                .placeholder(placeholder)
                .dontTransform();
        getRequestManager(context)
                .load(url)
                .apply(options)
                .listener(listener)
                .into(target);
    }

    /**
     * 使用默认的占位图加载图片，用户无需传递占位图
     */
    public void loadImageWithDefaultPlaceholder(Context context, ImageView imageView, String url) {
        // The context is checked and used only while the cached placeholder is built; later calls
        // reuse that drawable whatever context they pass.
        if (placeholderDrawable == null) {
            context = getValidContext(context);
            placeholderDrawable = BitmapUtils.toCircleDrawable(context,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.default_img_small));
        }

        loadImageAsDrawable(context, imageView, url, placeholderDrawable);
    }

    /**
     * No diskCacheStrategy is set here, so Glide's default applies instead of the shared field.
     * Overriding setResource makes each loaded bitmap go through BitmapUtils.toCircleDrawable,
     * after circleCrop has already run, instead of being set as a plain bitmap.
     */
    public void loadImageAsDrawable(Context context, final ImageView imageView,
                                    String url, Drawable placeholderDrawable) {
        final Context validContext = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .dontAnimate()
                .placeholder(placeholderDrawable)
                .circleCrop();

        getRequestManager(validContext)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        Drawable drawable = BitmapUtils.toCircleDrawable(validContext, bitmap);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * Same display path as loadImageAsDrawable, but for a resource ID and with no placeholder and
     * no dontAnimate.
     */
    public void loadResourceAsDrawable(Context context, final ImageView imageView, int resID) {
        final Context validContext = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .circleCrop();

        getRequestManager(validContext)
                .asBitmap()
                .load(resID)
                .apply(options)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        Drawable drawable = BitmapUtils.toCircleDrawable(validContext, bitmap);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * 显示自定义的图片加载处理类
     *
     * @param context      上下文
     * @param target       加载到那里去
     * @param url          图片的网络地址
     * @param placeholders 占位图片
     * @param mDrawable    圆角大小
     */
    public void loadCustomTransformedImage(Context context, ImageView target, String url,
                                           int placeholders, int mDrawable) {
        context = getValidContext(context);
        // Transforms run in the order given: CenterCrop first, then the rounded corners with mDrawable as
        // the radius.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(placeholders)
                .transform(new CenterCrop(), new RoundedCornersTransformation(context, mDrawable));

        // asBitmap decodes only a still image, so an animated GIF shows its first frame.
        getRequestManager(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * 顶部圆角加载图片
     */
    public void loadTopRoundedImage(Context context, ImageView target, String url,
                                    int placeholders, int mDrawable) {
        // mDrawable reaches TopRoundedCornersTransformation as a raw pixel radius, with no density
        // scaling.
        context = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(placeholders)
                .transform(new CenterCrop(), new TopRoundedCornersTransformation(context, mDrawable));

        getRequestManager(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * 顶部圆角加载图片(本地资源版)
     */
    public void loadResourceTopRounded(Context context, ImageView target, int resID,
                                       int placeholders, int mDrawable) {
        // Resource-ID version of loadTopRoundedImage: CenterCrop runs first, then top corners with
        // the same pixel radius.
        context = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(placeholders)
                .transform(new CenterCrop(), new TopRoundedCornersTransformation(context, mDrawable));

        getRequestManager(context)
                .asBitmap()
                .load(resID)
                .apply(options)
                .into(target);
    }

    /**
     * 简单加载圆角图片
     */
    public void loadRoundedImage(Context context, ImageView target, String url,
                                 int placeholders, int mDrawable) {
        // RoundedCornersTransformation2 multiplies this value by the screen density, so mDrawable
        // = 4 gives a 12-pixel radius on a density-3 screen.
        context = getValidContext(context);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(placeholders)
                .transform(new CenterCrop(), new RoundedCornersTransformation2(context, mDrawable));

        getRequestManager(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * 带圆角配置的图片加载方法
     */
    public void loadRoundedImageWithRadius(Context context, ImageView target, String url, int radius) {
        // Same as loadRoundedImage but without a placeholder, and radius goes through the same
        // density scaling.
        context = getValidContext(context);

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop(),
                new RoundedCornersTransformation2(context, radius));

        getRequestManager(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * Clears a new ARGB_8888 canvas to transparent and fills a rounded rectangle, with corner
     * radius equal to the width, in the given color. Drawing the bitmap with SRC_ATOP then keeps
     * its pixels only where that shape was painted, so everything outside stays transparent.
     */
    public static Bitmap makeCircleBitmap(Bitmap bitmap, int color) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = bitmap.getWidth();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint); // 画出圆角的矩形
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        paint.setStrokeWidth(90);
        canvas.drawBitmap(bitmap, rect, rect, paint); // 把原来的bitmap绘制到现在的这个圆角矩形当中
        return output;
    }

    public void preloadImage(Context context, String url, ImageView imageView) {
    }

    /**
     * context为空时使用全局context，防止直接报空指针出现异常
     */
    private static Context getValidContext(Context context) {
        // Substitutes the application context for null; a non-null context is returned unchanged,
        // even one whose Activity is gone, and that case is covered by getRequestManager.
        return context == null ? BaseApplication.mContext : context;
    }

    /**
     * 清除本地缓存，主线程调用时切换到线程池执行
     */
    public static void clearMemoryCache() {
        // Despite the name, this clears Glide's disk cache. Glide requires that call off the main
        // thread, so main-thread callers hand it to the bounded pool. An exception inside that
        // pooled task is not caught by this try.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {//判断是主线程
                ThreadPools.getInstance().getBoundedPool().execute(new Runnable() {
                    public void run() {
                        com.bumptech.glide.Glide.get(BaseApplication.mContext).clearDiskCache();
                    }
                });
            } else {//子线程
                com.bumptech.glide.Glide.get(BaseApplication.mContext).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除本地缓存，主线程调用时切换到线程池执行
     */
    public static void clearMemoryCacheFor(final Context context) {
        // Same as clearMemoryCache but uses the given context to find the Glide instance.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {//判断是主线程
                ThreadPools.getInstance().getBoundedPool().execute(new Runnable() {
                    public void run() {
                        com.bumptech.glide.Glide.get(context).clearDiskCache();
                    }
                });
            } else {//子线程
                com.bumptech.glide.Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理部分glide的内存数据
     */
    public static void trimMemoryCache() {
        // Glide's clearMemory must run on the main thread, so calls from any other thread are
        // skipped silently rather than posted.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {//判断是主线程
                com.bumptech.glide.Glide.get(BaseApplication.mContext).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same main-thread-only rule as trimMemoryCache, using the given context.
     */
    public static void trimMemoryCacheFor(Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {//判断是主线程
                com.bumptech.glide.Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除外部缓存目录及图片缓存目录中的文件
     */
    public static void clearAllCache() {
        // Runs synchronously on the caller's thread. Passing false keeps both top folders and
        // removes what is inside them.
        File externalCacheDir = BaseApplication.mContext.getExternalCacheDir();
        if (externalCacheDir != null) {
            deleteFolder(externalCacheDir.getPath(), false);
        }
        deleteFolder(com.bumptech.glide.Glide.getPhotoCacheDir(BaseApplication.mContext).getPath(), false);
    }

    /**
     * 计算缓存大小
     */
    public static String getCacheSizeText() {
        // Adds the Glide photo cache and the external cache folder. Any exception, including a
        // missing external cache directory, makes the whole result "0KB".
        try {
            long totalValue = 0;
            File photoCacheDir = new File(com.bumptech.glide.Glide.getPhotoCacheDir(BaseApplication.mContext).getPath());
            totalValue = totalValue + getFolderSize(photoCacheDir);
            File externalCacheDir = new File(BaseApplication.mContext.getExternalCacheDir().getPath());
            totalValue = totalValue + getFolderSize(externalCacheDir);
            return formatSize(totalValue);
        } catch (Exception e) {
            e.printStackTrace();
            return "0KB";
        }
    }

    /**
     * Recurses into subdirectories and adds file lengths. listFiles returns null for a
     * non-directory or an unreadable folder; the exception is caught and the size counted so far
     * at that level is returned.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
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
     * Children are visited with true, so files at any depth are deleted. Directories, including
     * the top one, are not deleted, so the folder tree remains with its files gone.
     */
    public static void deleteFolder(String path, boolean deleteFolder) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File f = new File(path);
                if (f.isDirectory()) {
                    File[] files = f.listFiles();
                    for (File file : files) {
                        deleteFolder(file.getAbsolutePath(), true);
                    }
                }
                if (deleteFolder) {
                    if (!f.isDirectory()) {
                        f.delete();
                    } else {
                        if (f.listFiles().length == 0) {
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        // Each step divides by 1024 and stops at the first unit below 1, rounding half-up to two
        // places. 1536 gives 1.5 KB, shown as "1.50KB"; 5242880 gives "5.00MB". Below 1024 the
        // value is returned as it stands with a KB suffix, so 500 gives "500.0KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 停止Glide相关图片加载请求
     */
    public void pauseRequests(Context context) {
        // Pauses the manager that getRequestManager picks for this context, which is the
        // application-wide one if that lookup falls back, so resumeRequests needs the same context
        // to undo it.
        try {
            getRequestManager(context).pauseRequests();
        } catch (Exception e) {
            LogUtil.error("kami_GlideImageLoaderUtil", "pauseAll e = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 恢复Glide相关图片加载请求
     */
    public void resumeRequests(Context context) {
        try {
            getRequestManager(context).resumeRequests();
        } catch (Exception e) {
            LogUtil.error("kami_GlideImageLoaderUtil", "resumeAll e = " + e.getMessage());
            e.printStackTrace();
        }
    }
}
