/*
 * Holds one large image in a floating image list and loads the bound image into a sample image
 * view. On a debounced tap, it posts a BaseEvent of type 15 carrying the caller's tag and a Point
 * made of the bound position and the view's on-screen y. bindImage must run before a tap to set
 * that position; until then the posted position is -1. setImageSize lets the owner resize the
 * image view, whose layout params are cast to RelativeLayout's.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.utils.SampleImageLoadUtil;
import com.sohu.businesslibrary.commonLib.utils.CloudPictureUtil;
import com.sohu.businesslibrary.commonLib.widget.floatImages.FloatRecyclerViewHolder;
import com.sohu.businesslibrary.commonLib.widget.floatImages.ImageViewInfo;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.image.UISampleImageView;

/**
 *  @desc 大尺寸
 */
public class TextDetailBigSizeFloatViewHolder extends FloatRecyclerViewHolder{
    private UISampleImageView sampleImage;
    private ImageViewInfo imageInfo;
    /**
     * Stays -1 until bindImage runs with a non-null image.
     */
    private int position = -1;

    public TextDetailBigSizeFloatViewHolder(Context context, View itemView, final String tag) {
        super(context, itemView);
        sampleImage = itemView.findViewById(R.id.uiSampleImageView);
        sampleImage.setPlaceHolder(R.drawable.default_img_gray);
        sampleImage.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // values[0] is x and values[1] is y in screen pixels; only y is sent, as the
                // Point's y.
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
                String url = imageViewInfo.image.getUrl();
                // The size check needs positive dimensions; otherwise the original URL is loaded
                // unchanged.
                if(imageViewInfo.image.getWidth()>0 && imageViewInfo.image.getHeight()>0){
                    String webpUrl;
                    // This scales the height to defaultWidth while keeping the aspect ratio; for
                    // example, a 1000x2000 image gives 2*defaultWidth. The default WebP URL is
                    // used only when the result is below 16383; taller results keep the original
                    // URL.
                    if(imageViewInfo.image.getHeight()*CloudPictureUtil.CloudPicture.defaultWidth/imageViewInfo.image.getWidth()<16383) {
                        webpUrl = CloudPictureUtil.toDefaultWebp(imageViewInfo.image.getUrl());
                        url = webpUrl;
                    }
                }
                SampleImageLoadUtil.getInstance().loadImage(url,sampleImage,true,null);
                // position is updated only when an image was loaded; a null image sets imageInfo
                // but keeps the old position.
                this.position = position;
            }
        }
    }

    public ImageViewInfo getImageInfo() {
        return imageInfo;
    }

    /**
     * Height comes first in the parameters, and the cast fails unless the view's params are
     * RelativeLayout.LayoutParams.
     */
    public void setImageSize(int height, int width) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sampleImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        sampleImage.setLayoutParams(layoutParams);
    }
}
