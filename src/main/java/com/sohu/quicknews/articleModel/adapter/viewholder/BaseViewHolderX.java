/*
 * Provides the shared base for feed item holders. A holder is built from a ready view or an
 * inflated layout, and init() then runs prepareView, binds views with ButterKnife into itemView,
 * and runs initView. setData and updateItem lead into the setBaseData overloads, which store the
 * current ResourceBean and decide whether the optional bottom divider is shown. Channel, event
 * producer and spmB are plain state that callers set for subclasses to read. The loadImage helpers
 * add a gray transformation when the global gray switch is on.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.Transformation;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.utils.imageloadutil.GrayTransformation;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.switchproxy.AllGraySwitchProxy;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.uilib.widget.UIDivider;

public abstract class BaseViewHolderX extends MBaseViewHolder{
    protected Context mContext;
    protected ChannelBean mChannelBean;
    public String mEventProducer;
    @BindView(R.id.btm_divider)
    UIDivider btmLine;
    /**
     * Holds the last bean passed to setBaseData; subclasses read it when binding.
     */
    protected ResourceBean mResourceBean;
    private String spmB;



    public BaseViewHolderX(Context mContext, View view) {
        super(view);
        this.mContext = mContext;
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches item views itself; the
     * context comes from the inflater.
     */
    public BaseViewHolderX(LayoutInflater inflater, ViewGroup parent, int layout) {
        super(inflater.inflate(layout, parent, false));
        this.mContext = inflater.getContext();
    }

    /**
     * 先初始化，再绑定ButterKnife
     */
    public void init(){
        // prepareView must run before binding because it can add the content views whose ids
        // ButterKnife looks up in itemView; initView runs last so it can use the bound fields.
        prepareView();
        ButterKnife.bind(this, this.itemView);
        initView();
    }

    /**
     * 初始化ViewHolder，主要是inflate
     */
    abstract void prepareView();

    protected abstract void initView();

    /**
     * pos is ignored here; isLast reaches the divider logic through the two-argument setBaseData.
     */
    public void setData(ResourceBean bean, int pos, boolean isLast){
        setBaseData(bean,isLast);
    }

    /**
     * 不处理间隔线
     * @param resourceBean
     */
    public void setBaseData(ResourceBean resourceBean) {
        setBaseData(resourceBean, false, false);
    }

    /**
     * 处理间隔线
     * @param resourceBean
     * @param isLast
     */
    public void setBaseData(ResourceBean resourceBean, boolean isLast) {
        setBaseData(resourceBean, isLast, true);
    }

    /**
     * 一些基础的只需要处理一次的逻辑可以放到这里
     * @param resourceBean
     * @param isLast
     * @param isShowDivider
     */
    public void setBaseData(final ResourceBean resourceBean, boolean isLast, boolean isShowDivider) {
        // The divider changes only when it was bound and the caller asked for it: isLast true
        // hides it and false shows it. With isShowDivider false, its earlier visibility stays.
        mResourceBean = resourceBean;
        if (btmLine != null && isShowDivider) {
            if (isLast) {
                btmLine.setVisibility(View.GONE);
            } else {
                btmLine.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showBtmView() {
        if (btmLine != null) {
            // Only changes the divider's margin flag and leaves its visibility alone, so a divider
            // hidden for the last item stays hidden.
            btmLine.setMarginFlag(1);
        }
    }

    public void hideBtmView() {
        if (btmLine != null) {
            btmLine.setVisibility(View.GONE);
        }
    }

    public void setChannel(ChannelBean channel) {
        mChannelBean = channel;
    }

    public void updateItem(ResourceBean resourceBean, int pos) {
        // Uses the one-argument form, so an update does not change divider visibility; pos is
        // unused.
        setBaseData(resourceBean);
    }

    public void setEventProducer(String eventProducer) {
        mEventProducer = eventProducer;
    }
    
    public String getSpmB() {
        return spmB;
    }

    public void setSpmB(String spmB) {
        this.spmB = spmB;
    }

    protected void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, 0, 0);
    }

    protected void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        loadImage(context, url, imageView, width, height, false);
    }

    protected void loadImage(Context context, String url, ImageView imageView, int width, int height, boolean isBigImg) {
        // Width and height of 0 come from the shorter overloads. A one-element GrayTransformation
        // array is passed while the gray switch is on, and null otherwise.
        ImageLoaderUtil.loadImage(context, url, imageView, width, height, isBigImg,
                AllGraySwitchProxy.getInstance().getConfigurationSwitch()
                        ? new Transformation[]{new GrayTransformation()} : null);
    }

    protected void loadBigPicImage(Context context, String url, ImageView imageView) {
        loadBigPicImage(context, url, imageView, 0, 0);
    }

    protected void loadBigPicImage(Context context, String url, ImageView imageView, int width, int height) {
        // Same as loadImage with isBigImg set to true.
        loadImage(context, url, imageView, width, height, true);
    }
}
