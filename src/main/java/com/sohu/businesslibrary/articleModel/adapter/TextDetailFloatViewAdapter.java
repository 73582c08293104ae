/*
 * Builds and binds the floating image rows of a text detail page on top of
 * FloatRecyclerViewAdapter. createItemHolder chooses a layout and holder class by view type and
 * passes each holder the event tag. bindItemHolder sizes the holder from the item's ImageViewInfo
 * and then binds the image. Items without image info get nothing set on their holder.
 */
package com.sohu.businesslibrary.articleModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.TextDetailBigSizeFloatViewHolder;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.TextDetailFloatViewHolder;
import com.sohu.businesslibrary.commonLib.widget.floatImages.FloatRecyclerViewAdapter;
import com.sohu.businesslibrary.commonLib.widget.floatImages.FloatRecyclerViewHolder;
import com.sohu.businesslibrary.commonLib.widget.floatImages.ImageViewInfo;

import java.util.HashMap;

public class TextDetailFloatViewAdapter extends FloatRecyclerViewAdapter {

    /**
     * Passed to every holder created by this adapter.
     */
    String eventProducerTag;

    public TextDetailFloatViewAdapter(Context context, HashMap<Integer, ImageViewInfo> imageInfo,
                                      String mEventProducerTag) {
        super(context,imageInfo);
        this.eventProducerTag = mEventProducerTag;
    }

    @Override
    protected FloatRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        FloatRecyclerViewHolder itemHolder;
        View itemView;
        // View type 2 gets the big-size layout and TextDetailBigSizeFloatViewHolder. Type 1 and
        // any other value get the gif layout with TextDetailFloatViewHolder, so an unknown type
        // still yields a holder.
        switch (viewType){
            case 1:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_imagefloat_forgif, parent, false);
                itemHolder=new TextDetailFloatViewHolder(context,itemView, this.eventProducerTag);
                break;
            case 2:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_imagefloat_forbigsize, parent, false);
                itemHolder=new TextDetailBigSizeFloatViewHolder(context,itemView, this.eventProducerTag);
                break;
            default:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_imagefloat_forgif, parent, false);
                itemHolder=new TextDetailFloatViewHolder(context,itemView, this.eventProducerTag);
                break;
        }
        return itemHolder;
    }

    @Override
    protected void bindItemHolder(FloatRecyclerViewHolder viewHolder, int position, final FloatItem item) {
        ImageViewInfo imageViewInfo = item.imageInfo;
        // Without image info, neither the size nor the image is set.
        if(imageViewInfo!=null){
            // Each holder class has its own setImageSize, so the call is cast per type. A holder
            // of any other FloatRecyclerViewHolder subclass skips sizing but still gets bindImage.
            if(viewHolder instanceof TextDetailFloatViewHolder){
                ((TextDetailFloatViewHolder) viewHolder).setImageSize(imageViewInfo.width,imageViewInfo.height);
            }else if(viewHolder instanceof TextDetailBigSizeFloatViewHolder){
                ((TextDetailBigSizeFloatViewHolder) viewHolder).setImageSize(imageViewInfo.width,imageViewInfo.height);
            }
            // Binds the image after sizing, together with its position in the list.
            viewHolder.bindImage(item.imageInfo,position);
        }
    }
}
