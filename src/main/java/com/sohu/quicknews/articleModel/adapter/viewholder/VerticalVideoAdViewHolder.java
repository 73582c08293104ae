/*
 * Binds an ad item to a row in a vertical video list and drives the row's detail button as the row
 * starts and stops playing. refreshViews must run first: it is the only place adItem is set, and
 * it fills the title and registers the flag, button and title as the ad's click targets inside the
 * cleared container. play reports an exposure and, 2000 ms later, switches the button to its
 * yellow style. pause puts back the gray style at once.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.uilib.widget.ScaleTextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalVideoAdViewHolder extends BaseVerticalVideoViewHolder {

    @BindView(R.id.rl_ad_container)
    FrameLayout adLayout;

    @BindView(R.id.tv_ad_flag)
    TextView tvAdFlag;

    @BindView(R.id.btn_click)
    Button btnDtl;

    @BindView(R.id.tv_title)
    ScaleTextView textView;
    private AbstractAdItemBean adItem;
    private static final String LOG_TAG = "buxq";

    public VerticalVideoAdViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_verticle_video_ad);
    }

    @Override
    protected void refreshViews() {
        // Items that are not ads leave the views untouched, and adItem keeps whatever it held from
        // an earlier binding.
        if (articleItem instanceof AbstractAdItemBean) {
            adItem = (AbstractAdItemBean) articleItem;
            // An empty title leaves whatever text the view already shows.
            if (!CharSequenceUtils.isEmpty(adItem.getTitle())) {
                textView.setText(adItem.getTitle());
            }
            SohuStandardVideo.record("Vertical Video AdFragment");
            // Clears the container before the item registers against it again, so nothing from an
            // earlier binding stays inside.
            adLayout.removeAllViews();

            List<View> clickableViewList = new ArrayList<>();
            clickableViewList.add(tvAdFlag);
            clickableViewList.add(btnDtl);
            clickableViewList.add(textView);

            // the same views serve as both the creative and the clickable views
            adItem.registerViewForInteraction(adLayout, clickableViewList, clickableViewList, new AbstractAdItemBean.AdActionListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick(View view) {

                }
            });

        }
    }

    @Override
    public String getVideoUrl() {
        if (articleItem != null) {
            return articleItem.getTitle();
        } else {
            return "";
        }
    }


    @Override
    public void play() {
        // With no ad bound yet, play does nothing: no exposure is reported and no highlight is
        // scheduled.
        if (null != adItem) {
            LogUtil.debug(LOG_TAG, "test time onAttachToWindow: " + adItem.getTitle());
            LogUtil.debug(LOG_TAG, "test onAttachToWindow: expose");
            adItem.expose();
            SoHuVerticalVideo.record("on ad video AttachToWindow");
            // highlight the detail button after a short delay
            btnDtl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The task runs 2000 ms after it is posted, so this check reads context at
                    // that moment, not when play was called.
                    if (null != context) {
                        btnDtl.setTextColor(SkinResources.getColor(R.color.Black_Alpha10));
                        btnDtl.setBackgroundResource(R.drawable.shape_yellow_rectangle_radius_normal);
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void pause() {
        // The null check lets pause log before any ad has been bound.
        LogUtil.debug(LOG_TAG, "test time onDetachToWindow: " + (null != adItem ? adItem.getTitle() : ""));
        // This runs even when no ad is bound, and puts back the gray style that the delayed task
        // in play replaces.
        btnDtl.setTextColor(SkinResources.getColor(R.color.Wihte_Alpha40));
        btnDtl.setBackgroundResource(R.drawable.shape_gray_trans_rectangle_radius);
    }
}
