/*
 * Binds one full-screen vertical video item to its views, from either resourceBean (an
 * ArticleBean) or articleItem (an ArticleItemBean). onPrepareViews fills the avatar, a collapsible
 * description, the cover and the player. For articleItem it also shows the play count and author.
 * refreshViews then fetches, for articleItem only, the article detail, the comment count and a
 * download link; their callbacks update the author and video, the item's comment count and the
 * enter button. onBindComplete wires clicks and player listeners, and play and pause start and
 * stop the stay timer and flip attached, which onDetailLoaded reads to start a late-arriving
 * video.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.VideoInfoBean;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.CollectionUtils;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.NumberFormatUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.ArticleBaseInfoBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.articleModel.bean.EffectiveReadResponseBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.articleModel.bean.VideoPlayInfo;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.articleModel.collect.DetailEntityCache;
import com.sohu.quicknews.articleModel.widget.EllipsizeTextView;
import com.sohu.quicknews.commonLib.FloatingRedPacketView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.CdnImageUrls;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.commonLib.utils.TimeCounter;
import com.sohu.quicknews.commonLib.widget.CommentSheetDialog;
import com.sohu.quicknews.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.quicknews.reportModel.bean.SmallVideoCloseLogBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.uilib.widget.OutSideRingImageView;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.ToastUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VerticalVideoViewHolder extends BaseVerticalVideoViewHolder {

    private static final String TAG = "buxq";

    @BindView(R.id.sohu_vertical_video)
    public SoHuVerticalVideo video;
    @BindView(R.id.img_header)
    OutSideRingImageView headerImg;
    @BindView(R.id.tv_desc)
    EllipsizeTextView descTv;
    @BindView(R.id.tv_author)
    TextView authorTv;
    @BindView(R.id.tv_enter_app)
    TextView enterTv;
    @BindView(R.id.img_gesture)
    ImageView gestureImg;
    @BindView(R.id.guide_layout)
    RelativeLayout guideLayout;

    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;

    @BindView(R.id.tv_play_count)
    TextView playCountTv;

    @BindView(R.id.share_layout)
    LinearLayout shareLayout;

    /**
     * True while the description shows the full title; flipped by the expand span's click handler,
     * and read by pause to shrink the text view back to two lines' height.
     */
    private boolean expanded = false;

    /**
     * Local store for the list item; saveArticle writes every seen or play-count change through
     * it.
     */
    private final ArticleCache articleStore = new ArticleCache();

    /**
     * Local store for the article detail that onDetailLoaded receives.
     */
    private final DetailEntityCache detailStore = new DetailEntityCache();

    //停留时长计时器
    private TimeCounter stayTimer = new TimeCounter();

    /**
     * Sent as playCount in the close log built by reportCloseLog.
     */
    private int playCount;

    /**
     * Vertical offset that centres the arrow icon on a text line, computed once in setDescription
     * and reused by the click handler when it swaps icons.
     */
    private int iconPadding;

    /**
     * Read from the jumpToAuthor response in onDownloadLinkLoaded; jumpToThirdPartyApp does
     * nothing while it is empty.
     */
    private String downloadLink;

    private UINormalDialog normalDialog;

    /**
     * Created on first use and reused, so every comment tap binds the current articleItem into the
     * same dialog.
     */
    private CommentSheetDialog commentSheetDialog;

    /**
     * Supplied by the caller and may be null; only when it is set together with resourceBean does
     * onBindComplete drive it from the player lifecycle.
     */
    private FloatingRedPacketView redPacketView;

    /**
     * Current description text with its spans; rebuilt on every expand or collapse.
     */
    private SpannableString descSpannable;

    /**
     * Click span laid over the whole description text; tapping anywhere on the text toggles
     * between two lines and the full title.
     */
    private ClickableSpan expandSpan;

    /**
     * Set by play and cleared by pause, so onDetailLoaded can start a video whose URL arrives
     * after the item is already on screen.
     */
    private boolean attached;

    /**
     * RxBus subscription for comment-count events; disposed and replaced on each bind so rebinding
     * never stacks listeners.
     */
    private Disposable eventDisposable;

    public VerticalVideoViewHolder(Context context, ViewGroup parent,FloatingRedPacketView view) {
        super(context, parent, R.layout.item_verticle_item_video_view);
        this.redPacketView = view;

    }

    @Override
    protected void onPrepareViews() {

        // resourceBean takes precedence: when both beans are present, only the ArticleBean fields
        // are shown and articleItem is ignored here.
        if (resourceBean != null) {

            ArticleBean articleBean = resourceBean.getArticleBean();

            // The ArticleBean mode has no comment entry or play count, so both are hidden; the
            // articleItem branch leaves their visibility as the layout sets it.
            commentLayout.setVisibility(View.GONE);

            playCountTv.setVisibility(View.GONE);

            if (articleBean.getAuthorInfo() != null){

                String imgPath = articleBean.getAuthorInfo().getAvatarUrl();

                // The avatar is shown only for a non-empty URL that differs from the fixed URL
                // after lowercasing; otherwise the header image is hidden rather than left showing
                // a recycled avatar.
                if (imgPath != null && imgPath.length() > 0 && !"http://img.example/img_default_source_28x28_iphone6.png".equals(imgPath.toLowerCase())) {
                    headerImg.setVisibility(View.VISIBLE);
                    String cdnImagePath = CdnImageUrls.toAvatarUrl(imgPath);
                    ImageLoaderUtil.loadWithPlaceholder(context, cdnImagePath, headerImg, DensityUtils.dip2px(15f));
                } else {
                    headerImg.setVisibility(View.GONE);
                }

            } else {
                headerImg.setVisibility(View.GONE);
            }

            setDescription(articleBean.getTitle());


            String coverPath = articleBean.getCover();
            if (!TextUtils.isEmpty(coverPath)) {
                video.setCoverPicUrl(coverPath);
            }

            VideoInfoBean videoInfoBean = articleBean.getVideoInfo();
            if (videoInfoBean != null) {
                String videoPath = videoInfoBean.getUrl();
                int videoStyle = videoInfoBean.getStyle();
                // Called on the class rather than on this player, so it is a class-wide setting
                // applied before setUp.
                SoHuVerticalVideo.setVideoImageDisplayType(1);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video.videoContainer.getLayoutParams();
                // Style 1 gets a full-width 16:9 box centred on screen, for example a 1080 px
                // width gives 1080 * 9 / 16 = 607 px of height after integer division; style 2
                // fills the screen; any other style keeps the layout's own parameters.
                if (videoStyle == 1) {
                    layoutParams.width = DensityUtils.getScreenWidth();
                    layoutParams.height = DensityUtils.getScreenWidth() * 9/16;
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    video.videoContainer.setLayoutParams(layoutParams);
                } else if (videoStyle == 2) {
                    layoutParams.width = DensityUtils.getScreenWidth();
                    layoutParams.height = DensityUtils.getScreenHeight();
                    video.videoContainer.setLayoutParams(layoutParams);
                }


                video.setUp(videoPath, 2);
            }
        } else if (articleItem != null) {

            // The count is formatted with a unit and followed by a fixed suffix;
            // incrementPlayCount rewrites the same label the same way.
            playCountTv.setText(NumberFormatUtil.formatCountWithUnitAlt(articleItem.getPlayCount()) + "次播放");

            String imgPath = articleItem.getMediaUrl();

            if (imgPath != null && imgPath.length() > 0 && !"http://img.example/img_default_source_28x28_iphone6.png".equals(imgPath.toLowerCase())) {
                headerImg.setVisibility(View.VISIBLE);
                String cdnImagePath = CdnImageUrls.toAvatarUrl(imgPath);
                ImageLoaderUtil.loadWithPlaceholder(context, cdnImagePath, headerImg, DensityUtils.dip2px(15f));
            } else {
                headerImg.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(articleItem.getMediaName())) {
                authorTv.setText("@" + articleItem.getMediaName());
            }

            setDescription(articleItem.getTitle());

            // Only the first picture is used as the cover and only the first video URL is played;
            // with no videos, the player is set up later by onDetailLoaded.
            ArrayList<PicBean> pics = (ArrayList<PicBean>) articleItem.getPics();
            if (!CollectionUtils.isEmpty(pics)) {
                String coverPath = pics.get(0).url;

                video.setCoverPicUrl(coverPath);
            }

            List<VideoSumBean> videos = articleItem.getVideos();
            if (!CollectionUtils.isEmpty(videos)) {
                String videoPath = videos.get(0).getUrl();
                SoHuVerticalVideo.setVideoImageDisplayType(1);

                video.setUp(videoPath, 2);

            }

        }

    }

    /**
     * Builds a collapsible description: titles longer than about two lines are cut and end with an
     * expand label, and a click span toggles between that and the full title. A null or empty
     * title leaves the text view unchanged.
     */
    private void setDescription(String title) {
        descTv.setLineSpacing(0, 1.15f);
        // Estimates characters per line by dividing the usable width by the text size. Example: a
        // 1080 px screen at density 3 leaves 1080 - 324 = 756 px; a 42 px text size gives 18
        // characters per line and expandNum = 2 * 18 - 4 = 32.
        int width = DensityUtils.getScreenWidth() - DensityUtils.dip2px(108f);
        float sp = descTv.getTextSize();
        int singleNumOfLine = (int) (width / sp);
        final int expandNum = (singleNumOfLine * 2) - 4;
        if (!TextUtils.isEmpty(title)) {
            // Rounded line count for the full title with ten characters of slack; with 18 per
            // line, a 50-character title gives (50 + 10 + 9) / 18 = 3 lines.
            final int lines = (title.length() + 10 + singleNumOfLine / 2) / singleNumOfLine;
            // Keeps the full title on the view so the click handler can rebuild either form from
            // it.
            descTv.setTag(title);
            if (title.length() > expandNum) { // 超出显示展开角标（2行）
                expandSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Looks the view up from itemView again and reads the title from its tag,
                        // so the handler always works on what the holder currently shows.
                        final EllipsizeTextView tempDesTV = (EllipsizeTextView) itemView.findViewById(R.id.tv_desc);
                        Drawable fatherDraw;
                        if (expanded) {
                            descSpannable = new SpannableString(tempDesTV.getTag().toString().substring(0, expandNum) + "..." + "   " + "展开箭头");
                            tempDesTV.setMaxLines(2);
                            fatherDraw = SkinResources.getDrawable(R.drawable.icon_smallvideo_text_open_16);
                        }  else {
                            descSpannable = new SpannableString(tempDesTV.getTag().toString() + "   " + "收起箭头");

                            tempDesTV.setMaxLines(lines);
                            fatherDraw = SkinResources.getDrawable(R.drawable.icon_smallvideo_text_close_16);
                        }
                        // Chosen before expanded is flipped: collapsing sets the height to two
                        // lines, expanding to the estimated line count times the line height.
                        final int foldHeight = expanded ? tempDesTV.getLineHeight() * 2 : lines * tempDesTV.getLineHeight();
                        expanded = !expanded;
                        fatherDraw.setBounds(iconPadding, iconPadding, fatherDraw.getIntrinsicHeight(), fatherDraw.getIntrinsicWidth());

                        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.94f);
                        // The four-character label is always the last four characters: the last
                        // four are shrunk to 94% and the last two are replaced by the arrow icon,
                        // so both forms must keep that suffix.
                        descSpannable.setSpan(relativeSizeSpan, descSpannable.toString().length() - 4, descSpannable.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ImageSpan imageSpan = new ImageSpan(fatherDraw, ImageSpan.ALIGN_BASELINE);
                        descSpannable.setSpan(imageSpan, descSpannable.toString().length() - 2, descSpannable.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // The click span is set again on the new text; without it the toggled text
                        // could no longer be tapped back.
                        descSpannable.setSpan(expandSpan, 0, descSpannable.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                        tempDesTV.setMovementMethod(LinkMovementMethod.getInstance());
                        tempDesTV.setText(descSpannable, TextView.BufferType.SPANNABLE);
                        tempDesTV.getLayoutParams().height = foldHeight;
                        tempDesTV.requestLayout();
                        LogUtil.error(TAG, "test onClick: unfold " + expanded);
                    }
                };
                // Collapsed form: with expandNum 32, the first 32 title characters, then "...",
                // three spaces and the label, 42 characters in total.
                descSpannable = new SpannableString(title.substring(0, expandNum) + "..." + "   " + "展开箭头");
                descSpannable.setSpan(expandSpan, 0, descSpannable.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.94f);
                descSpannable.setSpan(relativeSizeSpan, descSpannable.toString().length() - 4, descSpannable.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                Drawable fatherDraw = SkinResources.getDrawable(R.drawable.icon_smallvideo_text_open_16);
                // Half the gap between line height and icon height, used as the icon's left and
                // top bound so it sits centred in the line.
                iconPadding = (descTv.getLineHeight() - fatherDraw.getIntrinsicHeight()) / 2;
                fatherDraw.setBounds(iconPadding, iconPadding, fatherDraw.getIntrinsicHeight(), fatherDraw.getIntrinsicWidth());
                ImageSpan imageSpan = new ImageSpan(fatherDraw, ImageSpan.ALIGN_BASELINE);
                descSpannable.setSpan(imageSpan, descSpannable.toString().length() - 2, descSpannable.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod is needed for ClickableSpan to receive taps on a TextView.
                descTv.setMovementMethod(LinkMovementMethod.getInstance());
                descTv.setText(descSpannable);
            } else {
                descTv.setText(title);
            }
        }

    }

    @Override
    protected void refreshViews() {
        // Only the articleItem mode loads remote data; the ArticleBean mode already has everything
        // it shows.
        if (resourceBean != null) return;

        //获取文章详情
        final ArticleItemBean requestedItem = articleItem;
        ContentService.getQueryApi().getDetail(articleItem.getArticleUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DetailEntityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DetailEntityBean bean) {
                        // The holder may have been rebound to another item before the response
                        // arrived; comparing references drops a detail that belongs to the earlier
                        // item.
                        if (requestedItem == articleItem) {
                            onDetailLoaded(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        //获取评论数等信息
        ContentService.getArticleBaseInfo(articleItem.getNewsId()).subscribe(new Observer<BaseResponse<ArticleBaseInfoBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResponse<ArticleBaseInfoBean> baseResponse) {

                // The comment-count and download-link responses carry no such check and apply to
                // whatever item the holder shows when they arrive.
                onBaseInfoLoaded(baseResponse);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

        //获取下载链接
        ContentService.jumpToAuthor(articleItem.getMediaName(), new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                onDownloadLinkLoaded(baseResponse);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Only stores the count on the item; no view is updated here.
     */
    private void setCommentCount(int commentCount) {
        articleItem.setCommentNum(commentCount);
    }

    /**
     * Reports a play of the current item, tagged with the device id and the current user's id; the
     * response goes to onVideoPlayReported, which does nothing with it.
     */
    private void reportVideoPlay() {

        VideoPlayInfo videoPlayRequest = new VideoPlayInfo(articleItem.getNewsId(), DeviceUtil.getInstance().getDeviceId(), UserInfoManager.getCurrentUser().getUserId());
        ContentService.reportVideoPlay(videoPlayRequest, new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                onVideoPlayReported(baseResponse);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


    void onVideoPlayReported(BaseResponse<String> baseResponse) {

    }
    /**
     * Sends the watch progress as an effective-read task; only a success with isEffective equal to
     * 1 shows the reward toast and sends the key/value report. Failures and error codes are
     * ignored.
     */
    private void reportEffectiveRead(final TaskInfoBean taskInfo, final int contentType) {
        PointRepository.reportEffectiveRead(taskInfo).subscribe(new ResponseCallback<EffectiveReadResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(EffectiveReadResponseBean bean) {
                if (bean != null && bean.isEffective == 1) {
                    RewardDialogs.showLottieToast(MApplication.appContext.getResources().getString(R.string.effective_read));
                    ReportUtil.getInstance().reportKeyValue(taskInfo.videoId, contentType);
                }
            }

            @Override
            public void onDataError(String errorCode, EffectiveReadResponseBean bean) {

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onErrorCode(String errorCode) {

            }
        });
    }

    void onBaseInfoLoaded(BaseResponse<ArticleBaseInfoBean> baseResponse) {

        // commentCount arrives as a string and is parsed with Integer.parseInt; a response without
        // data leaves the count as it is.
        if (baseResponse.data != null) {
            setCommentCount(Integer.parseInt(baseResponse.data.commentCount));
        }

    }

    @Override
    protected void onBindComplete() {

        // With resourceBean and a red packet view, the holder only offers sharing and ties the
        // floating red packet to the player; every other case takes the articleItem wiring below.
        if (resourceBean != null && redPacketView != null) {
            SingleClickHelper.click(shareLayout, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog();
                }
            });

            video.setLifeCircleCallBack(new JCVideoPlayer.LifeCycleCallback() {
                @Override
                public void onNormal() {

                }

                @Override
                public void onPreparing() {

                    // The red packet gets the article code while the video is still preparing,
                    // before onPlaying opens it.
                    redPacketView.setArticleCode(resourceBean.getArticleBean().getCode());

                }

                @Override
                public void onPlaying() {
                    redPacketView.setOpen(true);
                }

                @Override
                public void onPaused() {
                    redPacketView.dismiss();
                }

                @Override
                public void onPlayError() {

                }

                @Override
                public void onComplete() {
                }

                // A failed load is retried by starting the video again from here.
                @Override
                public void onLoadFailedRetry() {
                    LogUtil.error(TAG, "test onLoadFailedRetry: ");
                    video.startVideo();
                }

                @Override
                public void isContinuePlay(boolean continuePlay) {

                }

                @Override
                public void onRelease() {

                    redPacketView.dismiss();
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onPlayError(int what, int extra) {

                }
            });
        } else {
            // Disposing the previous subscription first keeps one listener per bind.
            if (eventDisposable != null) {
                eventDisposable.dispose();
            }
            eventDisposable = RxBus.getInstance().toObservableDeprecated(EventItem.class)
                    .onBackpressureDrop().subscribe(new Consumer<Object>() {

                @Override
                public void accept(Object o) throws Exception {
                    onEvent((EventItem) o);
                }

                public void onEvent(EventItem eventItem) throws Exception {
                    try {
                        // Events of type 28 carry an ArticleItemBean; its comment count is copied
                        // only when its news id matches the bound item, and a failed cast or null
                        // id is caught and logged inside the handler.
                        if (eventItem.type == 28 && eventItem.data != null) {
                            ArticleItemBean article = (ArticleItemBean) eventItem.data;
                            if (article != null
                                    && article.getNewsId()
                                    .equals(articleItem.getNewsId())) {
                                setCommentCount(article.getCommentNum());
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.error(e);
                    }
                }
            });

            SingleClickHelper.click(commentLayout, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentDialog();
                }
            });

            SingleClickHelper.click(enterTv, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showJumpDialog();
                }
            });

            // Each progress callback may report an effective read, but markSeen runs right after,
            // so isSeeBefore turns true and the report is sent at most once per unseen item.
            video.setRewardCoinsListener(new SoHuVerticalVideo.RewardCoinsListener() {
                @Override
                public void onVideoStatusUpdated() {
                }

                @Override
                public void onRewardProgress(long timelong, long currentTime) {
                    // 判断有效阅读
                    if (ConfigurationUtil.getInstance().isEffectiveRead() && !articleItem.isSeeBefore() && UserInfoManager.isLoggedIn()) {
                        reportEffectiveRead(new TaskInfoBean(articleItem.getNewsId(), timelong, currentTime), articleItem.getContentType());
                    }
                    markSeen();
                }
            });

        }
    }

    /**
     * Only the ArticleBean mode has a URL to give; the articleItem mode and a missing video info
     * both return an empty string.
     */
    @Override
    public String getVideoUrl() {
        if (resourceBean != null) {
            VideoInfoBean videoInfoBean = resourceBean.getArticleBean().getVideoInfo();
            return videoInfoBean != null ? videoInfoBean.getUrl() : "";
        }
        return "";
    }

    private void markSeen() {
        // 标记已读
        if (!articleItem.isSeeBefore()) {
            // Skipped once the item is already marked, so repeated progress callbacks don't write
            // the store again.
            articleItem.setIsSee(true);
            articleItem.setSeeBefore(true);
            saveArticle(articleItem);
        }

    }

    /**
     * Asks for confirmation before leaving the app: click element 222 is reported when the dialog
     * appears, and 223 followed by the jump when it is confirmed.
     */
    private void showJumpDialog() {

        UINormalDialog.Builder builder = new UINormalDialog.Builder(context);

        builder.setContents((CharSequence) "即将跳转第三方APP，是否确认？").setButtons("取消", "确认",
                new BaseUIDialog.DoubleButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightButtonClick(BaseUIDialog dialog) {
                        ReportUtil.getInstance().reportClickElement(223,null);

                        jumpToThirdPartyApp();
                        dialog.dismiss();
                    }
                });
        normalDialog = builder.build();
        normalDialog.show();

        ReportUtil.getInstance().reportClickElement(222,null);
    }

    /**
     * An empty link does nothing; a link starting with "http" opens in the in-app web page, and
     * anything else is parsed as a URI and handed over as a deep link.
     */
    private void jumpToThirdPartyApp() {

        if (TextUtils.isEmpty(downloadLink)) {
            return;
        }
        if (downloadLink.startsWith("http") || downloadLink.startsWith("https")) {
            AdUtil.getInstance().openAdWebViewPage(context, downloadLink, true, true, null);
        } else {
            final Uri uri = Uri.parse(downloadLink);
            AdUtil.getInstance().canGoDeepLink(context, uri);
        }
    }

    /**
     * Builds a fresh dialog on each tap from the current share info and listener.
     */
    private void showShareDialog() {
        ShareUpSpringDialog shareDialog = new ShareUpSpringDialog(context, createShareInfo(), createShareListener());
        shareDialog.show();
    }

    private PlatformActionListener createShareListener() {

        // Only share errors are shown to the user, as a toast; success and cancel do nothing.
        return new ShareActionListener(context) {
            @Override
            public void handleSuccess() {

            }

            @Override
            public void showError(String error) {
                ToastUtils.makeToast(MApplication.appContext, error, 2000.0F).display();
            }

            @Override
            public void handleCancel() {

            }
        };
    }

    /**
     * Only the ArticleBean mode fills title, URL and display style 4; otherwise an empty bean is
     * returned.
     */
    private ShareInfoBean createShareInfo() {
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        if (resourceBean != null) {
            ArticleBean articleBean = resourceBean.getArticleBean();
            if (articleBean != null) {
                shareInfoBean.setTitle(articleBean.getTitle());
                shareInfoBean.setUrl(articleBean.getUrl());
                shareInfoBean.setDisplayStyle(4);
            }
        }
        return shareInfoBean;
    }

    private void showCommentDialog() {

        if (commentSheetDialog == null) {
            commentSheetDialog = new CommentSheetDialog(context);
        }
        // A second tap while the dialog is showing returns early, so the article isn't rebound
        // into an open dialog and the click isn't reported twice.
        if (commentSheetDialog.isShowing()) {
            return;
        }
        commentSheetDialog.bindArticle(articleItem);
        commentSheetDialog.show();
        ReportUtil.getInstance().reportClickElement(224,null);
    }

    /**
     * Builds and sends the close log for the item: channel, position, play count, content type,
     * sort (1 when isLeft, else 2), strategy, stay time from the timer and the player's progress
     * percent.
     */
    private void reportCloseLog() {
        SmallVideoCloseLogBean closeLogBean = new SmallVideoCloseLogBean();
        closeLogBean.articleId = articleItem.getNewsId();
        closeLogBean.chnlId = cardType;
        closeLogBean.position = position;
        closeLogBean.playCount = playCount;
        closeLogBean.contentType = articleItem.getContentType();
        closeLogBean.sort = articleItem.isLeft() ? 1 : 2;
        closeLogBean.groupId = articleItem.getNewsId();
        closeLogBean.groupType = 3;
        closeLogBean.pageSource = viewMode;
        closeLogBean.strategy = articleItem.getRecommendEvent();
        // 停留时长
        if (stayTimer != null) {
            closeLogBean.stayTime = (int) stayTimer.getElapsedTime();
        }
        // 播放进度
        if (video != null) {
            closeLogBean.percentage = (int) video.progressPercent;
        }

        closeLogBean.recDetails = new ArrayList<>();
        // The news id prefix is written back into the item's exts, so each call adds another
        // prefix before it is sent.
        articleItem.exts = articleItem.newsId + "#" + articleItem.exts;
        closeLogBean.recDetails.add(articleItem.exts);
        ReportUtil.getInstance().reportSmallVideoClose(closeLogBean, null);
    }

    /**
     * Counts a play locally: bumps the item's count, refreshes the label and saves the item.
     */
    private void incrementPlayCount() {

        articleItem.setPlayCount(articleItem.getPlayCount() + 1);
        playCountTv.setText(NumberFormatUtil.formatCountWithUnitAlt(articleItem.getPlayCount()) + "次播放");
        saveArticle(articleItem);
    }


    private void saveArticle(ArticleItemBean article) {
        // The add time is set only when it is still 0, so the first save time stays on later
        // saves.
        if (article.getAddTime() == 0L) {
            article.setAddTime(DateUtils.getCurrentServerTime());
        }
        articleStore.saveArticleRx(article);
    }

    void onDetailLoaded(DetailEntityBean bean) {

        // Only an error code of 0 is used; the detail is cached, and the author and video are
        // filled from it only when the list item came without videos.
        if (bean.getError_code() == 0) {
            detailStore.saveDetail(bean);
            if (CollectionUtils.isEmpty(articleItem.getVideos())) {
                DetailEntityBean.MediaBean mediaBean = bean.getMedia();
                if (mediaBean != null && !TextUtils.isEmpty(mediaBean.getName())) {
                    authorTv.setText("@" + mediaBean.getName());
                }

                List<DetailEntityBean.VideosBean> videos = bean.getVideos();
                if (!CollectionUtils.isEmpty(videos)) {

                    String videoPath = videos.get(0).getUrl();
                    SoHuVerticalVideo.setVideoImageDisplayType(1);

                    video.setUp(videoPath, 2);

                    // If play already ran before the URL arrived, its startVideo had nothing set
                    // up, so the video is started here instead.
                    if (attached) {
                        video.startVideo();
                    }
                }
            }

        }
    }

    void onDownloadLinkLoaded(BaseResponse<String> baseResponse) {
        // 返回成功时根据下载链接决定是否显示进入按钮
        if (baseResponse.errorCode == 0) {
            // data is parsed as a JSON object and its downloadLink key read; the enter button is
            // shown only for a non-empty link and stays hidden on any error code.
            JSONObject jsonObject = JSONObject.parseObject(baseResponse.data.toString());
            downloadLink = jsonObject.getString("downloadLink");
            if (TextUtils.isEmpty(downloadLink)) {
                enterTv.setVisibility(View.GONE);
            } else {
                enterTv.setVisibility(View.VISIBLE);
            }

        } else {
            enterTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void play() {
        SoHuVerticalVideo.logEvent("onAttachToWindow");

        //开始停留时长计时
        stayTimer.start();

        // attached is set before starting so a detail response arriving after this point starts
        // playback itself.
        attached = true;

        video.startVideo();
    }

    public boolean isPlaying() {
        return video.currentState == 1 || video.currentState == 3 || video.currentState == 2;
    }

    @Override
    public void pause() {
        // Only acts after a matching play; the video itself is not touched here.
        if (attached) {
            //停留时长停止计时
            stayTimer.stop();

            if (expanded) {

                // Only the height goes back to two lines; the text and expanded are left as they
                // were.
                descTv.getLayoutParams().height = descTv.getLineHeight() * 2;
                descTv.requestLayout();
            }

            attached = false;
        }
    }

}
