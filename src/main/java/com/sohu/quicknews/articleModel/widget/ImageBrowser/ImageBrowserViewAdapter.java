/*
 * Supplies the pages of an image-browsing ViewPager, one per ImageBean, each holding a zoomable
 * image, a progress bar and a retry layout shown on failure. instantiateItem reuses a detached
 * page from the recycle queue or inflates a new one. It then picks the URL from the bean's type
 * and size and hands it to loadData. loadData loads very large images in tiles through
 * SampleImageLoadUtil and all others through ImageLoaderUtil's Glide listener. The load callbacks
 * find the page's progress bar and retry layout through two maps keyed by URL plus position, and
 * destroyItem returns pages to the queue.
 */
package com.sohu.quicknews.articleModel.widget.ImageBrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sohu.commonLib.bean.ImageBean;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.utils.SampleImageLoadUtil;
import com.sohu.quicknews.commonLib.utils.CloudPictureUtil;
import com.sohu.quicknews.commonLib.widget.DefaultImageDrawable;
import com.sohu.uilib.widget.image.UISampleImageView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ImageBrowserViewAdapter extends PagerAdapter {
    private Context context;
    /**
     * Queue of detached pages: destroyItem appends at the back and instantiateItem takes from the
     * front.
     */
    private LinkedList<ImageBrowserViewHolder> imageViewArray = new LinkedList<ImageBrowserViewHolder>();
    /**
     * Holder of the page most recently set up; loadData works on this field rather than on a
     * parameter, so it must point at the right page before each call.
     */
    private ImageBrowserViewHolder vh = null;
    /**
     * Image view of the page the pager last reported as primary.
     */
    public UISampleImageView mCurrentView = null;
    List<ImageBean> images;
    private boolean mIsSupportSlideOut;
    private boolean mIsSupportDoubleClick;
    /**
     * Keyed by the loaded URL with the page position appended, e.g. "a.jpg" at position 3 gives
     * "a.jpg3", so the same URL on two pages keeps separate entries. Both maps drop an entry only
     * after a successful load.
     */
    private HashMap<String, ProgressBar> progressBarHashMap = new HashMap<>();
    private HashMap<String, LinearLayout> exceptionLayoutHashMap = new HashMap<>();
    ImageBrowserView.ImageLoadCallback imageLoadCallback;

    public ImageBrowserViewAdapter(Context c, List<ImageBean> paths) {
        this.context = c;
        this.images = paths;
    }

    public void setSupportSlideOut(boolean isSupportSlideOut) {
        mIsSupportSlideOut = isSupportSlideOut;
    }
    public void setSupportDoubleClick(boolean isSupportDoubleClick) {
        mIsSupportDoubleClick = isSupportDoubleClick;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentView = (UISampleImageView)((View)object).findViewById(R.id.image_browser);
        // With slide-out enabled, only page 0 claims horizontal slide gestures; with it disabled,
        // the view's flag is left as it was.
        if (mIsSupportSlideOut) {
            // 默认只有第一张图片需要消费左右滑动的消息
            if (position == 0) {
                mCurrentView.setIsNeedHandleSlideEvent(true);
            } else {
                mCurrentView.setIsNeedHandleSlideEvent(false);
            }
        }
    }

    public void setImageLoadCallback(ImageBrowserView.ImageLoadCallback imageLoadCallback) {
        this.imageLoadCallback = imageLoadCallback;
    }
    @Override
    public int getCount() {
        // A null list yields an empty pager.
        return images == null ? 0 : images.size();
    }
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A recycled page already has its views found and its drawable cleared by destroyItem.
        if(imageViewArray != null && imageViewArray.size() > 0) {
            LogUtil.d("cjf---", "instantiateItem image already in array position=" + position);
            vh = imageViewArray.getFirst();
            imageViewArray.removeFirst();
        } else {
            LogUtil.d("cjf---", "instantiateItem image new position=" + position);
            vh = new ImageBrowserViewHolder();
            // Inflated with no parent; the view is attached to the container by the addView at the
            // end of this method.
            vh.view = LayoutInflater.from(context).inflate(R.layout.item_imagebrowser,null);

            vh.image = (UISampleImageView) vh.view.findViewById(R.id.image_browser);
            vh.image.setIsSupportDoubleClick(mIsSupportDoubleClick);
            vh.pb = (ProgressBar)vh.view.findViewById(R.id.image_browser_pb);
            vh.exceptionLayout = (LinearLayout) vh.view.findViewById(R.id.image_exception);
            // Top padding is a fifth of the screen height, e.g. 400 px on a 2000 px screen.
            vh.exceptionLayout.setPadding(0, DisplayUtil.getScreenHeight() * 2 / 10, 0, 0);

        }


        String imgUrl;
        // GIFs always use the whole-GIF cloud URL, whatever their size.
        if ("gif".equalsIgnoreCase(images.get(position).getType())) {
            imgUrl = CloudPictureUtil.getCloudPicture4GifEntire(images.get(position).getUrl());
        } else {
            //如果图片宽高相差太大，则不转换，用原图展示
            if (images.get(position).getHeight() == 0 || images.get(position).getWidth() == 0) {
                imgUrl = images.get(position).getUrl();
            } else {
                //如果图片宽大于Detail_ImageWidth, 转换成Detail_ImageWidth大小，如果高再不小于16383，则不转换，用原图展示
                //ImageWidth除Detail_ImageWidth取整的向上取整，对高度影响不大，不计算向上取整
                if ((CloudPictureUtil.CloudPicture.Detail_ImageWidth * images.get(position).getHeight() / images.get(position).getWidth()) < 16383) {
                    imgUrl = CloudPictureUtil.getCloudPicture4Detail(images.get(position).getUrl());
                } else {
                    imgUrl =  images.get(position).getUrl();
                }
            }

        }

        //默认显示的图片
        DefaultImageDrawable defaultImageDrawable = new DefaultImageDrawable(context);
        defaultImageDrawable.setSize(images.get(position).getWidth(), images.get(position).getHeight());

        //根据当前图片ImageBean的状态来设置加载进度条
        int state = ImageLoaderUtil.getUrlState(imgUrl);
        if(state == ImageLoaderUtil.loadedState){
            vh.pb.setVisibility(View.GONE);
        }else{
            vh.pb.setVisibility(View.VISIBLE);
        }
        // Registered before loadData so that its callbacks can find this page's views.
        progressBarHashMap.put(imgUrl + position, vh.pb);
        exceptionLayoutHashMap.put(imgUrl + position, vh.exceptionLayout);

        // Only a URL not yet marked loaded is marked loading and reported to imageLoadCallback
        // with its position.
        if(state != ImageLoaderUtil.loadedState){
            ImageLoaderUtil.putUrlState(imgUrl, ImageLoaderUtil.loadingState);
            if(imageLoadCallback != null){
                imageLoadCallback.loadImageAtPos(position, imgUrl);
            }
        }

        float density = DeviceUtil.getInstance().getDeviceDensity();
        String finalImgUrl = imgUrl;
        // The click listener captures this holder because the vh field will point at another page
        // by the time of the click.
        final ImageBrowserViewHolder holder = vh;
        vh.exceptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry runs only when the network is available and the retry layout is actually
                // showing.
                if (!NetUtil.checkNet()) {
                    return;
                }

                if (holder.exceptionLayout.getVisibility() != View.VISIBLE) {
                    return;
                }

                // loadData reads the vh field, so it is pointed back at this page first.
                vh = holder;

                loadData(position, density, finalImgUrl);
            }
        });


        loadData(position, density, imgUrl);

        container.addView(vh.view);
        return vh.view;
    }

    /**
     * Chooses the loader from the bean's size in physical pixels: a height or width times density
     * above 4096 selects tiled loading. For example, a height of 2000 at density 3 gives 6000, so
     * type 2 is used; 1000x1500 at density 2 gives 2000x3000, so type 1 and Glide are used.
     */
    private void loadData(final int position, float density, final String imgUrl) {
        // 超过4096像素的图片改用分块加载
        if ((images.get(position).getHeight() * density > 4096.0F)
                || images.get(position).getWidth() * density > 4096.0F) {
            // Each attempt, whether the first load or a retry, shows the bar and hides the retry
            // layout before loading starts.
            ProgressBar pb = progressBarHashMap.get(imgUrl + position);
            LinearLayout exceptionLayout = exceptionLayoutHashMap.get(imgUrl + position);
            if (pb != null) {
                pb.setVisibility(View.VISIBLE);
            }
            if (exceptionLayout != null) {
                exceptionLayout.setVisibility(View.GONE);
            }

            vh.image.setType(2);
            SampleImageLoadUtil.getInstance().loadImage(imgUrl, vh.image, true, new SampleImageLoadUtil.LoadImageCallback() {
                @Override
                public void onResourceReady(String url) {
                    // The tiled loader reports the URL, which together with the captured position
                    // rebuilds the map key.
                    ProgressBar pb = progressBarHashMap.get(url + position);
                    LinearLayout exceptionLayout = exceptionLayoutHashMap.get(url + position);
                    if (pb != null) {
                        pb.setVisibility(View.GONE);
                        progressBarHashMap.remove(url + position);
                    }
                    if (exceptionLayout != null) {
                        exceptionLayout.setVisibility(View.GONE);
                        exceptionLayoutHashMap.remove(url + position);
                    }
                }

                @Override
                public void onException(String url) {

                    // On failure the map entries are kept, so a retry through loadData can find
                    // them again.
                    ProgressBar pb = progressBarHashMap.get(url + position);
                    LinearLayout exceptionLayout = exceptionLayoutHashMap.get(url + position);
                    if (pb != null) {
                        pb.setVisibility(View.GONE);
                    }
                    if (exceptionLayout != null) {
                        exceptionLayout.setVisibility(View.VISIBLE);
                    }

                }
            });


        } else {
            ProgressBar pb = progressBarHashMap.get(imgUrl + position);
            LinearLayout exceptionLayout = exceptionLayoutHashMap.get(imgUrl + position);
            if (pb != null) {
                pb.setVisibility(View.VISIBLE);
            }
            if (exceptionLayout != null) {
                exceptionLayout.setVisibility(View.GONE);
            }

            vh.image.setType(1);
            ImageLoaderUtil.displayDrawableWithListener(context, imgUrl, vh.image, null, new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

                    //更改当前加载图片失败
                    ImageLoaderUtil.removeUrlState(model.toString());
                    // Dropping the URL's state makes a later instantiateItem treat it as not
                    // loaded; the key is rebuilt from model.toString(), which has to equal the URL
                    // passed in.
                    ProgressBar pb = progressBarHashMap.get(model.toString() + position);
                    LinearLayout exceptionLayout = exceptionLayoutHashMap.get(model.toString() + position);
                    if (pb != null) {
                        pb.setVisibility(View.GONE);
                    }
                    if (exceptionLayout != null) {
                        exceptionLayout.setVisibility(View.VISIBLE);
                    }
                    // Returning false lets Glide go on to deliver the result to the target as
                    // usual.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // Marked loaded so that later instantiateItem calls skip the loading mark and
                    // the imageLoadCallback report for this URL.
                    ImageLoaderUtil.putUrlState(model.toString(), ImageLoaderUtil.loadedState);

                    ProgressBar pb = progressBarHashMap.get(model.toString() + position);
                    LinearLayout exceptionLayout = exceptionLayoutHashMap.get(model.toString() + position);
                    if (pb != null) {
                        pb.setVisibility(View.GONE);
                        progressBarHashMap.remove(model.toString() + position);
                    }
                    if (exceptionLayout != null) {
                        exceptionLayout.setVisibility(View.GONE);
                        exceptionLayoutHashMap.remove(model.toString() + position);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Empties the recycle queue, so the next instantiateItem calls inflate fresh pages.
     */
    public void clearImageViewArray(){
        imageViewArray.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View myview = (View)object;
        container.removeView(myview);
        if(object != null){
            // Wraps the detached view in a new holder and clears its drawable so that the old
            // image does not show when the page is reused.
            ImageBrowserViewHolder vh = new ImageBrowserViewHolder();
            vh.view = myview;
            vh.image = (UISampleImageView) vh.view.findViewById(R.id.image_browser);
            vh.image.setImageDrawable(null);
            vh.pb = (ProgressBar)vh.view.findViewById(R.id.image_browser_pb);
            vh.exceptionLayout = (LinearLayout) vh.view.findViewById((R.id.image_exception));
            imageViewArray.addLast(vh);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own view, because instantiateItem returns vh.view.
        return view==object;
    }

    /**
     * Views of one page, looked up once per inflation or recycling.
     */
    class ImageBrowserViewHolder{
        public UISampleImageView image;
        public View view;
        public ProgressBar pb;
        public LinearLayout exceptionLayout;
    }

}
