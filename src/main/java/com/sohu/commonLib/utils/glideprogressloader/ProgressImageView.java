package com.sohu.commonLib.utils.glideprogressloader;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.lib_skin.inflaters.views.SkinCompatTextView2;

import skin.support.widget.SkinCompatImageView;

/**
 * Places a percentage label over an image, with both centred in a RelativeLayout, so callers can
 * show a progress number on the picture. The two-argument constructor builds both children from
 * skin-aware widgets. It adds the image first so the label, added later, draws above it.
 * getImageView exposes the image view for loading into, and setProgress rewrites the label.
 */
public class ProgressImageView extends RelativeLayout {

    private ImageView imageView;
    private TextView progressText;
    /**
     * This is the last value passed to setProgress and is read only to build the label text.
     */
    private int progress;

    public ImageView getImageView() {
        return imageView;
    }

    public ProgressImageView(Context context) {
        // Delegates with null attributes so a view built from code gets the same two children.
        this(context, null);
    }

    /**
     * For example, 42 shows "42%". Only the (Context) and (Context, AttributeSet) constructors
     * create progressText.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        progressText.setText(this.progress + "%");
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new SkinCompatImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT on both children makes them overlap at the layout's centre whatever
        // their sizes.
        layoutParams.addRule(CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);

        progressText = new SkinCompatTextView2(context);
        // The single-argument setTextSize takes scaled pixels, so this is 50sp.
        progressText.setTextSize(50);
        progressText.setTextColor(Color.RED);
        LayoutParams progressTextLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressTextLayoutParams.addRule(CENTER_IN_PARENT);
        progressText.setLayoutParams(progressTextLayoutParams);
        // Added after the image, so the label is drawn on top of it.
        addView(progressText);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
