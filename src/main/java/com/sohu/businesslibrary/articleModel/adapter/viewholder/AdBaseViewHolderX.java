/*
 * Base for feed ad rows. It places the row's own layout inside the ad container. On each bind it
 * casts the item to an ad, wires click reporting through mDispatch and passes the ad to the
 * subclass's bindAd. Subclasses supply either a layout resource or a ready-made view, and bindAd
 * runs after the activity, click listener and report data are set.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.adModel.widget.DispachRelativeLayout;
import com.sohu.businesslibrary.articleModel.iView.AdReportBaseView;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;

public abstract class  AdBaseViewHolderX extends BaseViewHolderX {
    @BindView(R2.id.dispatch)
    DispachRelativeLayout mDispatch;

    /**
     * Set in bindItem before the click listener that reads it is attached.
     */
    protected AdResourceBean<? extends ISohuNativeAd> adData;
    private int layoutResId;
    private ViewGroup parentView;
    //自定义布局
    private View customView;


    public AdBaseViewHolderX(LayoutInflater mInflater, ViewGroup parent, int layoutResId) {
        super(mInflater.getContext(), new AdReportBaseView(mInflater.getContext()));
        this.layoutResId = layoutResId;
        this.parentView = parent;
    }

    /**
     * Uses a prepared view instead of a layout id, so layoutResId stays 0 here.
     */
    public AdBaseViewHolderX(Context context, ViewGroup parent, View view) {
        super(context, new AdReportBaseView(context));
        this.parentView = parent;
        this.customView = view;
    }

    abstract void bindAd(AdResourceBean<? extends ISohuNativeAd> adData);

    /**
     * Reports a tap anywhere on the row as OTHER, passing the down and up coordinates that
     * mDispatch recorded.
     */
    private void onOtherClick(View v) {
        adData.onClick(ISohuNativeAd.Clickable.OTHER,
                mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
    }

    @Override
    void attachLayout() {
        ViewGroup container = itemView.findViewById(R.id.ad_container);
        // A custom view takes priority over the layout id; with neither, the container is left as
        // it is. Index 0 places the content before any children the container already has.
        if (customView != null) {
            container.addView(customView, 0);
        } else if (layoutResId != 0) {
            // Inflating against parentView with attach false gives the view its layout params
            // without adding it to that parent.
            View rootView = LayoutInflater.from(context).inflate(layoutResId, parentView, false);
            container.addView(rootView, 0);
        }
    }

    @Override
    public void bindItem(ResourceBean data, int p, boolean lastItem) {
        super.bindItem(data, p, lastItem);
        // Checks the resourceBean field rather than the data argument; non-ad items return here
        // and get no ad wiring.
        if (!(resourceBean instanceof AdResourceBean)) {
            return;
        }
        adData = (AdResourceBean<? extends ISohuNativeAd>) resourceBean;

        if (context instanceof Activity) {
            adData.setActivity((Activity) context);
        }
        mDispatch.setOnClickListener(this::onOtherClick);

        if (itemView instanceof AdReportBaseView) {
            ((AdReportBaseView) itemView).setData(getSpmB(), channelBean, adData);
        }

        bindAd(adData);
    }

}
