/*
 * Horizontal progress bar used as a download button, with a centred label drawn over the bar.
 * setState picks the label from a numeric state code and redraws, and setProgress also keeps a
 * copy of the value for the label and the highlight width. onDraw draws the bar, then the label in
 * a colour chosen by state. For states other than 4 and 6 it overlays a copy of the label whose
 * left part, up to the progress fraction, is repainted white through SRC_IN, so text over the
 * filled part of the bar turns white.
 */
package com.sohu.mptv.ad.sdk.module.widget;

import app.ad.util.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.sohu.mptv.ad.sdk.R;

/**
 * Description: 下载进度条
 */

public class DownloadProgressBar extends ProgressBar {
    /**
     * State code: 0 download, 2 percentage, 3 continue download, 4 install, 6 open; other values
     * show the download label. Volatile, as it may be set off the drawing thread.
     */
    public volatile int state;
    public volatile int progress;
    /**
     * Current label; setDefaultText can replace it until the next setState.
     */
    public volatile String buttonText = "立即下载";
    public Context context;
    public int textSize = ViewUtils.spToPx(16.0F);
    public Paint paint;
    public PorterDuffXfermode xfermode;

    public DownloadProgressBar(Context context) {
        // Only this constructor forces the horizontal style; the attrs constructor uses whatever
        // style the layout supplies.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        this.context = context;
        initView();
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.adCustomProgressBar);
        // Text size comes from the textSize attribute, falling back to 16 sp.
        textSize = array.getDimensionPixelSize(R.styleable.adCustomProgressBar_textSize,
                ViewUtils.spToPx(16.0F));
        initView();
    }

    private void initView() {
        setIndeterminate(false);
        setIndeterminateDrawable(ContextCompat.getDrawable(context, android.R.drawable.progress_indeterminate_horizontal));//设置样式
        setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.pb_download));//设置mProgressDrawable
        setMax(100);//设置最大进度

        paint = new Paint();
        paint.setDither(true);//防抖动
        paint.setAntiAlias(true);//抗锯齿
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.MONOSPACE);
        xfermode = new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN
        );
    }

    /**
     * Except for states 2 and 3, the bar is filled to 100 so the white label sits on a full bar;
     * states 2 and 3 keep the real progress and use red text.
     */
    private void updateTextColor(int state) {
        switch (state) {
            case 0:
            case 4:
                setProgress(100);
                paint.setColor(ContextCompat.getColor(context, R.color.pb_progress_text_white));
                break;
            case 3:
            case 2:
                paint.setColor(ContextCompat.getColor(context, R.color.pb_progress_text_red));
                break;
            case 6:
                setProgress(100);
                paint.setColor(ContextCompat.getColor(context, R.color.pb_progress_text_white));
                break;
            default:
                setProgress(100);
                paint.setColor(ContextCompat.getColor(context, R.color.pb_progress_text_white));
                break;
        }
    }

    private void drawProgressText(Canvas canvas, int state) {
        updateTextColor(state);
        Rect rect = new Rect();
        paint.getTextBounds(buttonText, 0, buttonText.length(), rect);
        // Centres the text's bounding box. Example: width 300, height 100 and bounds from (0,-40)
        // to (120,10) give a centre of (60,-15), so px is 90 and the baseline py is 65.
        float px = getWidth() / 2 - rect.centerX();
        float py = getHeight() / 2 - rect.centerY();
        canvas.drawText(buttonText, px, py, paint);

        // Install and open draw only the plain white label.
        if (state == 4 || state == 6) {
            return;
        }
        // A fresh view-sized bitmap is made and recycled on every draw. The rectangle spans
        // progress percent of the width, e.g. 120 px for width 300 at 40, using integer
        // arithmetic.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawText(buttonText, px, py, paint);

        paint.setXfermode(xfermode);
        paint.setColor(ContextCompat.getColor(context, R.color.pb_progress_text_white));
        bitmapCanvas.drawRect(new RectF(0, 0, getWidth() * progress / 100, getHeight()), paint);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Cleared so the next frame's plain label is not drawn in SRC_IN mode.
        paint.setXfermode(null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void setText(int state) {
        switch (state) {
            case 0:
                buttonText = "立即下载";
                break;
            case 6:
                buttonText = "立即打开";
                break;
            case 3:
                buttonText = "继续下载";
                break;
            case 2:
                // The percentage is fixed when setState runs, so after setProgress alone the label
                // keeps the old number until setState(2) is called again.
                buttonText = progress + "%";
                break;
            case 4:
                buttonText = "立即安装";
                break;
            default:
                buttonText = "立即下载";
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressText(canvas, state);
    }

    /**
     * Skips setText, so this text stays until the next setState; state 0 also makes the next draw
     * fill the bar to 100.
     */
    public void setDefaultText(String text) {
        this.state = 0;
        this.buttonText = text;
        invalidate();
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        this.progress = progress;
    }

    public synchronized void setState(int state) {
        this.state = state;
        setText(state);
        invalidate();
    }
}
