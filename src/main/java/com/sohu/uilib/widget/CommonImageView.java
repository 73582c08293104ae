/*
 * Shows an image either in a lazily created ImageView (plain and GIF images, loaded through
 * ImageLoaderUtil) or in a lazily created LottieAnimationView (JSON animations from a URL, app
 * assets or skin assets), and keeps the other child invisible. setImageByUrl picks the type from
 * the URL suffix, and setImageWithType routes to the matching loader. imageType records the last
 * choice. The Lottie controls forward to lottieView. Some of them create that view on demand
 * without adding it to the layout, so it only appears once a show path attaches it.
 */
package com.sohu.uilib.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.lib_annotation.annotation.SkinCustomView;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatImageView;

/**
 * 封装的Lottie/gif/普通图片
 */
@SkinCustomView
public class CommonImageView extends FrameLayout {

    /**
     * These are the accepted values for setImageWithType. Any other value throws.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LOTTIE = 1;
    public static final int TYPE_GIF = 2;

    private Context context;
    private int imageType = TYPE_NORMAL;
    ImageView normalImageView;
    LottieAnimationView lottieView;
    /**
     * Created on the first URL Lottie load and reused for later loads.
     */
    OkHttpClient httpClient;

    public CommonImageView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CommonImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CommonImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Lazily adds a full-size (MATCH_PARENT) Lottie view and hides the normal view. An
     * existing view is reused, not added again.
     */
    private void showLottieView() {
        imageType = TYPE_LOTTIE;
        // 隐藏普通view
        if (normalImageView != null) {
            normalImageView.setVisibility(View.INVISIBLE);
        }

        if (lottieView == null) {
            lottieView = new LottieAnimationView(context);
        }
        // A view created earlier by addAnimatorListener or setLottieLoop has no parent yet, so it
        // is attached here with the listeners and settings already given to it.
        if (lottieView.getParent() == null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            addView(lottieView, layoutParams);
        }
        lottieView.setVisibility(View.VISIBLE);
    }

