/*
 * Supplies the pages of a ViewPager that shows a list of ImageBean entries, each page holding a
 * UISampleImageView, a progress bar and a tappable retry layout. instantiateItem reuses a holder
 * queued by destroyItem or inflates a new page, picks a URL from the image's type and size, and
 * calls loadImage, which sends large images to SampleImageLoadUtil and the rest to Glide through
 * ImageLoaderUtil. The asynchronous callbacks find their page's progress and exception views
 * through two maps keyed by URL plus position. currentHolder is shared state: loadImage always
 * draws into whichever holder it points to, so it must be set before each call.
 */
package com.sohu.businesslibrary.articleModel.widget.ImageBrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.utils.SampleImageLoadUtil;
import com.sohu.businesslibrary.commonLib.bean.ImageBean;
import com.sohu.businesslibrary.commonLib.utils.CloudPictureUtil;
import com.sohu.businesslibrary.commonLib.widget.DefaultImageDrawable;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.widget.image.UISampleImageView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片浏览的适配器
 */
public class ImageBrowserViewAdapter extends PagerAdapter {

    private Context context;

    /**
     * Indexed directly by pager position; getCount reports 0 when null, but every other method
     * assumes the position is inside the list.
     */
    List<ImageBean> images;

    /**
     * Set by setPrimaryItem to the image view of the page the pager marks as primary; null until
     * the first such call.
     */
    public UISampleImageView currentImageView = null;

    ImageBrowserView.ImageLoadCallback loadCallback;

    /**
     * Applied only when a page is freshly inflated, so recycled pages keep the value they were
     * created with; set it before the pager builds pages.
     */
    private boolean doubleClickSupported;//是否可以双击放大
    /**
     * Read on every setPrimaryItem call, so changing it takes effect on the next page switch.
     */
    private boolean slideOutSupported;//是否可以滑动关闭

    /**
     * FIFO queue: destroyItem appends at the end and instantiateItem takes from the front.
     */
    private LinkedList<ImageBrowserViewHolder> recycledHolders=new LinkedList<>();//回收利用的view的holder列表
    /**
     * Target of every loadImage call; instantiateItem and the retry listener point it at the right
     * page first.
     */
    private ImageBrowserViewHolder currentHolder=null;
	/**
	 * Keyed by URL concatenated with position, e.g. "a.jpg" at position 3 gives "a.jpg3". Entries
	 * are removed only on a successful load, so after a failure they remain for the retry tap.
	 */
	private HashMap<String,ProgressBar> progressBars = new HashMap<>();
	private HashMap<String,LinearLayout> exceptionLayouts = new HashMap<>();

    public ImageBrowserViewAdapter(Context context,List<ImageBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The holder is rebuilt by looking the child views up again, and the drawable is cleared
        // so a reused page does not briefly show the previous image.
        container.removeView((View) object);

        if(object!=null){
            ImageBrowserViewHolder holder=new ImageBrowserViewHolder();
            holder.itemView= (View) object;
            holder.imageView= (UISampleImageView) holder.itemView.findViewById(R.id.image_browser);
            holder.imageView.setImageDrawable(null);
            holder.progressBar= (ProgressBar) holder.itemView.findViewById(R.id.image_browser_pb);
            holder.exceptionLayout= (LinearLayout) holder.itemView.findViewById(R.id.image_exception);

            recycledHolders.addLast(holder);
        }

    }
	
	/**
	 * Empties the reuse queue so later instantiateItem calls inflate new pages.
	 */
	public void clearRecycled() {
        recycledHolders.clear();
    }



    public void setLoadCallback(ImageBrowserView.ImageLoadCallback imageLoadCallback) {
        loadCallback=imageLoadCallback;
    }

    @Override
    public int getCount() {
        return images==null?0:images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter result is POSITION_UNCHANGED, so notifyDataSetChanged does not
        // rebuild pages that already exist.
        return super.getItemPosition(object);
    }

    public void setDoubleClickSupported(boolean supportDoubleClick) {
        doubleClickSupported=supportDoubleClick;
    }

