/*
 * Holds one image of a floating image list in an ImageLoadView. bindImage passes the image's URL
 * as given, with its type, width and height, and a placeholder chosen by the base class. A tap
 * posts a BaseEvent of type 15 with the caller's tag and a Point made of the bound position and
 * the view's on-screen y.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.ImageLoadView;
import com.sohu.businesslibrary.commonLib.widget.floatImages.FloatRecyclerViewHolder;
import com.sohu.businesslibrary.commonLib.widget.floatImages.ImageViewInfo;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;

public class TextDetailFloatViewHolder extends FloatRecyclerViewHolder{
    private ImageLoadView imageLoadView;
    private ImageViewInfo imageInfo;
    /**
     * Stays -1 until an image is bound, so a tap before then reports -1.
     */
    private int position = -1;

    public TextDetailFloatViewHolder(Context context, View itemView, final String tag) {
        super(context, itemView);
        imageLoadView = itemView.findViewById(R.id.float_loadimage);
        imageLoadView.setItemImageClickListener(new ImageLoadView.ImgItemClickListener() {
            @Override
            public void onImageItemClick(View v) {
                int[] values = new int[2];
                v.getLocationOnScreen(values);
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.tag = tag;
                baseEvent.eventType = 15;
                baseEvent.payload = new Point(position, values[1]);
                RxBus.getInstance().post(baseEvent);
            }
        });
    }

    @Override
    public void bindImage(ImageViewInfo imageViewInfo, int position) {
        if (imageViewInfo != null) {
            imageInfo = imageViewInfo;
            if (imageViewInfo.image != null) {
                // 0L is passed as the fifth argument, and the placeholder resource is looked up
                // from the bound info.
                imageLoadView.bindImageWithResource(imageViewInfo.image.getUrl(),imageViewInfo.image.getType(),imageViewInfo.image.getWidth(),imageViewInfo.image.getHeight(),0L,getPlaceholderRes(imageViewInfo));
                // position changes only when an image was bound; a null image leaves the previous
                // value.
                this.position = position;
            }
        }
    }

    public ImageViewInfo getImageInfo() {
        return imageInfo;
    }

    /**
     * Parameters are height then width, and ImageLoadView must sit in a RelativeLayout for the
     * cast to succeed.
     */
    public void setImageSize(int height, int width) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageLoadView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageLoadView.setLayoutParams(layoutParams);
    }
}
