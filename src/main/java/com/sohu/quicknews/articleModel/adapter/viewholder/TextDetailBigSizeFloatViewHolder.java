/*
 * Shows one image of an article detail's floating image list in a sampled image view, and reports
 * taps over the RxBus. setData stores the ImageViewInfo and loads either a resized cloud URL or
 * the raw URL, depending on the image's known size. A tap posts a BaseEvent with requestTag 15
 * carrying the item's position and the view's on-screen y. The event is tagged with the producer
 * string given at construction. setImageSize lets the owner resize the image view.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.utils.SampleImageLoadUtil;
import com.sohu.quicknews.commonLib.utils.CloudPictureUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.commonLib.widget.floatImages.FloatRecyclerViewHolder;
import com.sohu.quicknews.commonLib.widget.floatImages.ImageViewInfo;
import com.sohu.uilib.widget.image.UISampleImageView;

public class TextDetailBigSizeFloatViewHolder extends FloatRecyclerViewHolder {

    private ImageViewInfo imageViewInfo;
    private UISampleImageView uiSampleImageView;
    /**
     * Stays -1 until setData binds an image with a non-null imageBean, so a tap before then
     * reports -1.
     */
    private int position = -1;

    public TextDetailBigSizeFloatViewHolder(Context context, View itemView,final String mEventProducerTag) {
        super(context, itemView);
        uiSampleImageView = (UISampleImageView) itemView.findViewById(R.id.uiSampleImageView);
        uiSampleImageView.setPlaceHolder(R.drawable.default_img_gray);

        uiSampleImageView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.eventProducer = mEventProducerTag;
                baseEvent.requestTag = 15;
                // Packs the list position as x and the view's top on screen as y; for example,
                // position 2 at y 640 gives Point(2, 640).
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
            String url = imageViewInfo.imageBean.getUrl();
            // The positive checks come first, so the division never sees a zero width. As an
            // example with a detail width of 720, a 1000x30000 image scales to 30000 * 720 / 1000
            // = 21600, which is not under 16383, so the raw URL is kept.
            if (imageViewInfo.imageBean.getWidth() > 0 && imageViewInfo.imageBean.getHeight() > 0
                    && (imageViewInfo.imageBean.getHeight() * CloudPictureUtil.CloudPicture.Detail_ImageWidth / imageViewInfo.imageBean.getWidth() < 16383))
            {
                url = CloudPictureUtil.getCloudPicture4Detail(imageViewInfo.imageBean.getUrl());
            }
            SampleImageLoadUtil.getInstance().loadImage(url, uiSampleImageView, true,null);

            // Only updated when an image was loaded; otherwise the previous position remains.
            this.position = position;
        }
    }

    public ImageViewInfo getData() {
        return this.imageViewInfo;
    }

    /**
     * Height comes before width, and the view must sit in a RelativeLayout for the cast to hold.
     */
    public void setImageSize(int height, int width) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) uiSampleImageView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        uiSampleImageView.setLayoutParams(lp);
    }

}
