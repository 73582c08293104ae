/*
 * Shows a choice screen of ad items in a grid, with a notice image, a skip control and a circular
 * seconds countdown. The ArrayList constructor inflates the layout, styles the RoundProgressBar to
 * show only the seconds left, and binds grid child i to ad i. Item clicks, skip clicks and the end
 * of the countdown go to the IEventListener set through setOnEventListener, which is read at event
 * time, so it may be set after construction. Countdown calls pass straight to the progress bar,
 * and onConfigsChanged resizes the items and notice image for the orientation.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sohu.app.ads.sdk.R;
import com.sohu.app.ads.sdk.image.ImageLoader;
import com.sohu.app.ads.sdk.iterface.ISelectView;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.model.AdsResponse;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.newsscadsdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the ArrayList constructor inflates the layout and finds the child views; the three standard
 * constructors leave them null.
 */
public class SelectFourView extends RelativeLayout implements ISelectView, RoundProgressBar.ProgressFinishListener {

    private static final int ITEM_COUNT = 4;
    private static final String TAG = "SelectView";

    /**
     * Indexed in step with the grid's children, so it must hold at least as many ads as the grid
     * has children.
     */
    private List<AdsResponse> adsList;

    private ImageView notifyImage;
    private View skipView;
    private GridLayout gridLayout;

    private IEventListener listener;
    private RoundProgressBar progressBar;

    public SelectFourView(Context context) {
        super(context);
    }

    public SelectFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectFourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectFourView(Context context, ArrayList<AdsResponse> adsElementList) {
        super(context);
        this.adsList = adsElementList;
        View view = View.inflate(context, R.layout.view_select_four, this);
        skipView = view.findViewById(R.id.select_skip_ad);
        notifyImage = (ImageView) view.findViewById(R.id.select_notify_image);
        progressBar = (RoundProgressBar) view.findViewById(R.id.select_progress);
        gridLayout = (GridLayout) view.findViewById(R.id.gridlayout);

        progressBar.setTextSize(Utils.dipToPx(12));
        progressBar.setRoundWidth(Utils.dipToPx(2));
        progressBar.setTextColor(Color.parseColor("#ffffff"));
        // A transparent base ring under a white arc, so only the part of the countdown still left
        // is visible.
        progressBar.setCricleColor(Color.parseColor("#00000000"));
        progressBar.setCricleProgressColor(Color.parseColor("#ffffff"));

//      设置中间只显示数字
        progressBar.setShowOnlyefaultText(true);


        // The notice image comes from the first ad's companion ad, so the list must not be empty.
        ImageLoader.getInstance(getContext()).displayImage(context, notifyImage, adsElementList.get(0).getCompanionAd().notifyImage);

        // Runs after the views are found, since it binds into gridLayout and skipView.
        initView();

    }

    @Override
    public void startCountDown(int seconds) {
        // Only in effect until the first tick, which resets max to seconds*1000.
        progressBar.setMax(seconds);
        progressBar.startCountDown(seconds, this);
    }

    @Override
    public void cancleCountDown() {
        progressBar.cancelCountDown();
    }

    @Override
    public int getLeftTime() {
        // Needs startCountDown to have run first, as RoundProgressBar.getLeftTime uses its timer
        // directly.
        return progressBar.getLeftTime();
    }

    @Override
    public void pause() {
        progressBar.pause();
    }

    @Override
    public void resume() {
        progressBar.resume();
    }

    @Override
    public void setOnEventListener(IEventListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the progress bar when the countdown ends; forwarded only when a listener is set.
     */
    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onProgressFinished();
        }
    }

    @Override
    public void onConfigsChanged(boolean landscape) {
        try {
            // Every grid child must be a SelectItemView, or the cast throws and the catch skips
            // the remaining items and the notice image update.
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                SelectItemView childAt = (SelectItemView) gridLayout.getChildAt(i);
                childAt.updateLayout(landscape);
            }
            if (landscape) {
                notifyImage.setVisibility(VISIBLE);
                // Both orientations keep the notice image visible and centred; only the width and
                // height dimensions differ.
                LayoutParams params = new LayoutParams((int) getResources().getDimension(R.dimen.select_view_notify_img_horizontal_width),
                        (int) getResources().getDimension(R.dimen.select_view_notify_img_horizontal_height));
                params.addRule(CENTER_IN_PARENT);
                notifyImage.setLayoutParams(params);
            } else {
                notifyImage.setVisibility(VISIBLE);
                LayoutParams params = new LayoutParams((int) getResources().getDimension(R.dimen.select_view_notify_img_vertical_width),
                        (int) getResources().getDimension(R.dimen.select_view_notify_img_vertical_height));
                params.addRule(CENTER_IN_PARENT);
                notifyImage.setLayoutParams(params);
            }
        } catch (Exception e) {
            AdLogger.printException(e);
        }
    }

    private void initView() {
        try {
            // An exception here, such as a shorter ad list, ends the loop and also skips attaching
            // the skip listener below, since both share one try.
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                final AdsResponse ad = adsList.get(i);
                SelectItemView childAt = (SelectItemView) gridLayout.getChildAt(i);
                // The ad is captured per item as a final local, so each click reports its own ad.
                childAt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(ad);
                        }
                    }
                });
                childAt.setData(ad);
            }
            skipView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSkipClick();
                    }
                }
            });

        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage(), new Object[0]);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
