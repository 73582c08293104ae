package com.sohu.quicknews.articleModel.widget.ImageBrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.bean.ImageBean;
import com.sohu.quicknews.R;

import java.util.List;

/**
 * 文章图片的全屏浏览（R.layout.scrollbackview 的根布局）。
 * init() fills the pager and opens it at the tapped image, startShow() brings it up growing
 * from the tapped point, and dismiss() hides it again and gives the activity its swipe back.
 */
public class ImageBrowserView extends RelativeLayout {
    /**
     * dismiss() type used for the back key
     */
    public static final int DISMISS_BACK = 3;

    private ImageBrowserViewPager viewPager;
    private TextView number;
    private TextView allNumber;
    private ImageBrowserViewAdapter adapter;
    private ImageLoadCallback imageLoadCallback;
    private String eventProducer;
    private int offsetY = -1;

    public ImageBrowserView(Context context) {
        super(context);
    }

    public ImageBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.viewpage);
        number = findViewById(R.id.number);
        allNumber = findViewById(R.id.all_number);
        setFocusableInTouchMode(true);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
    }

    public void setImageLoadCallback(ImageLoadCallback imageLoadCallback) {
        this.imageLoadCallback = imageLoadCallback;
        if (adapter != null) {
            adapter.setImageLoadCallback(imageLoadCallback);
        }
    }

    /**
     * @param index   the image to open at
     * @param offsetY the tapped point on screen, -1 when it is unknown
     */
    public void init(Context context, int index, int offsetY, List<ImageBean> images) {
        this.offsetY = offsetY;
        adapter = new ImageBrowserViewAdapter(context, images);
        adapter.setSupportDoubleClick(true);
        adapter.setImageLoadCallback(imageLoadCallback);
        viewPager.setAdapter(adapter);
        int count = adapter.getCount();
        int current = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        viewPager.setCurrentItem(current, false);
        showNumber(current);
    }

    public void setEventProducer(String eventProducer) {
        this.eventProducer = eventProducer;
    }

    public void startShow() {
        setVisibility(View.VISIBLE);
        bringToFront();
        requestFocus();
        float pivotY = offsetY >= 0 ? offsetY : getHeight() / 2f;
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, getWidth() / 2f, pivotY);
        animation.setDuration(200);
        startAnimation(animation);
    }

    /**
     * @param type why the browser closes, e.g. {@link #DISMISS_BACK}
     */
    public void dismiss(int type) {
        clearAnimation();
        setVisibility(View.INVISIBLE);
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).setSwipeEnabled(true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getVisibility() == View.VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss(DISMISS_BACK);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void showNumber(int position) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (number != null) {
            number.setText(String.valueOf(count == 0 ? 0 : position + 1));
        }
        if (allNumber != null) {
            allNumber.setText("/" + count);
        }
    }

    public interface ImageLoadCallback {
        void loadImageAtPos(int position, String url);
    }
}
