/*
 * Builds the row of emotion buttons shown under an article (praise, three emotions, WeChat share,
 * collect, dislike), each keyed by a string id. setData rebuilds one QEmotion child per entry of
 * the id→count map. It first loads this article's saved praise record so the praise icon matches,
 * then binds click handlers that dispatch on the id. A praise tap changes only in-memory state
 * (currentPraiseType). submitPraiseChange, run on detach or through flushPraise, sends the change
 * to the server and stores it locally once the server accepts it. Collect flips the locally stored
 * article row, dislike opens a dialog, and share goes to WeChat through ShareSDK; setData must run
 * before any click, since it creates shareHelper and loadingDialog and sets articleItem and
 * channel.
 */
package com.sohu.quicknews.articleModel.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.sohu.commonLib.utils.DeviceInfo;
import com.sohu.commonLib.utils.DisplayUtils;
import com.sohu.commonLib.utils.CacheManager;
import com.sohu.commonLib.utils.TimeUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.dao.ArticleCollectDao;
import com.sohu.quicknews.articleModel.dao.ArticleCommentUpdater;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.FilterWordBean;
import com.sohu.quicknews.articleModel.bean.PraiseBean;
import com.sohu.quicknews.articleModel.bean.request.ArticleRequestBody;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.PraiseBeanDao;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.reportModel.bean.ClickElementBean;
import com.sohu.quicknews.reportModel.manager.ReportManager;
import com.sohu.quicknews.shareModel.ShareHelper;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.bean.ShareParams;
import com.sohu.quicknews.shareModel.utils.ShareDispatcher;
import com.sohu.quicknews.userModel.account.UserManager;
import com.sohu.uilib.widget.toast.ToastMaker;
import com.sohu.uilib.widget.dialog.CommonDialog;
import com.sohu.uilib.widget.dialog.builder.DialogBuilder;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述: 情绪action bar
 */
public class QExpressionBar extends LinearLayout {

    private Context context;
    /**
     * Child views keyed by the same string ids as the map passed to setData, so a click handler
     * can look its own view up again.
     */
    private HashMap<String, QEmotion> emotionViews;
    private ArticleCommentUpdater articleItemManager;
    private HashMap<String, Integer> emotionIcons;
    private LoadingDialog loadingDialog;
    private ArticleCollectDao articleCollectManager;
    private HashMap<String, String> emotionDescriptions;
    private ShareHelper shareHelper;
    /**
     * Read only when setData builds the collect icon; later collect clicks update the icon
     * directly and do not touch this flag.
     */
    private boolean collected;
    private ArticleItemBean articleItem;
    /**
     * Stays "" until setData receives a non-empty id; used as the key for the local praise query
     * and the server request.
     */
    private String articleId = "";

    // 当前选中的情感
    private int currentPraiseType = -1;
    // 原理选中的情感
    private int originalPraiseType = -1;
    /**
     * Reset to -1 by setData and set to curSel by updateEmotionState, whether or not the article
     * matches.
     */
    private int lastSelectedType = -1;

    /**
     * Taken from the DaoManager session when the bar is constructed; queried when data is loaded
     * and written after a successful submit.
     */
    final PraiseBeanDao praiseBeanDao = DaoManager.getDaoSession().getPraiseBeanDao();

    private final String FIRST_SHARE_KEY = "first_share_time";
    /**
     * CacheManager flag that defaults to true; handleCollectClick clears it before showing the
     * first-collect dialog, so that dialog appears only once.
     */
    private final String FIRST_COLLECT_KEY = "first_collect";

    /**
     * Recreated on each dislike success; the scheduled task cancels it after it runs.
     */
    private Timer timer;
    private ChannelBean channel;
    private ShareInfoBean shareInfo;
    /**
     * Local praise row for the current article, either loaded from the DAO or created fresh with
     * praiseType -1; submitPraiseChange reuses it for insertOrReplace.
     */
    private PraiseBean praiseBean;


    /**
     * All three constructors call super first and then the same init, so maps and layout are ready
     * before setData.
     */
    public QExpressionBar(Context context) {
        super(context);
        init(context);
    }

