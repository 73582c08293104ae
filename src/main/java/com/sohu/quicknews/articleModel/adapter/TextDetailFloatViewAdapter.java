/*
 * Image adapter for a float list built on FloatRecyclerViewAdapter, which receives the map from
 * position to image info. createNormalViewHolder picks a layout and a holder class by view type,
 * and onBindNormalViewHolder passes each item's image size and info to its holder. Every holder
 * gets the event producer tag from the constructor.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.TextDetailBigSizeFloatViewHolder;
import com.sohu.quicknews.articleModel.adapter.viewholder.TextDetailFloatViewHolder;
import com.sohu.quicknews.commonLib.widget.floatImages.FloatRecyclerViewAdapter;
import com.sohu.quicknews.commonLib.widget.floatImages.FloatRecyclerViewHolder;
import com.sohu.quicknews.commonLib.widget.floatImages.ImageViewInfo;

import java.util.HashMap;

public class TextDetailFloatViewAdapter extends FloatRecyclerViewAdapter {
    String mEventProducerTag;

    public TextDetailFloatViewAdapter(Context context, HashMap<Integer, ImageViewInfo> imagesUrl, String eventProducerTag) {
        super(context, imagesUrl);
        this.mEventProducerTag = eventProducerTag;
    }

    @Override
    protected FloatRecyclerViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        FloatRecyclerViewHolder holder;
        // Type 2 gets the big-size layout and holder; type 1 and every other value get the gif
        // layout with TextDetailFloatViewHolder.
        switch (viewType) {
            case 1:
                View gifView = LayoutInflater.from(mContext).inflate(R.layout.item_imagefloat_forgif,
                    parent, false);
                holder = new TextDetailFloatViewHolder(mContext, gifView, mEventProducerTag);
                break;
            case 2:
                View bigSizeView = LayoutInflater.from(mContext).inflate(R.layout.item_imagefloat_forbigsize,
                    parent, false);
                holder = new TextDetailBigSizeFloatViewHolder(mContext, bigSizeView, mEventProducerTag);
                break;
            default:
                View defaultView = LayoutInflater.from(mContext).inflate(R.layout.item_imagefloat_forgif,
                    parent, false);
                holder = new TextDetailFloatViewHolder(mContext, defaultView, mEventProducerTag);
                break;
        }

        return holder;
    }

    @Override
    protected void onBindNormalViewHolder(FloatRecyclerViewHolder holder, int position, FloatItem item) {
        // Items without image info are not bound, so a reused holder keeps whatever it showed
        // before.
        if (item.imageInfo != null) {
            // Both holder classes take the height before the width; holders of any other class
            // skip sizing but still get setData.
            if (holder instanceof TextDetailFloatViewHolder) {
                ((TextDetailFloatViewHolder) holder).setImageSize(item.imageInfo.height, item.imageInfo.width);
            } else if (holder instanceof TextDetailBigSizeFloatViewHolder) {
                ((TextDetailBigSizeFloatViewHolder) holder).setImageSize(item.imageInfo.height, item.imageInfo.width);
            }

            holder.setData(item.imageInfo, position);
        }
    }
}
