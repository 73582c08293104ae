/*
 * Abstract RecyclerView adapter for a list of floating images built from a map of ImageViewInfo
 * keyed by index. buildItems turns each entry into a FloatItem whose offsetY is used as the
 * minimum height of its row, which sets the spacing between images, and records a totalHeight.
 * Subclasses provide holder creation and binding; the view type is chosen by image size.
 */
package com.sohu.businesslibrary.commonLib.widget.floatImages;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 浮流图片列表底层适配器
 */
public abstract class FloatRecyclerViewAdapter extends RecyclerView.Adapter<FloatRecyclerViewHolder> {

    /**
     * Returned by getItemViewType and passed to createItemHolder: TYPE_SMALL when both sides are
     * at most 4096 px, otherwise TYPE_LARGE.
     */
    public static final int TYPE_SMALL = 1;
    public static final int TYPE_LARGE = 2;

    protected final Context context;
    /**
     * Stored through setDataId; nothing in this class reads it.
     */
    public String dataId;

    /**
     * Inner, non-static class, so each FloatItem is tied to an adapter instance.
     */
    public class FloatItem {
        public int offsetY;
        public ImageViewInfo imageInfo;
    }

    public List<FloatItem> items;

    public FloatRecyclerViewAdapter(Context context, HashMap<Integer, ImageViewInfo> imagesInfo) {
        this.context = context;
        buildItems(imagesInfo);
    }

    /**
     * The running total of the last item built with a positive spacing; 0 when none has one.
     */
    private int totalHeight;

    //构建Items，配置Item YOffset用于决定绘制的位置
    private void buildItems(HashMap<Integer, ImageViewInfo> imagesInfo) {
        // Keys are read as 0 through size-1 in order. Example: item 0 with width 100 and spacing
        // 20 gets offsetY 120 and total 120; item 1 with width 300 and spacing 50 gets 350 - 120 =
        // 230, and total becomes 350.
        this.items = new ArrayList<>();
        if (imagesInfo != null) {
            int total = 0;
            for (int i = 0; i < imagesInfo.size(); i++) {
                FloatItem item = new FloatItem();
                //依次设置imageinfo
                ImageViewInfo info = imagesInfo.get(i);
                //offsetY 用于在绘制时布局，偏移上一个item
                if (i > 0) {
                    // When spacing is 0 or less, offsetY stays 0 and the total is unchanged.
                    if (info.spacing > 0) {
                        item.offsetY = info.width + info.spacing - total;
                        total += item.offsetY;
                    }
                } else if (i == 0) {
                    if (info.spacing > 0) {
                        item.offsetY = info.width + info.spacing;
                        total = item.offsetY;
                    }
                }
                item.imageInfo = info;
                this.items.add(item);
            }
            // Because each offset subtracts the previous total, the total always equals width +
            // spacing of the last item with positive spacing.
            this.totalHeight = total;
        }
    }

    public void clearItems() {
        if(items!=null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    public FloatItem getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an image 1080 by 5000 px gives TYPE_LARGE, while 1080 by 1920 gives TYPE_SMALL.
        return getItem(position).imageInfo.width <= 4096 && getItem(position).imageInfo.height <= 4096 ? TYPE_SMALL : TYPE_LARGE;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change if items are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Default row layout; nothing in this class uses it, but subclasses may use or override it.
     */
    protected int getItemLayoutRes() {
        return R.layout.item_floatrecycler;
    }

    @Override
    public void onBindViewHolder(FloatRecyclerViewHolder holder, int position) {
        FloatItem item = getItem(position);
        //设置item布局最小高度用于决定item间隔
        holder.setItemMinHeight(item.offsetY);
        bindItemHolder(holder, position, item);
    }

    @Override
    public FloatRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    protected abstract FloatRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemHolder(FloatRecyclerViewHolder holder, int position, FloatItem item);

    /**
     * Rebuilds items and totalHeight from the new map; unlike clearItems, it does not call
     * notifyDataSetChanged.
     */
    public void updateItems(HashMap<Integer,ImageViewInfo> images) {
        buildItems(images);
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