    public QExpressionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QExpressionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Fills the id→description and id→drawable tables used when children are built; ids outside
     * these tables get a null description.
     */
    private void init(Context context) {
        this.context = context;
        articleItemManager = new ArticleCommentUpdater();
        articleCollectManager = new ArticleCollectDao();
        emotionDescriptions = new HashMap<>();
        emotionIcons = new HashMap<>();
        emotionViews = new HashMap<>();
        emotionDescriptions.put("6", getResources().getString(R.string.emotion_praise));
        emotionDescriptions.put("9", getResources().getString(R.string.emotion_surprise));
        emotionDescriptions.put("10", getResources().getString(R.string.emotion_sad));
        emotionDescriptions.put("11", getResources().getString(R.string.emotion_angry));
        emotionDescriptions.put("12", getResources().getString(R.string.emotion_wechat));
        emotionDescriptions.put("14", getResources().getString(R.string.emotion_collect));
        emotionDescriptions.put("13", getResources().getString(R.string.emotion_dislike));

        emotionIcons.put("6", R.drawable.icon_detail_awesome_normal);  // 赞
        emotionIcons.put("9", R.drawable.img_emoji_amazed);// 惊讶
        emotionIcons.put("10", R.drawable.img_emoji_sad); // 伤心
        emotionIcons.put("11", R.drawable.img_emoji_angry); //愤怒
        emotionIcons.put("12", R.drawable.icon_detail_wechat_normal); //微信分享
        emotionIcons.put("14", R.drawable.icon_detail_collection_normal);  // 收藏
        emotionIcons.put("13", R.drawable.icon_detail_unlike_normal); // 不喜欢

        LinearLayout.LayoutParams layoutParams = new LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(HORIZONTAL);
        // The bar starts GONE; the methods here never change its visibility.
        setVisibility(GONE);
        // Turning off clipping for children and padding lets child views draw outside the bar's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        // Vertical padding of 40dp on top and 28dp at the bottom, converted to pixels for the
        // current density.
        setPadding(0, DisplayUtils.dp2px(40.0F), 0, DisplayUtils.dp2px(28.0F));


    }


    /**
     * Looks up rows with itemType 0 and this articleId and uses the first match. If a row is
     * found, current and original types both take its praiseType, so submitPraiseChange sends
     * nothing until the user changes it. If not, a new bean with praiseType -1 is prepared, and
     * both fields keep the -1 that setData just set.
     */
    private void getLocalArticleEmotionInfo() {
        ArrayList<PraiseBean>  emotionInfos = (ArrayList<PraiseBean>) praiseBeanDao.queryBuilder().where(PraiseBeanDao.Properties.itemType.eq(0), PraiseBeanDao.Properties.articleOrCommentId.eq(articleId)).list();
        if (emotionInfos != null && emotionInfos.size() > 0) {
            praiseBean = emotionInfos.get(0);
            currentPraiseType = praiseBean.praiseType;
            originalPraiseType = praiseBean.praiseType;
        } else {
            praiseBean = new PraiseBean();
            praiseBean.articleOrCommentId = articleId;
            praiseBean.itemType = 0;
            praiseBean.praiseType = -1;
        }
    }

