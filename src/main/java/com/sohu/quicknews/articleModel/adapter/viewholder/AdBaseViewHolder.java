/*
 * Base holder for two kinds of feed ad, AdItemBean and AbstractAdItemBean. bindItem records the
 * item and dispatches by type: the AdItemBean path sets only the title and divider. The
 * AbstractAdItemBean path also toggles the ad and download flags and wires clicks, either by
 * handing views to the ad item or through a debounced listener. Clicks reach mItemListener with
 * the adapter position, and subclasses call bindItem first before filling their own fields.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.adModel.AdItemBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.uilib.widget.UIDivider;

import java.util.ArrayList;
import java.util.List;

public class AdBaseViewHolder extends BaseArticleItemViewHolder {
    private static final String LOG_TAG = "devuser";
    public static final int ITEM_HEIGHT_LARGE = 74;
    public static final int ITEM_HEIGHT_SMALL = 110;
    public static final int AD_STYLE_TAG = 1;
    public static final int AD_STYLE_BANNER = 2;
    /**
     * The width-to-height ratio the banner subclass uses to size its image.
     */
    public final static int IMAGE_RATIO_WIDTH = 343;
    public final static int IMAGE_RATIO_HEIGHT = 54;

    /**
     * tvAdFlag and tvDownLoadFlag are bound as optional, so they are null in layouts that lack
     * them, and this class checks them before each use.
     */
    @BindView(R.id.tv_ad_flag)
    TextView tvAdFlag;
    @BindView(R.id.ad_divider)
    UIDivider adDivider;
    @BindView(R.id.tv_download_flag)
    TextView tvDownLoadFlag;

    public AdBaseViewHolder(LayoutInflater inflater, ViewGroup parent, int resource) {
        super(inflater, parent, resource);
    }

    /**
     * Left empty so that holders with no views to size need no setup, while subclasses override it
     * to fix image heights.
     */
    @Override
    protected void initViews() {
    }

    @Override
    public void bindItem(ArticleItemBean articleItem, int position, boolean isLast) {
        this.articleItem = articleItem;
        // AdItemBean is tested first, so an item that matches both types takes bindAdItem, and an
        // item of neither type is stored but nothing is bound.
        if (articleItem instanceof AdItemBean) {
            bindAdItem((AdItemBean) articleItem, isLast);
        } else if (articleItem instanceof AbstractAdItemBean) {
            bindAbstractAdItem((AbstractAdItemBean) articleItem, isLast);
        }
    }

    public void bindAdItem(final AdItemBean item, boolean isLast) {
        if (articleTitle != null) {
            if(TextUtils.isEmpty(item.getTitle())){
                articleTitle.setVisibility(View.GONE);
            }else {
                articleTitle.setVisibility(View.VISIBLE);
                articleTitle.setText(item.getTitle());
                articleTitle.setLineSpacing(0, 1.15f);
                // Items with isSee set get the level-2 text colour, and all others get level-1.
                if (item.isSee) {
                    articleTitle.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
                } else {
                    articleTitle.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
                }
            }

        }
        if (isLast) {
            adDivider.setVisibility(View.GONE);
        } else {
            adDivider.setVisibility(View.GONE);
        }
    }

    public void bindAbstractAdItem(final AbstractAdItemBean item, boolean isLast) {
        // These lists are passed to registerViewForInteraction, with itemView as the click view
        // and the visible download flag as a creative view.
        List<View> clickViews = new ArrayList<View>();
        List<View> creativeViews = new ArrayList<View>();

        if (articleTitle != null) {
            if(TextUtils.isEmpty(item.getTitle())){
                articleTitle.setVisibility(View.GONE);
            }else {
                articleTitle.setVisibility(View.VISIBLE);
                articleTitle.setText(item.getTitle());
                articleTitle.setLineSpacing(0, 1.15f);
                if (item.isSee) {
                    articleTitle.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
                } else {
                    articleTitle.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
                }
            }
        }
        if (tvAdFlag != null) {
            // The ad tag shows only when the ad style equals AD_STYLE_TAG, and any other style,
            // including AD_STYLE_BANNER, hides it.
            if (item.getAdStyle() == AD_STYLE_TAG) {
                tvAdFlag.setVisibility(View.VISIBLE);
            } else {
                tvAdFlag.setVisibility(View.GONE);
            }
        }

        if (tvDownLoadFlag != null) {
            if (item.needDlFlag()) {
                tvDownLoadFlag.setVisibility(View.VISIBLE);
                creativeViews.add(tvDownLoadFlag);
            } else {
                tvDownLoadFlag.setVisibility(View.GONE);
            }
        }

        if(adDivider != null) {
            if (isLast) {
                adDivider.setVisibility(View.GONE);
            } else {
                adDivider.setVisibility(View.GONE);
            }
        }

        if(tvDownLoadFlag!=null&&tvDownLoadFlag.getVisibility()==View.VISIBLE){
            creativeViews.add(tvDownLoadFlag);
        }

        clickViews.add(itemView);

        // When the item asks to register, click handling goes to the item along with the collected
        // views and a listener; otherwise itemView gets its own debounced click listener.
        if (item.needRegisterViewForInteraction()) {
            item.registerViewForInteraction((ViewGroup) itemView, clickViews, creativeViews, new AbstractAdItemBean.AdActionListener() {
                @Override
                public void onAdClick(View v) {
                    LogUtil.debug(LOG_TAG, " onAdClick");
                    if (mItemListener != null) {
                        try {
                            // The position is read when the click happens, not at bind time, and
                            // any exception from the listener is printed and swallowed.
                            mItemListener.onItemClick(v, getAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onAdShow() {
                    LogUtil.debug(LOG_TAG, " onAdShow");
                }
            });
        } else {
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (mItemListener != null) {
                        try {
                            // This path passes itemView, while onAdClick passes whatever view the
                            // ad item reports.
                            mItemListener.onItemClick(itemView, getAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Sets the flag's visibility again from needDlFlag, which gives the same result the
            // earlier block chose.
            bindDownloadFlag(tvDownLoadFlag, item);
        }

    }

    /**
     * The download flag shows only for an ad that downloads an app.
     */
    private void bindDownloadFlag(TextView downloadFlag, AbstractAdItemBean item) {
        if (downloadFlag != null) {
            downloadFlag.setVisibility(item.needDlFlag() ? View.VISIBLE : View.GONE);
        }
    }
}
