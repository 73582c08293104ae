/*
 * Base for feed ad cards whose item view is built as an AdReportBaseView. prepareView puts the
 * card's content into ad_container, taken either from a ready view or from a layout id. setData
 * binds the common resource and keeps the ad bean. It then makes the dispatch layout report clicks
 * with their touch coordinates, passes the ad to the report view, and finally hands it to
 * setAdData for the subclass to draw.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.widget.DispachRelativeLayout;
import com.sohu.quicknews.articleModel.iView.AdReportBaseView;

public abstract class AdBaseViewHolderX extends BaseViewHolderX {

    protected AdResourceBean<? extends ISohuNativeAd> mAbstractAdResourceBean;
    @BindView(R.id.dispatch)
    DispachRelativeLayout mDispatch;
    /**
     * Zero means no layout id was given; the ready-view constructor leaves it at zero.
     */
    private int mContentResId;
    private ViewGroup mParent;
    private View mContentView;

    public AdBaseViewHolderX(Context context, ViewGroup parent, View contentView) {
        super(context, new AdReportBaseView(context));
        mParent = parent;
        mContentView = contentView;
    }

    public AdBaseViewHolderX(LayoutInflater inflater, ViewGroup parent, int contentResId) {
        super(inflater.getContext(), new AdReportBaseView(inflater.getContext()));
        mContentResId = contentResId;
        mParent = parent;
    }

    @Override
    void prepareView() {
        ViewGroup container = itemView.findViewById(R.id.ad_container);
        if (mContentView != null) {
            // A ready view takes priority over a layout id, and with neither the container stays
            // empty. Index 0 places the content before any children the container already holds.
            container.addView(mContentView, 0);
        } else if (mContentResId != 0) {
            container.addView(LayoutInflater.from(mContext).inflate(mContentResId, mParent, false), 0);
        }
    }

    @Override
    public void setData(ResourceBean resourceBean, int position, boolean needUpdateExposedCard) {
        super.setData(resourceBean, position, needUpdateExposedCard);
        // Beans that are not ads stop here, so setAdData is only ever reached with an ad bean.
        if (!(mResourceBean instanceof AdResourceBean)) return;

        mAbstractAdResourceBean = (AdResourceBean) mResourceBean;
        mDispatch.setOnClickListener(v -> {
            mAbstractAdResourceBean.onClick(ISohuNativeAd.Clickable.OTHER,
                    mDispatch.getClickTouchDownX(),
                    mDispatch.getClickTouchDownY(),
                    mDispatch.getClickTouchUpX(),
                    mDispatch.getClickTouchUpY());
        });

        if (itemView instanceof AdReportBaseView) {
            ((AdReportBaseView) itemView).setData(getSpmB(), mChannelBean, mAbstractAdResourceBean);
        }

        setAdData(mAbstractAdResourceBean);
    }


    abstract void setAdData(AdResourceBean<? extends ISohuNativeAd> abstractAdResourceBean);

}
