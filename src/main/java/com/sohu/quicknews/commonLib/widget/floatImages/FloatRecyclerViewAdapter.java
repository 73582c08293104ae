/*
 * Turns a map of positioned images into rows whose heights stack, so each image's bottom lands at
 * its recorded top plus height. createDatas builds floatItems and contentHeight from the map.
 * Binding sets each row's minimum height and then hands the row to the subclass, which also
 * creates the holders for each view type.
 */
package com.sohu.quicknews.commonLib.widget.floatImages;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class FloatRecyclerViewAdapter extends RecyclerView.Adapter<FloatRecyclerViewHolder> {

    public static final int TYPE_NORMAL_SIZE = 1;
    public static final int TYPE_BIG_SIZE = 2;

    protected final Context mContext;
    /**
     * Rows in display order, rebuilt whole by the constructor and by setData.
     */
    public List<FloatItem> floatItems;

    public String newsId;

    public FloatRecyclerViewAdapter(Context mContext, HashMap<Integer, ImageViewInfo> imageViewInfos) {
        this.mContext = mContext;
        createDatas(imageViewInfos);
    }

    /**
     * Sum of the row heights from the last build.
     */
    private int contentHeight = 0;

    public int getContentHeight() {
        return contentHeight;
    }

    /**
     * Rebuilds the rows and contentHeight but makes no notify call.
     */
    public void setData(HashMap<Integer, ImageViewInfo> imageViewInfos) {
        createDatas(imageViewInfos);
    }

    public void clearData() {
        if (floatItems != null)
            floatItems.clear();
        notifyDataSetChanged();
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public class FloatItem {
        public int itemHeight;
        public ImageViewInfo imageInfo;
    }

    /**
     * Reads the map by keys 0 to size-1, so the keys must be those positions. Each row spans from
     * the bottom of the previous image to the bottom of this one. With tops 100 and 500 and
     * heights 200 and 100, the rows are 300 and 600 - 300 = 300, and contentHeight is 600. A row
     * whose image has a top of 0 or less keeps height 0 and leaves the sum unchanged.
     */
    private void createDatas(HashMap<Integer, ImageViewInfo> imageViewInfos) {
        floatItems = new ArrayList<>();
        // 根据相对位置，配置每张图片的放置高度。
        if (imageViewInfos != null) {
            int sumHeight = 0;
            for (int i = 0; i < imageViewInfos.size(); i++) {
                FloatItem item = new FloatItem();
                ImageViewInfo imageViewInfo = imageViewInfos.get(i);
                if (i > 0) {
                    if (imageViewInfo.top > 0) {
                        item.itemHeight = imageViewInfo.top + imageViewInfo.height - sumHeight;
                        sumHeight += item.itemHeight;
                    }
                } else {
                    if (i == 0 && imageViewInfo.top > 0) {
                        item.itemHeight = imageViewInfo.top + imageViewInfo.height;
                        sumHeight = item.itemHeight;
                    }
                }
                item.imageInfo = imageViewInfo;
                floatItems.add(item);
            }
            contentHeight = sumHeight;
        }
    }

    @Override
    public FloatRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNormalViewHolder(parent, viewType);
    }

    /**
     * viewType : 1 （普通图片）  viewType : 2 （长图）
     */
    protected abstract FloatRecyclerViewHolder createNormalViewHolder(ViewGroup parent, int viewType);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(FloatRecyclerViewHolder holder, int position) {
        // The row height is set on the holder before the subclass binds its content.
        FloatItem item = getItem(position);
        holder.setItemHeight(item.itemHeight);
        onBindNormalViewHolder(holder, position, item);
    }

    protected abstract void onBindNormalViewHolder(FloatRecyclerViewHolder holder, int position, FloatItem item);

    public FloatItem getItem(int pos) {
        return floatItems.get(pos);
    }

    @Override
    public int getItemCount() {
        return floatItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Either side over 4096 makes a big-size row: 1080 by 5000 gives TYPE_BIG_SIZE, while 4096
        // by 4096 stays normal.
        if (getItem(position).imageInfo.height > 4096 || getItem(position).imageInfo.width > 4096)
            return TYPE_BIG_SIZE;
        else
            return TYPE_NORMAL_SIZE;
    }

    protected int getNormalRes() {
        return R.layout.item_floatrecycler;
    }

}