    public void setSlideOutSupported(boolean supportSlideOut) {
        slideOutSupported=supportSlideOut;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        String url;
        // Reused pages keep their earlier double-click flag and padding; only new pages get them
        // set below.
        if(recycledHolders!=null&&recycledHolders.size()>0){//已有现成控件，不需要重新添加
            LogUtil.debug("pager---", "instantiateItem image already in array position=" + position);
            currentHolder = recycledHolders.getFirst();
            recycledHolders.removeFirst();
        }else {
            LogUtil.debug("pager---", "instantiateItem image new position=" + position);
            currentHolder = new ImageBrowserViewHolder();
            currentHolder.itemView = LayoutInflater.from(context).inflate(R.layout.item_imagebrowser, null);

            currentHolder.imageView = currentHolder.itemView.findViewById(R.id.image_browser);
            currentHolder.imageView.setIsSupportDoubleClick(doubleClickSupported);

            currentHolder.progressBar = currentHolder.itemView.findViewById(R.id.image_browser_pb);

            currentHolder.exceptionLayout = currentHolder.itemView.findViewById(R.id.image_exception);
            // Pushes the retry content down by a fifth of the screen height, e.g. 1920 px gives a
            // 384 px top padding.
            currentHolder.exceptionLayout.setPadding(0, DisplayUtil.getScreenHeight() * 2 / 10, 0, 0);
        }

        if ("gif".equalsIgnoreCase( images.get(position).getType())) {
            url = CloudPictureUtil.getGifUrl(images.get(position).getUrl());
        } else {
            // With an unknown width or height the original URL is used, which also keeps the ratio
            // below from dividing by zero.
            if(images.get(position).getHeight() == 0 || images.get(position).getWidth() == 0){
                url = images.get(position).getUrl();
            }else {
                // height after scaling to the cloud picture's default width
                double length = (CloudPictureUtil.CloudPicture.defaultWidth * images.get(position).getHeight())
                        / images.get(position).getWidth();

                // The height is scaled to defaultWidth while keeping the aspect ratio; only a
                // result under 16383 uses the resized URL, otherwise the original URL is loaded.
                if (length < 16383) {
                    url = CloudPictureUtil.getResizedUrl(images.get(position).getUrl());
                } else {
                    url = images.get(position).getUrl();
                }
            }
        }

        DefaultImageDrawable drawable = new DefaultImageDrawable(context);
        drawable.setSize(images.get(position).getWidth(), images.get(position).getHeight());
        final String rightUrl = url;
        // onResourceReady stores loadingState after a successful load, so a page whose URL has
        // already loaded starts with its progress bar hidden.
        if (ImageLoaderUtil.getLoadState(rightUrl) == ImageLoaderUtil.loadingState) {
            currentHolder.progressBar.setVisibility(View.GONE);
        } else {
            currentHolder.progressBar.setVisibility(View.VISIBLE);
        }
        // Registered before loading so the callbacks, which know only URL and position, can reach
        // this page's views.
        progressBars.put(rightUrl+position, currentHolder.progressBar);
        exceptionLayouts.put(rightUrl+position, currentHolder.exceptionLayout);

        // onLoadStart fires only for URLs not yet marked loadingState; revisiting an already
        // loaded image does not report a new start.
        if (ImageLoaderUtil.getLoadState(rightUrl) != ImageLoaderUtil.loadingState) {
            ImageLoaderUtil.setLoadState(rightUrl, ImageLoaderUtil.currentState);
            if (loadCallback != null) {
                loadCallback.onLoadStart(position, rightUrl);
            }
        }

        float density = DeviceUtil.getInstance().getDensity();
        // Captured so the retry listener keeps targeting this page even after currentHolder has
        // moved on to another page.
        final ImageBrowserViewHolder holder = currentHolder;
        currentHolder.exceptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while offline or while the retry layout is hidden, i.e. when no
                // failure is showing.
                if (!NetUtil.isNetworkAvailable()) {
                    return;
                }
                if (holder.exceptionLayout.getVisibility() != View.VISIBLE) return;
                // reload into the page whose retry view was tapped
                currentHolder = holder;
                loadImage(position,density,rightUrl);
            }
        });

        // Runs against currentHolder, which at this point is the holder of this page.
        loadImage(position, density, rightUrl);

        // The item view itself is the key object, matching the identity check in isViewFromObject.
        container.addView(currentHolder.itemView);
        return currentHolder.itemView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        currentImageView = ((View) object).findViewById(R.id.image_browser);
        if (slideOutSupported) {
            // Only the first page handles slide events; when slide-out is off the image view's
            // flag is left as it was.
            if (position == 0) {
                currentImageView.setIsNeedHandleSlideEvent(true);
            } else {
                currentImageView.setIsNeedHandleSlideEvent(false);
            }
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


    /**
     * Dimensions are multiplied by screen density before the 4096 check, e.g. 1500 px tall at
     * density 3 gives 4500, which takes the sampling path. Both paths first show the progress bar
     * and hide the retry layout.
     */
    private void loadImage(final int position, final float density, final String rightUrl){
        if (images.get(position).getHeight() * density > 4096 || images.get(position).getWidth() * density > 4096) {
            ProgressBar progressBar = progressBars.get(rightUrl+position);
            LinearLayout exceptionLayout = exceptionLayouts.get(rightUrl+position);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (exceptionLayout != null) {
                exceptionLayout.setVisibility(View.GONE);
            }
            // type 2: oversized image, loaded through the sampling loader
            currentHolder.imageView.setType(2);
            SampleImageLoadUtil.getInstance().loadImage(rightUrl, currentHolder.imageView, true, new SampleImageLoadUtil.LoadImageCallback() {
                @Override
                public void onLoadSuccess(String url) {
                    // The key is rebuilt from the URL the loader passes back, so it must match
                    // rightUrl for the views to be found.
                    ProgressBar progressBar = progressBars.get(url+position);
                    LinearLayout exceptionLayout = exceptionLayouts.get(url+position);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        progressBars.remove(url+position);
                    }
                    if (exceptionLayout != null) {
                        exceptionLayout.setVisibility(View.GONE);
                        exceptionLayouts.remove(url+position);
                    }
                }

                @Override
                public void onLoadFail(String url) {
                    // Map entries are kept here so a later retry tap can show the progress bar
                    // again.
                    ProgressBar progressBar = progressBars.get(url+position);
                    LinearLayout exceptionLayout = exceptionLayouts.get(url+position);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (exceptionLayout != null) {
                        exceptionLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else {
            ProgressBar progressBar = progressBars.get(rightUrl+position);
            LinearLayout exceptionLayout = exceptionLayouts.get(rightUrl +position);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (exceptionLayout != null) {
                exceptionLayout.setVisibility(View.GONE);
            }

            // type 1: regular image, loaded through Glide
            currentHolder.imageView.setType(1);
            ImageLoaderUtil.loadImage(context, rightUrl,currentHolder.imageView, null, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    // Lookup uses model.toString(), which must equal rightUrl; the failure is also
                    // recorded with ImageLoaderUtil.
                    ImageLoaderUtil.markLoadFailed(model.toString());
                    ProgressBar progressBar = progressBars.get(model.toString()+position);
                    LinearLayout exceptionLayout = exceptionLayouts.get(model.toString()+position);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (exceptionLayout != null) {
                        exceptionLayout.setVisibility(View.VISIBLE);
                    }
                    // Returning false leaves Glide to finish its normal failure handling on the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // Stores the state that instantiateItem checks to skip the progress bar and
                    // onLoadStart for this URL.
                    ImageLoaderUtil.setLoadState(model.toString(), ImageLoaderUtil.loadingState);

                    ProgressBar progressBar = progressBars.get(model.toString()+position);
                    LinearLayout exceptionLayout = exceptionLayouts.get(model.toString()+position);
                    if (progressBar != null)
                    {
                        progressBar.setVisibility(View.GONE);
                        progressBars.remove(model.toString()+position);
                    }
                    if (exceptionLayout != null)
                    {
                        exceptionLayout.setVisibility(View.GONE);
                        exceptionLayouts.remove(model.toString()+position);
                    }
                    // Returning false lets Glide set the loaded resource on the image view as
                    // usual.
                    return false;
                }
            });
        }
    }


    /**
     * Groups a page's root view with its image, progress and retry views so reuse and loading can
     * address them together.
     */
    class ImageBrowserViewHolder {
        public View itemView;
        public UISampleImageView imageView;
        public ProgressBar progressBar;
        public LinearLayout exceptionLayout;
    }

}