    /**
     * shareHelper and loadingDialog are rebuilt on every call, even when the data is rejected.
     * createShareHelper reads entity.newsId, so entity must not be null. Praise state is reset and
     * children rebuilt only for a non-empty id and a non-empty map.
     */
    public void setData(final String articleId, HashMap<String, String> data, ArticleItemBean entity, ChannelBean channel, boolean collected, ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
        this.articleItem = entity;
        this.channel = channel;
        this.collected = collected;
        shareHelper = createShareHelper();
        loadingDialog = new LoadingDialog(context);
        if ((!TextUtils.isEmpty(articleId)) && data != null && data.size() != 0) {
            currentPraiseType = -1;
            originalPraiseType = -1;
            lastSelectedType = -1;
            this.articleId = articleId;
            // Must run before the loop, because getEmotionIcon picks the praise icon from
            // originalPraiseType.
            getLocalArticleEmotionInfo();
            emotionViews.clear();
            removeAllViews();
            // Children are added in HashMap iteration order, which need not match the order the
            // caller built the map in.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                final String id = entry.getKey();
                final String num = entry.getValue();
                final QEmotion emotion = new QEmotion(context);
                emotion.setId(id);
                emotion.setEmotionIcon(getEmotionIcon(id));
                emotion.setEmotionCount(num);
                emotion.setEmotionDescribe(getEmotionDescribe(id));

                emotionViews.put(entry.getKey(), emotion);
                addView(emotion);
            }
            bindEmotionClicks();
        }
    }

    /**
     * Collect icon follows the collected flag. For praise, an originalPraiseType of 0 or -1 gives
     * the normal icon and 6 gives the active one; any other value returns 0. For example, a saved
     * praiseType of 6 shows the praise button already active. Other ids use the init table.
     */
    private int getEmotionIcon(String id) {
        if (id.equals("14")) {
            if (collected) {
                return R.drawable.icon_detail_collection_active;
            } else {
                return R.drawable.icon_detail_collection_normal;
            }
        } else if (id.equals("6")) {
            if ((originalPraiseType == 0) || (originalPraiseType == -1)) {
                return R.drawable.icon_detail_awesome_normal;
            } else if (originalPraiseType == 6) {
                return R.drawable.icon_detail_awesome_active;
            } else {
                return 0;
            }
        } else {
            return emotionIcons.get(id);
        }
    }

    private String getEmotionDescribe(String id) {
        return emotionDescriptions.get(id);
    }

    /**
     * Wraps each child in SingleClickHelper and branches on its int id turned into a string. Ids
     * 9, 10 and 11 match no branch, so their clicks only pass through the QAPM enter/exit calls.
     */
    private void bindEmotionClicks() {
        for (final QEmotion emotion : emotionViews.values()) {
            SingleClickHelper.click(emotion, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QAPMActionInstrumentation.onClickEventEnter(v, this);
                    if ("12".equals(emotion.getEmotionId() + "")) {
                        emotion.onEmotionClick();
                        ClickElementBean clickElementBean = new ClickElementBean();
                        clickElementBean.clickElement = 178;
                        ReportManager.getInstance().reportClick(clickElementBean, null);
                        // Hides the count badge on the share button once the user taps it.
                        if(emotion.getmEmotionCountTop().getVisibility()==VISIBLE){
                            emotion.getmEmotionCountTop().setVisibility(GONE);
                        }
                        shareToWechat();
                    } else if ("14".equals(emotion.getEmotionId() + "")) {
                        emotion.onEmotionClick();
                        handleCollectClick(emotion);
                    } else if ("13".equals(emotion.getEmotionId() + "")) {
                        emotion.onEmotionClick();
                        handleDislikeClick(emotion);
                    } else if ("6".equals(emotion.getEmotionId() + "")) {
                        emotion.onEmotionClick();
                        handleAwesomeClick(emotion);
                    }
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });

        }
    }

    /**
     * Toggles in memory between 6 (praised) and 0 (not praised), with -1 (never chosen) counting
     * as not praised. For example, saved 6 → tap gives 0 → tap gives 6, which equals the original
     * again, so no request is sent. Any other current value leaves the view unchanged here.
     */
    private void handleAwesomeClick(QEmotion emotion) {
        if (currentPraiseType == 0 || currentPraiseType == -1) {
            emotion.setEmotionIcon(R.drawable.icon_detail_awesome_active);
            currentPraiseType = 6;
            // emotionViews maps this id back to the same view, so select/unselect act on the
            // clicked button.
            emotionViews.get(emotion.getEmotionId() + "").select();
        } else if (currentPraiseType == 6) {
            //如果当前高亮为赞
            emotion.setEmotionIcon(R.drawable.icon_detail_awesome_normal);
            currentPraiseType = 0;
            emotionViews.get(emotion.getEmotionId() + "").unselect();
        }

    }

    /**
     * Needs the article row in local storage: if queryArticle finds nothing, the method returns
     * and neither the icon nor any toast changes. Otherwise isCollect is flipped both through the
     * collect DAO and in the row itself, which is saved with the current time as collectTime.
     */
    private void handleCollectClick(QEmotion emotion) {
        ArticleItemBean articleItemBean = articleItemManager.queryArticle(articleItem.newsId);
        if (articleItemBean != null) {
            articleCollectManager.updateCollect(articleItem.newsId, !articleItemBean.isCollect);
            articleItemBean.collectTime = TimeUtils.getCurrentTime();
            articleItemBean.isCollect = !articleItemBean.isCollect;
            articleItemManager.updateArticle(articleItemBean);
        }
        if (articleItemBean == null) {
            return;
        }
        if (articleItemBean.isCollect) {
            // First collect ever shows the one-time intro dialog; the flag is cleared before
            // showing, so later collects show a toast instead.
            if (CacheManager.getInstance().getBoolean(FIRST_COLLECT_KEY, true)) {
                CacheManager.getInstance().putBoolean(FIRST_COLLECT_KEY, false);
                new DialogBuilder(context)
                        .setTitle(getResources().getString(R.string.collected))
                        .setContent((CharSequence) getResources().getString(R.string.collected_content))
                        .setImage(R.drawable.img_detail_collectionn_first)
                        .setButtonCount(1)
                        .setButton(getResources().getString(R.string.konw), true, new CommonDialog.OnDialogButtonClick() {
                            @Override
                            public void onBtnClick(CommonDialog commonDialog) {
                                commonDialog.dismiss();
                            }
                        }).build()
                        .show();
            } else {
                ToastMaker.makeText(context, getResources().getString(R.string.collect_success), 2000.0F).show();
            }
            emotion.setEmotionIcon(R.drawable.icon_detail_collection_active);
        } else {
            ToastMaker.makeText(context, getResources().getString(R.string.collect_cancle), 2000.0F).show();
            emotion.setEmotionIcon(R.drawable.icon_detail_collection_normal);
        }

    }

    private void handleDislikeClick(QEmotion emotion) {
        final List<FilterWordBean> filterWords = articleItem.filterWords;
        final String newsId = articleItem.newsId;
        String exts = articleItem.exts;
        // Log key joins id and exts with '#', e.g. newsId "123" and exts "abc" give "123#abc".
        String logMap = newsId + "#" + exts;
        // Reads channel.getId(), so setData must have received a non-null channel.
        DislikeDialog dislikeDialog = new DislikeDialog(context, filterWords, articleItem.newsId, articleItem.recpool, logMap, channel.getId(), articleItem.getContentType(), true, new DislikeDialog.DislikeCallback() {
            @Override
            public void onDislikeSuccess() {
                // Casts context to Activity, so the bar must live in an Activity. Skipping while
                // the dialog is showing stops repeated successes from stacking timers.
                if (!((Activity) context).isFinishing() && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                    // After 1000 ms the task dismisses the loading dialog unless the activity is
                    // finishing, then cancels its own Timer so the timer thread ends.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            if (!((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                            timer.cancel(); // 终止定时器
                        }
                    };
                    timer = new Timer();
                    timer.schedule(task, 1000L);
                }
            }

            @Override
            public void onDislikeError(String message) {
                // Uses the application context, so the toast does not depend on this view's
                // activity.
                ToastMaker.makeText(MApplication.appContext, message, 2000.0F).show();

            }
        });
        dislikeDialog.showAt(emotion);
    }

    /**
     * 保存相关状态到服务器以及本地数据库中
     */
    public void submitPraiseChange() {
        // Sends only when the user picked a state and it differs from the saved one.
        // originalPraiseType is updated after a successful response, so a later call in the same
        // state does not send the request again.
        if (currentPraiseType != -1 && currentPraiseType != originalPraiseType) {
            // The sent type is captured so that originalPraiseType records what the request
            // carried, even if currentPraiseType changes before the response arrives.
            final int sentType = currentPraiseType;
            ArticleRequestBody articleRequestBody = null;
            // The two int arguments swap between cases: un-praise sends 0 then 6, praise sends 6
            // then 0, each with the device and user ids.
            if (currentPraiseType == 0) {
                articleRequestBody = new ArticleRequestBody(articleId, 0, 6, DeviceInfo.getInstance().getDeviceId(), UserManager.getInstance().getUserId());
            } else if (currentPraiseType == 6) {
                articleRequestBody = new ArticleRequestBody(articleId, 6, 0, DeviceInfo.getInstance().getDeviceId(), UserManager.getInstance().getUserId());
            }
            // onError and the other empty callbacks leave originalPraiseType unchanged, so after a
            // failure the next detach or flush sends the same change again.
            ContentService.submitArticle(articleRequestBody, new Observer<BaseResponse<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse<String> value) {
                    //更新本地赞的状态
                    if (value.errorCode == 0) {
                        // errorCode 0 is treated as accepted: the row is written with
                        // insertOrReplace, so the first save inserts it and later saves overwrite
                        // it.
                        praiseBean.praiseType = currentPraiseType;
                        praiseBeanDao.insertOrReplace(praiseBean);
                        originalPraiseType = sentType;
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Acts on the views only when articleId matches the loaded article. It selects the view for
     * curSel, unselects the one for pre, and makes curSel current. For example, curSel 9 and pre 6
     * select view "9", unselect "6" and set currentPraiseType to 9.
     */
    private void updateEmotionState(String articleId, int curSel, int pre) {
        if (articleId.equals(this.articleId)) {
            if (emotionViews.get(curSel + "") != null) {
                emotionViews.get(curSel + "").select();
            }
            if (emotionViews.get(pre + "") != null) {
                emotionViews.get(pre + "").unselect();
            }
            currentPraiseType = curSel;
        }
        lastSelectedType = curSel;
    }

    /**
     * Disables every child, including ones whose id has no click branch.
     */
    private void disableEmotions() {
        for (final QEmotion emotion : emotionViews.values()) {
            emotion.setEnabled(false);
        }
    }

    /**
     * Re-enables every child except the one whose id equals currentPraiseType; for example, with 6
     * current, the praise button keeps whatever enabled state it had.
     */
    private void enableEmotions() {
        for (final QEmotion emotion : emotionViews.values()) {
            int emotionId = emotion.getEmotionId();
            if (emotionId != currentPraiseType) {
                emotion.setEnabled(true);
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Sends any pending praise change when the bar leaves the window; super runs first.
        submitPraiseChange();
    }

    /**
     * 刷新赞的相关状态
     */
    public void flushPraise() {
        // Uses the same check as detach, so a call with no change from the saved type sends
        // nothing.
        submitPraiseChange();
    }

    /**
     * Looks for the platform named "Wechat" among the filtered platforms. If shareInfo, that
     * platform or shareHelper is missing, the method does nothing.
     */
    private void shareToWechat() {
        Platform[] platformList = getSharePlatforms();
        String platName = null;
        Platform targetPlat = null;
        for(Platform plat:platformList){
            platName = plat.getName();
            if("Wechat".equals(platName)){
                targetPlat = plat;
                break;
            }
        }
        if(shareInfo!=null && targetPlat!=null&&shareHelper!=null){
            if (shareInfo.getShareType() == 7
                    || shareInfo.getShareType() == 1
                    || shareInfo.getShareType() == 2
                    || shareInfo.getShareType() == 3
                    || shareInfo.getShareType() == 5) {
                // Share types 1, 2, 3, 5 and 7 are rewritten to 4 on the shared ShareInfoBean
                // itself, so the change persists for later shares from this bar.
                shareInfo.setShareType(4);
            }
            ShareDispatcher.getInstance().share(context, targetPlat, shareInfo, shareHelper);
            if (shareHelper != null) {
                // afterShare is called right after dispatch returns, without waiting for the share
                // callbacks.
                shareHelper.afterShare();
            }
        }
    }

    /**
     * Returns every ShareSDK platform except the one named "QZone", in SDK order.
     */
    private Platform[] getSharePlatforms() {

        Platform[] platformList = ShareSDK.getPlatformList();
        List<Platform> filterPlatforms = new ArrayList<>();
        for (int i = 0; i < platformList.length; ++i) {
            Platform shareSdkPlatform = platformList[i];
            if (shareSdkPlatform.getName().equals("QZone")) {
                continue;
            }
            filterPlatforms.add(shareSdkPlatform);
        }
        return filterPlatforms.toArray(new Platform[filterPlatforms.size()]);
    }

    /**
     * Builds params from the article's newsId and contentType, then stores the helper in the field
     * and returns it. Of its callbacks, only onShareError does anything: it shows the error text
     * as a toast.
     */
    private ShareHelper createShareHelper() {
        ShareParams params = new ShareParams();
        params.newsId = articleItem.newsId;
        params.contentType = articleItem.contentType;
        shareHelper = new ShareHelper(context, params) {

            @Override
            public void onShareStart() {
            }

            @Override
            public void onShareEnd() {
            }

            @Override
            public void onShareError(String error) {
                ToastMaker.makeText(MApplication.appContext, error, 2000.0F).show();
            }

        };
        return shareHelper;
    }
}
