/*
 * Full-width popup that shows a campaign image, which reports its link when tapped and closes via
 * a close button. Callers chain the setters, call loadActImage to fetch the image as a bitmap on a
 * background thread, and get the outcome on the main thread through ActionListener. The bitmap
 * field is the shared state: the loader writes it, onCreate displays it, and the dismiss listener
 * recycles it. Show the dialog only after a successful load, since onCreate dismisses the dialog
 * when no bitmap is present.
 */
package com.sohu.quicknews.taskCenterModel.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ActPopupDialog extends Dialog {

    Context context;
    String imageUrl;
    String linkUrl;
    Bitmap bitmap;
    /**
     * Requested image size in pixels; zero in either one means no explicit size. loadActImage
     * overwrites both with the screen-fitted size, which setupViews then applies.
     */
    int width;
    int height;

    ImageView linkImageView;
    ImageView closeImageView;

    LinkListener linkListener;
    CloseListener closeListener;

    public ActPopupDialog(Context context) {
        super(context, R.style.ActPopUpDialog);
        this.context = context;
    }

    public ActPopupDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Returns this so the setters can be chained.
     */
    public ActPopupDialog setImageParams(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
        return this;
    }

    public ActPopupDialog setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public ActPopupDialog  setLinkListener(LinkListener linkListener) {
        this.linkListener = linkListener;
        return this;
    }

    public ActPopupDialog setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setupViews looks up the views and bindListeners
        // attaches handlers to them.
        setContentView(R.layout.dialog_popup_act);
        setupViews();
        bindListeners();
    }

    private void setupViews() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        linkImageView = findViewById(R.id.act_link_image);
        closeImageView = findViewById(R.id.act_close_image);
        // By default the image fills the width and wraps its height; an exact pixel size replaces
        // this only when both dimensions are nonzero.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (width != 0 && height != 0) {
            layoutParams.height = height;
            layoutParams.width = width;
        }
        linkImageView.setLayoutParams(layoutParams);

        if (bitmap != null) {
            linkImageView.setImageBitmap(bitmap);
        } else {
            // With no loaded bitmap there is nothing to show, so the dialog closes itself right
            // after creation.
            dismiss();
        }

        LogUtil.debug("jdoe", "ActPopupDialog  width = " + width + ",height = " + height);

    }

    public void bindListeners() {
        linkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linkListener != null) {
                    linkListener.onLinkClick(linkUrl);
                }
            }
        });
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, which recycles the bitmap, before
                // the close callback fires.
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A recycled bitmap can no longer be drawn, so showing the popup again requires
                // another loadActImage call.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public void loadActImage(ActionListener listener) {
        // The work below runs on a fresh thread because Glide's get() blocks until the image
        // arrives; results are delivered on the main thread so listeners can touch views.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Integer.MIN_VALUE: load at the image's original size
                int widthCorrect = Integer.MIN_VALUE;
                int heightCorrect = Integer.MIN_VALUE;
                // Fits the image inside the screen minus 100dp of height while keeping its aspect
                // ratio. Example: screen 1080x1920 with 100dp equal to 300px gives a 1080x1620 box
                // with ratio 0.667; a 600x400 image (ratio 1.5) is wider, so it becomes 1080x720;
                // a 400x800 image (ratio 0.5) is taller, so it becomes 810x1620.
                if (width != 0 && height != 0) {
                    int maxWidth = DensityUtils.getScreenWidth();
                    int maxHeight = DensityUtils.getScreenHeight() - DensityUtils.dp2px(100.0f);
                    float scaleOld = width * 1.0f / height;
                    float scaleNew = maxWidth * 1.0f / maxHeight;
                    if (scaleOld > scaleNew) {
                        width = maxWidth;
                        height = (int) (maxWidth * 1.0f / scaleOld);
                    } else {
                        height = maxHeight;
                        width = (int) (maxHeight * 1.0f * scaleOld);
                    }
                    widthCorrect = width;
                    heightCorrect = height;
                }

                try {
                    RequestOptions options = new RequestOptions()
                            .fitCenter();
                    // fitCenter scales the decoded image to lie within the requested size; without
                    // an explicit size, MIN_VALUE asks for the original dimensions.
                    bitmap = Glide
                            .with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .apply(options)
                            .submit(widthCorrect, heightCorrect)
                            .get();

                } catch (Exception e) {
                    // A failed load reaches the observer's onError, which calls the listener's
                    // onFailed.
                    emitter.onError(new Throwable("load ActImage Error!!!"));
                    e.printStackTrace();
                }
                emitter.onNext("");
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Receives linkUrl as set by setLinkUrl when the image is tapped; it is null if no link was
     * set.
     */
    public interface LinkListener {
        void onLinkClick(String link);
    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * Reports the result of loadActImage on the main thread.
     */
    public interface ActionListener {
        void onLoaded();
        void onFailed();
    }
}
