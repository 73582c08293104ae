/*
 * Renders an article-detail row with a like counter and two WeChat share buttons, one for a friend
 * chat and one for Moments. The constructor wires the share buttons once; each click first reports
 * an analytics event and then shares the bound ShareInfoBean through ShareUtils. bindData stores
 * the data and registers an observer on the like subject, so every like change recolors the icon
 * and rewrites the count. Sharing depends on bindData having run, because before that itemData is
 * null and share does nothing.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleDetailModel.iPresenter.ArticleDetailPresenter;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.toast.UINormalToast;

public class DetailSocialViewHolder extends BaseViewHolder<DetailSocialViewHolder.DetailSocialData> {
    private View mCommentLikeView;
    private View mWechatView, mWechatFriendsView;//微信好友，朋友圈
    private ImageView mCommentLikeIv;
    private TextView mCommentNumTv;

    public DetailSocialViewHolder(LayoutInflater infalter, ViewGroup parent, ResourceBean resourceBean) {
        super(infalter, parent, R.layout.item_detail_social);
        mCommentLikeView = itemView.findViewById(R.id.ll_comment_like);
        mWechatView = itemView.findViewById(R.id.ll_wx);
        mWechatFriendsView = itemView.findViewById(R.id.ll_wx_fds);
        mCommentLikeIv = itemView.findViewById(R.id.iv_comment_like);
        mCommentNumTv = itemView.findViewById(R.id.tv_comment_num);
        // These listeners capture the ResourceBean given at construction, so the analytics reports
        // use it for every later bind of this holder.
        mWechatView.setOnClickListener(new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent before the share attempt, so it is recorded even when share
                // returns early or throws.
                reportShareEvent(resourceBean, "wx");
                share(ShareSDK.getPlatform(Wechat.NAME));
            }
        });
        mWechatFriendsView.setOnClickListener(new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportShareEvent(resourceBean, "pyq");
                share(ShareSDK.getPlatform(WechatMoments.NAME));
            }
        });

    }

    @Override
    public void bindData(DetailSocialData itemData) {
        this.itemData = itemData;
        if (itemData.subject != null) {
            // The row's like appearance changes only inside this callback; bindData itself sets no
            // initial icon, color or count.
            itemData.subject.register(new ArticleDetailPresenter.IArticleLikeObserver() {
                @Override
                public void onLikeChange(boolean isLike) {
                    setLikeStatus(isLike);
                    // A count of zero shows the label "首赞" instead of a number; any other count is
                    // shown as its decimal text, so 12 becomes "12".
                    mCommentNumTv.setText(itemData.subject.getLikeNum() == 0? "首赞" : itemData.subject.getLikeNum()+"");
                }
            });
        }
        mCommentLikeView.setOnClickListener(new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking flips the subject's current like state, and the subject's observers
                // then redraw the row; with a null subject the click does nothing.
                if(itemData.subject != null)
                itemData.subject.setIsLike(!itemData.subject.isLike(),0);
            }
        });
    }

    /**
     * Requires bound data, a ShareInfoBean and a platform; if any of them is null the method
     * returns without sharing or reporting.
     */
    private void share(Platform platform) {
        if (itemData != null && itemData.shareInfoBean != null && platform != null) {
            // Success needs no feedback, an error is logged and its message shown as a toast, and
            // a cancel shows the cancel string, both toasts with duration 2000.
            ShareActionListener actionListener = new ShareActionListener(itemData.shareInfoBean) {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(String s) {
                    LogUtil.e(s);
                    UINormalToast.makeText(MApplication.mContext, s, 2000.0F).show();
                }

                @Override
                public void onCancel() {
                    UINormalToast.makeText(MApplication.mContext, R.string.cancel, 2000.0F).show();
                }
            };
            // reportShare runs right after the share call returns, not in onSuccess; if share
            // throws, the report is skipped and the exception is only printed.
            try {
                ShareUtils.getInstance().share(itemView.getContext(), platform, itemData.shareInfoBean, actionListener);
                actionListener.reportShare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The count text and the icon tint always use the same color: red with the activated icon when
     * liked, level-one text color with the plain icon otherwise.
     */
    private void setLikeStatus(boolean isLike) {
        if (isLike) {
            mCommentNumTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
            DrawableUtils.tintDrawable(mCommentLikeIv, InfoNewsSkinManager.getDrawable(R.drawable.like_small_activated), InfoNewsSkinManager.getColor(R.color.cl_red1));
        } else {
            mCommentNumTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            DrawableUtils.tintDrawable(mCommentLikeIv, InfoNewsSkinManager.getDrawable(R.drawable.like_small), InfoNewsSkinManager.getColor(R.color.cl_text_level1));
        }
    }

    /**
     * Builds a JSON object {"s": shareType}, lets assembleExt merge it with the resource data, and
     * sends event "9262" tagged with this holder's spmB and pvId.
     */
    private void reportShareEvent(ResourceBean resourceBean, String shareType) {

        JsonObject eventParam = new JsonObject();
        eventParam.addProperty("s", shareType);
        String ext = DataAnalysisUtil.assembleExt(resourceBean, eventParam);
        DataAnalysisUtil.event("9262", DataAnalysisUtil.getBury(getSpmB(), "0", "0", getPvId()), ext);
    }


    /**
     * Either field may be null: a null subject disables the like UI and toggling, and a null
     * shareInfoBean makes both share buttons do nothing.
     */
    public static class DetailSocialData {
        ShareInfoBean shareInfoBean;
        ArticleDetailPresenter.ArticleLikeSubject subject;

        public DetailSocialData(ShareInfoBean shareInfoBean, ArticleDetailPresenter.ArticleLikeSubject subject) {
            this.shareInfoBean = shareInfoBean;
            this.subject = subject;
        }
    }
}
