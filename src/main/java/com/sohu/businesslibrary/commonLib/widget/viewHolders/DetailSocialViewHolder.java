/*
 * Renders the social bar under an article: a like button driven by a shared ArticleLikeSubject,
 * WeChat and WeChat-moments share buttons, a dislike/report entry and an optional looping
 * red-packet Lottie animation. The constructor wires the share and dislike clicks once, using the
 * ResourceBean passed in for analytics and the report dialog. bindData then stores the
 * DetailSocialData, registers a like observer, sets the like click and sets the visibilities.
 * share reads shareInfo from the stored data, so sharing does nothing until bindData has run. The
 * like text and icon change only when the subject notifies the observer registered here.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleDetailModel.iPresenter.ArticleDetailPresenter;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.widget.report.FeedbackReportDialog;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.listener.ShareActionListener;
import com.sohu.sharelibrary.utils.ShareUtils;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class DetailSocialViewHolder extends BaseViewHolder<DetailSocialViewHolder.DetailSocialData> {
    /**
     * Taken from the parent at construction and used for navigation, dialogs, toasts and the share
     * call.
     */
    Context context;
    //点赞区
    private View likeContainer;
    private TextView commentNumText;
    private ImageView likeIcon;
    //分享区
    private View wxContainer;
    private View wxFriendsContainer;
    private CommonImageView rewardAnimView;
    //不喜欢
    private View dislikeContainer;


    /**
     * resourceBean is captured by the share and dislike listeners, so it stays fixed for the life
     * of this holder, while the data used by share changes with each bind.
     */
    public DetailSocialViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, ResourceBean resourceBean) {
        super(inflater, parent, R.layout.item_detail_social);
        context = parent.getContext();

        likeContainer = itemView.findViewById(R.id.ll_comment_like);
        wxContainer = itemView.findViewById(R.id.fl_wx);
        wxFriendsContainer = itemView.findViewById(R.id.ll_wx_fds);
        dislikeContainer = itemView.findViewById(R.id.ll_dislike);
        likeIcon = itemView.findViewById(R.id.iv_comment_like);
        commentNumText = itemView.findViewById(R.id.tv_comment_num);
        rewardAnimView = itemView.findViewById(R.id.lottie_reward);


        // The click is tracked before share runs, so the analytics event is sent even when share
        // later returns early because shareInfo is missing.
        wxContainer.setOnClickListener(new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackShareClick(resourceBean, "wx");
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        wxFriendsContainer.setOnClickListener(new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackShareClick(resourceBean, "pyq");
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        dislikeContainer.setOnClickListener(new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the login page and the click ends there; the report
                // dialog is not opened by this tap.
                if (!UserInfoManager.isLoggedIn()) {
                    Actions.build("infonews://sohu.com/native/login")
                            .withContext(context)
                            .navigationWithoutResult();
                    return;
                }
                FeedbackReportDialog feedbackReportDialog = new FeedbackReportDialog(context, resourceBean, "1", true, false);
                feedbackReportDialog.show();
                // The event is sent after the dialog is shown, built from the spm b2 and pv id,
                // with an empty extra payload.
                String buryPoint = DataAnalysisUtil.createBuryPoint(getSpmB2(), "0", "0", getPvId());
                DataAnalysisUtil.sendEventExt("9468", buryPoint, "");
            }
        });

    }

    /**
     * Liked gives red text and the activated icon tinted red; not liked gives level-1 text colour
     * and the plain icon tinted the same. Both are resolved through the skin manager, so they
     * follow the current skin.
     */
    private void updateLikeStyle(boolean hasLiked) {
        if (hasLiked) {
            commentNumText.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_red1));
            DrawableUtils.tintDrawable(likeIcon, InfoNewsSkinManager.getSkinDrawable(R.drawable.like_small_activated), InfoNewsSkinManager.getSkinColor(R.color.cl_red1));
        } else {
            commentNumText.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
            DrawableUtils.tintDrawable(likeIcon, InfoNewsSkinManager.getSkinDrawable(R.drawable.like_small), InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        }
    }


    @Override
    public void bindData(final DetailSocialData itemData) {
        this.data = itemData;

        // With no subject, no observer is added and the like area stays inert, because the click
        // handler below also checks for null.
        ArticleDetailPresenter.ArticleLikeSubject articleLikeSubject = itemData.likeSubject;
        if (articleLikeSubject != null) {
            articleLikeSubject.addObserver(new ArticleDetailPresenter.IArticleLikeObserver() {
                @Override
                public void onLikeChanged(boolean hasLiked) {
                    updateLikeStyle(hasLiked);
                    // A count of 0 shows the fixed placeholder text instead of a number; a count
                    // of 12 shows "12".
                    commentNumText.setText(itemData.likeSubject.getLikeNum() == 0 ? "首赞" : itemData.likeSubject.getLikeNum() + "");
                }
            });
        }
        // The toggle runs inside an ActionTarget handed to InterceptorUtils with a
        // LoginInterceptor. It passes the inverse of the current state, so isLiked true leads to
        // toggleLike(false, 0).
        likeContainer.setOnClickListener(new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemData.likeSubject != null) {
                    InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(context, 0) {
                        @Override
                        public void execute() {
                            itemData.likeSubject.toggleLike(!itemData.likeSubject.isLiked(), 0);
                        }
                    });
                }

            }
        });
        // INVISIBLE rather than GONE keeps the dislike slot's space in the layout when it is
        // hidden.
        if (itemData.showDislike) {
            dislikeContainer.setVisibility(View.VISIBLE);
        } else {
            dislikeContainer.setVisibility(View.INVISIBLE);
        }

        // The animation shows only when the user is logged in and showShareRedBag is true; in
        // every other case it is removed with GONE.
        if (!UserInfoManager.isLoggedIn()||!itemData.showShareRedBag) {
            rewardAnimView.setVisibility(View.GONE);
        }else {
            rewardAnimView.setVisibility(View.VISIBLE);
            // Both arguments are asset paths: the Lottie JSON and the folder holding its images.
            rewardAnimView.setLottieImageResouce(
                    "lottie/redbag_share_lottie/lottie_redbag_share.json",
                    "lottie/redbag_share_lottie/images"
            );
            rewardAnimView.setLottieLoop(true);
            //稍微延迟恢复
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rewardAnimView.resumeAnimation();
                }
            },500);
        }
    }

    private void share(SHARE_MEDIA reportShareMedia) {
        // Share silently does nothing when there is no bound data, no shareInfo or no target
        // platform.
        if (data == null || ((DetailSocialData) data).shareInfo == null) {
            return;
        }
        if (reportShareMedia == null) {
            return;
        }
        // A cancel shows a toast, and messages from the share library are logged and toasted.
        // Success triggers nothing extra here.
        ShareActionListener shareActionListener = new ShareActionListener(((DetailSocialData) data).shareInfo) {
            @Override
            public void onShareCancelled() {
                UINormalToast.makeText(context, R.string.cancel, 2000f).show();
            }

            @Override
            public void showToast(String msg) {
                LogUtil.logError(msg);
                UINormalToast.makeText(context, msg, 2000f).show();
            }

            @Override
            public void onPlatformFinished(String media) {
                // The platform name is compared with the WEIXIN enum name, so only a plain WeChat
                // share posts event type 139; moments shares do not.
                if (media.equals(SHARE_MEDIA.WEIXIN.name())) {
                    BaseEvent event = new BaseEvent();
                    event.eventType = 139;
                    RxBus.getInstance().post(event);
                }
            }

            @Override
            public void onShareSucceeded() {
            }
        };
        // Any exception from the share call is printed and swallowed, so the user gets no message
        // for it.
        try {
            ShareUtils.getInstance().shareToPlatform(context, reportShareMedia.toSnsPlatform(), ((DetailSocialData) data).shareInfo, "1", shareActionListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the extras {s: medium, ys: "0" if the share privacy policy is enabled, else "1"} and
     * merges them into the resource JSON before sending event 9262. Example: a moments tap with
     * the policy disabled gives s=pyq, ys=1.
     */
    private void trackShareClick(ResourceBean resourceBean, String shareMedium) {
        boolean sharePrivacyPolicyEnable = PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("s", shareMedium);
        jsonObject.addProperty("ys", sharePrivacyPolicyEnable ? "0" : "1");
        String jsonStr = BuryUtil.buildResourceJsonWithExtras(resourceBean, jsonObject);
        String buryPoint = DataAnalysisUtil.createBuryPoint(getSpmB2(), "0", "0", getPvId());
        DataAnalysisUtil.sendEventExt("9262", buryPoint, jsonStr);
    }

    /**
     * Per-bind input read directly by the holder. A null likeSubject makes the like area inert,
     * and a null shareInfo makes both share buttons no-ops.
     */
    public static class DetailSocialData {
        ShareInfoBean shareInfo;
        ArticleDetailPresenter.ArticleLikeSubject likeSubject;
        boolean showDislike;
        boolean showShareRedBag;

        public DetailSocialData(ShareInfoBean shareInfo, ArticleDetailPresenter.ArticleLikeSubject likeSubject, boolean showDislike,boolean showShareRedBag) {
            this.shareInfo = shareInfo;
            this.likeSubject = likeSubject;
            this.showDislike = showDislike;
            this.showShareRedBag = showShareRedBag;
        }
    }
}