    /**
     * The GIF type is kept so getImageType still reports GIF after loadNormalImage runs for a gif
     * URL.
     */
    private void showNormalView() {
        // 保留gif类型，隐藏lottie，显示普通
        if (imageType != TYPE_GIF) {
            imageType = TYPE_NORMAL;
        }
        if (lottieView != null) {
            lottieView.setVisibility(INVISIBLE);
        }
        if (normalImageView == null) {
            // A SkinCompatImageView, so skin switches reach the normal image too.
            normalImageView = new SkinCompatImageView(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            addView(normalImageView, layoutParams);
        }
        normalImageView.setVisibility(VISIBLE);
    }

    /**
     * 普通、gif类型：使用imageLoader加载
     */
    private void loadNormalImage(String url) {
        showNormalView();
        ImageLoaderUtil.displayUrlDefault(context, url, normalImageView);
    }

    private void loadLottieFromUrl(String url) {
        showLottieView();

        Request request;
        // Request.Builder.url throws IllegalArgumentException for a malformed URL. The load is
        // then dropped, and the Lottie view stays visible and empty.
        try {
            request = new Request.Builder()
                    .url(url)
                    .build();
        } catch (IllegalArgumentException e) {
            return;
        }

        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        // enqueue is asynchronous, and OkHttp calls back on its own worker thread. Failures and
        // unsuccessful responses change nothing.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        // The body must parse as a JSON object; if it does not, the JSONException
                        // is swallowed and nothing is shown. A parsed object is serialized again
                        // and handed to Lottie, whose listener applies the composition.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        LottieComposition.Factory.fromJsonString(jsonObject.toString(), new OnCompositionLoadedListener() {
                            @Override
                            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                                applyComposition(composition, null);
                            }
                        });
                    } catch (JSONException e) {
                    }
                }
            }
        });
    }

    /**
     * A null assetFolder leaves any earlier folder setting in place. lottieView must exist, which
     * every caller ensures through showLottieView.
     */
    private void applyComposition(LottieComposition composition, String assetFolder) {
        if (assetFolder != null) {
            lottieView.setImageAssetsFolder(assetFolder);
        }
        lottieView.setComposition(composition);
    }

    /**
     * Creates the Lottie view if needed but does not attach it, so the listener survives until a
     * Lottie load shows the view.
     */
    public void addAnimatorListener(Animator.AnimatorListener listener) {
        if (lottieView == null) {
            lottieView = new LottieAnimationView(context);
        }
        lottieView.addAnimatorListener(listener);
    }

    public void addUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        if (lottieView == null) {
            lottieView = new LottieAnimationView(context);
        }
        lottieView.addAnimatorUpdateListener(listener);
    }

    public void cancelAnimation() {
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
    }

    public int getImageType() {
        return imageType;
    }

    public long getLottieDuration() {
        // Returns 0 when no Lottie view has been created yet.
        return lottieView == null ? 0 : lottieView.getDuration();
    }

    /**
     * 使用默认api加载图片
     *
     * @param url url
     * @param w   宽
     * @param h   高
     */
    public void setImageByUrl(String url, int w, int h) {
        // The suffix test is case-sensitive, so "a.JSON" loads as a normal image, and a null url
        // throws NullPointerException.
        if (url.endsWith("json")) {
            imageType = TYPE_LOTTIE;
        } else if (url.endsWith("gif")) {
            imageType = TYPE_GIF;
        } else {
            imageType = TYPE_NORMAL;
        }
        setImageWithType(url, w, h, imageType);
    }

    /**
     * 使用指定的api加载图片
     *
     * @param url   url
     * @param w     宽
     * @param h     高
     * @param type  0 普通 1 lottie 2 gif
     */
    public void setImageWithType(String url, int w, int h, int type) {
        // Needs existing layout params, set by a parent or by the caller. w and h are written into
        // that params object.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;

        switch (type) {
            case TYPE_NORMAL:
            case TYPE_GIF:
                loadNormalImage(url);
                break;
            case TYPE_LOTTIE:
                loadLottieFromUrl(url);
                break;
            default:
                throw new RuntimeException("Error type!!");
        }
    }

    public void pauseAnimation() {
        if (lottieView != null) {
            lottieView.pauseAnimation();
        }
    }

    public void resumeAnimation() {
        // Unlike pause and cancel, which ignore a missing view, resume and play throw when no
        // Lottie view exists.
        if (lottieView == null) {
            throw new RuntimeException("lottieAnimationView == null");
        }
        lottieView.resumeAnimation();
    }

    public void playAnimation() {
        if (lottieView == null) {
            throw new RuntimeException("lottieAnimationView == null");
        }
        lottieView.playAnimation();
    }

    public void setLottieFrame(int index) {
        if (lottieView != null) {
            lottieView.setFrame(index);
        }
    }

    public void setLottieImageResouce(String path) {
        setLottieImageResouce(path, null);
    }

    public void setLottieLoop(boolean loop) {
        if (lottieView == null) {
            lottieView = new LottieAnimationView(context);
        }
        lottieView.loop(loop);
    }

    public void setLottieProgress(float progress) {
        if (lottieView == null) {
            lottieView = new LottieAnimationView(context);
        }
        lottieView.setProgress(progress);
    }

    /**
     * Loads a Lottie JSON from the skin package's assets when a skin is loaded, otherwise from the
     * app context's assets. Any failure is only printed, and then no composition is applied.
     */
    public void setNetLottieImage(String path) {
        try {
            Resources resources = SkinCompatResources.getInstance().getSkinResources();
            if (resources == null) {
                resources = SkinCompatManager.getInstance().getContext().getResources();
            }
            final AssetManager assetManager = resources.getAssets();
            showLottieView();
            LottieComposition lottieComposition = null;
            try {
                // Parses on the calling thread, and getValue() is null when parsing failed.
                lottieComposition = LottieCompositionFactory.fromJsonInputStreamSync(assetManager.open(path), null).getValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (lottieComposition != null) {
                lottieView.setImageAssetDelegate(new ImageAssetDelegate() {
                    @Override
                    public Bitmap fetchBitmap(LottieImageAsset asset) {
                        InputStream inputStream = null;
                        Bitmap bitmap = null;
                        try {
                            // Each image in the animation is looked up by its file name under
                            // lottie/images/ in the same assets. A missing file yields a null
                            // bitmap.
                            final String imagePath = "lottie/images/" + asset.getFileName();
                            inputStream = assetManager.open(imagePath);
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                        return bitmap;
                    }
                });
                applyComposition(lottieComposition, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNormalImageDrawable(Drawable drawable) {
        showNormalView();
        normalImageView.setImageDrawable(drawable);
    }

    public void setNormalImageResource(int id) {
        showNormalView();
        normalImageView.setImageResource(id);
    }

    public void setLottieImageResouce(String url, final String assetFolder) {
        showLottieView();

        // Loads the named asset file synchronously on the calling thread.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(context, url);

        applyComposition(composition, assetFolder);
    }
}
