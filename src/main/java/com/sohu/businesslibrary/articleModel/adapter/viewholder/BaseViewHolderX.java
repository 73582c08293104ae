/*
 * Base holder for article feed items that keeps the context, bound ResourceBean, channel, event
 * producer and spm B, and manages an optional bottom divider. setupItem fixes the order:
 * subclasses insert content in attachLayout, ButterKnife binds views, then onViewsBound finishes
 * view setup. Every bind variant ends in bindData, which stores the item and changes the divider
 * only when asked to refresh it. Image helpers go through ImageLoaderUtil and add a gray
 * transformation while the app-wide gray switch is on.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.Transformation;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.commonLib.switchproxy.AllGraySwitchProxy;
import com.sohu.commonLib.utils.imageloadutil.GrayTransformation;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.widget.UIDivider;

public abstract class BaseViewHolderX extends MBaseViewHolder {

    /**
     * Bottom divider, null when the layout has none; each use below null-checks it.
     */
    @Nullable
    @BindView(R2.id.btm_divider)
    UIDivider btmLine;

    protected Context context;

    protected ResourceBean resourceBean;

    protected ChannelBean channelBean;

    public String eventProducer;

    private String spmB;

    /**
     * Inflates layout under parent with attachToRoot false and takes the inflater's context.
     */
    public BaseViewHolderX(LayoutInflater mInflater, ViewGroup parent, int layout) {
        super(mInflater.inflate(layout, parent, false));
        context = mInflater.getContext();
    }

    public BaseViewHolderX(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    abstract void attachLayout();

    /**
     * Binding runs after attachLayout so views inside the inserted content are found; binding
     * earlier would leave those fields null.
     */
    public void setupItem() {
        attachLayout();
        ButterKnife.bind(this, itemView);
        onViewsBound();
    }

    protected abstract void onViewsBound();

    protected void loadCroppedImage(Context context, String url, ImageView imageView) {
        loadCroppedImageWithPlaceholders(context, url, imageView, 0, 0);
    }

    protected void loadCroppedImageWithPlaceholders(Context context, String url, ImageView imageView,
                                                    int loadingHolder, int errorHolder) {
        loadImageInternal(context, url, imageView, loadingHolder, errorHolder, true);
    }

    protected void loadImage(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholders(context, url, imageView, 0, 0);
    }

    protected void loadImageWithPlaceholders(Context context, String url, ImageView imageView,
                                             int loadingHolder, int errorHolder) {
        loadImageInternal(context, url, imageView, loadingHolder, errorHolder, false);
    }

    /**
     * crop selects cropping, placeholder ids of 0 pass through unchanged, and the transformation
     * array is null unless AllGraySwitchProxy is enabled.
     */
    protected void loadImageInternal(Context context, String url, ImageView imageView,
                                     int loadingHolder, int errorHolder, boolean crop) {
        ImageLoaderUtil.displayUrlFull(context, url, imageView, loadingHolder, errorHolder, crop,
                AllGraySwitchProxy.getInstance().isEnabled() ? new Transformation[]{new GrayTransformation()} : null);
    }

    /**
     * Leaves the divider as it is, because needRefreshDivider is false.
     */
    public void bind(ResourceBean item) {
        bindData(item, false, false);
    }

    public void bindHideDivider(ResourceBean item, boolean hideDivider) {
        bindData(item, hideDivider, true);
    }

    /**
     * Divider visibility changes only when needRefreshDivider is true: (item, true, true) hides
     * it, while (item, true, false) keeps its current state.
     */
    public void bindData(ResourceBean item, boolean hideDivider, boolean needRefreshDivider) {
        resourceBean = item;
        if (btmLine != null && needRefreshDivider) {
            if (hideDivider) {
                btmLine.setVisibility(View.GONE);
            } else {
                btmLine.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setChannel(ChannelBean mChannelBean) {
        channelBean = mChannelBean;
    }

    /**
     * position is ignored, and the divider is always refreshed.
     */
    public void bindItem(ResourceBean item, int position, boolean hideDivider) {
        bindHideDivider(item, hideDivider);
    }

    public void setEventProducer(String producer) {
        this.eventProducer = producer;
    }

    public void setSpmB(String spmB) {
        this.spmB = spmB;
    }

    public String getSpmB() {
        return spmB;
    }

    public void setDividerMargin() {
        if (btmLine != null) {
            btmLine.setMarginFlag(1);
        }
    }

    public void hideBottomLine() {
        if (btmLine != null) {
            btmLine.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores position and leaves the divider unchanged.
     */
    public void bindWithPosition(ResourceBean item, int position) {
        bind(item);
    }
}
