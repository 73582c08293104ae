/*
 * Shows one image of an article detail's floating image list through an ImageLoadView and reports
 * taps over the RxBus. setData passes the image's URL, type, width and height and a default
 * resource from getDefaultImageViewRes to loadImageWithRes. A tap posts a BaseEvent with
 * requestTag 15 carrying the position and the view's on-screen y, tagged with the constructor's
 * producer string.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.ImageLoadView;
import com.sohu.quicknews.commonLib.widget.floatImages.FloatRecyclerViewHolder;
import com.sohu.quicknews.commonLib.widget.floatImages.ImageViewInfo;

public class TextDetailFloatViewHolder extends FloatRecyclerViewHolder {
    private ImageLoadView img;
    private ImageViewInfo imageViewInfo;
    /**
     * Stays -1 until an image with a non-null imageBean is bound, and a tap before then reports
     * -1.
     */
    private int position = -1;
    
    public TextDetailFloatViewHolder(Context context, View itemView, final String mEventProducerTag){
        super(context, itemView);
        img = (ImageLoadView) itemView.findViewById(R.id.float_loadimage);
        img.setItemImageClickListener(new ImageLoadView.ImgItemClickListener() {
            @Override
            public void onItemClickListener(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.eventProducer = mEventProducerTag;
                baseEvent.requestTag = 15;
                // x is the list position and y is the view's top on screen, for example Point(3,
                // 410).
                baseEvent.data = new Point(position,location[1]);
                RxBus.getDefault().post(baseEvent);
            }
        });
    }

    @Override
    public void setData(ImageViewInfo imageViewInfo, int position) {
        if(imageViewInfo == null){
            return;
        }
        this.imageViewInfo = imageViewInfo;
        if(imageViewInfo.imageBean!=null){
            img.loadImageWithRes(imageViewInfo.imageBean.getUrl(), imageViewInfo.imageBean.getType(), imageViewInfo.imageBean.getWidth(), imageViewInfo.imageBean.getHeight(), 0, getDefaultImageViewRes(imageViewInfo));
            // Set only after a load, so a null imageBean keeps the previous position.
            this.position = position;
        }
    }

    public ImageViewInfo getData() {
        return imageViewInfo;
    }

    /**
     * Height comes before width; the cast requires img's parent to be a RelativeLayout.
     */
    public void setImageSize(int height, int width) {
        RelativeLayout.LayoutParams imgContainerParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
        imgContainerParams.width = width;
        imgContainerParams.height = height;
        img.setLayoutParams(imgContainerParams);
    }

}
