/*
 * Article-detail action bar with four buttons: praise, dislike/filter, collect and WeChat share,
 * plus a share-red-packet icon. The constructors inflate the layout, look up the views and attach
 * click handlers. setData must run before any click, because every handler uses state that setData
 * creates: the article, the cache, the collect manager, the dialog and the share listener. Praise
 * toggles only change the in-memory state and the label, and syncPraise sends the final state when
 * the view detaches. Collect toggles are written to the cache and the collect manager at once. An
 * RxBus subscription on NetworkEvent shows or hides the red-packet icon until a matching teardown
 * event disposes it.
 */
package com.sohu.quicknews.articleModel.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.common.NetworkEvent;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.ArticleBaseInfoBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.FilterWordBean;
import com.sohu.quicknews.articleModel.bean.PraiseBean;
import com.sohu.quicknews.articleModel.bean.request.ArticleRequestBody;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.articleModel.collect.ArticleCollectManager;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.PraiseBeanDao;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.reportModel.bean.ClickElementBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.bean.ShareItemInfo;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.uilib.style.ViewFlags;
import com.sohu.uilib.style2.DrawableFactory;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文章详情的点赞、屏蔽、收藏、微信分享栏
 */
public class NewExpressionBar extends LinearLayout {

    /**
     * Set by inflateView and used for inflation, dialogs, toasts and sharing; the RxBus handler
     * sets it to null when its teardown event arrives.
     */
    private Context  context;
    //文章id
    private String articleId = "";
    /**
     * Its newsId keys the article cache and the collect state, and its filterWords decide whether
     * the dislike button is shown.
     */
    private ArticleItemBean articleItem;

    //点赞
    ImageView praiseIcon;
    TextView praiseText;
    RelativeLayout praiseLayout;

    //屏蔽
    ImageView dislikeIcon;
    RelativeLayout dislikeLayout;

    //收藏
    ImageView collectIcon;
    TextView collectText;
    RelativeLayout collectLayout;

    //微信分享
    ImageView wechatIcon;
    RelativeLayout wechatLayout;

    //转发领红包
    private ImageView shareRedPacketIcon;


    private ArticleBaseInfoBean articleBaseInfo;
    /**
     * Read only in setData to pick the initial collect icon and label; later toggles take their
     * state from the cached article instead.
     */
    private boolean collected;
    //点赞控制
    private PraiseBean praiseBean;
    /**
     * Praise states used here are -1 (nothing known), 0 (not praised or cancelled) and 6
     * (praised); this one follows the UI and changes on each toggle.
     */
    private int currentPraiseType = -1;//当前的点赞状态
    /**
     * The state loaded from the local database; syncPraise compares it with currentPraiseType to
     * decide whether a request is needed.
     */
    private int savedPraiseType = -1;//上一次点赞状态
    /**
     * Initialised when the view is constructed, so DaoManager's session must already be available
     * before this bar is created.
     */
    final PraiseBeanDao praiseDao = DaoManager.getDaoSession().getPraiseBeanDao();
    //分享信息
    private ShareInfoBean shareInfo;
    //缓存部分
    private ArticleCache articleItemDao;

    //屏蔽
    private ChannelBean                  channel;//频道
    /**
     * Shown for about one second after a successful dislike, then dismissed by a Timer task.
     */
    private DisLikeDialog                loadingDialog;   //过滤操作弹框
    /**
     * Each successful dislike creates a new Timer; its task cancels it after the single run so the
     * timer thread ends.
     */
    private Timer                        timer;
    /**
     * Disposed from inside its own handler when a secondaryFlag event carries this context's
     * hashCode.
     */
    private Disposable                   eventSubscription;
    /**
     * Receives the new collect state on every collect toggle, next to the cache update.
     */
    private ArticleCollectManager        collectStatusManager;

    //分享领红包key,第一次分享"first_share_time"
    private final String firstShareTimeKey = "first_share_time";
    //收藏key,第一次收藏
    private final String firstCollectKey   = "first_collect";

    public NewExpressionBar(Context context) {
        this(context, null);
    }

    public NewExpressionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so inflation and listener wiring happen once for
     * any constructor.
     */
    public NewExpressionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    /**
     * inflate attaches the layout to this bar, so initViews can find the children;
     * setClickListeners must come after initViews because it attaches to the layouts found there.
     */
    private void inflateView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.new_expression_bar_layout, this);
        initViews();
        setClickListeners();
    }

    /**
     * 初始化views
     */
    private void initViews() {

        //点赞部分
        praiseIcon = findViewById(R.id.prise_iv);
        praiseText = findViewById(R.id.prise_tv);
        praiseLayout = findViewById(R.id.prise_layout);

        //屏蔽
        dislikeIcon = findViewById(R.id.dislike_iv);
        dislikeLayout = findViewById(R.id.dislike_layout);

        //收藏
        collectIcon = findViewById(R.id.collect_iv);
        collectText = findViewById(R.id.collect_tv);
        collectLayout = findViewById(R.id.collect_layout);

        //微信分享
        wechatIcon = findViewById(R.id.wechat_iv);
        wechatLayout = findViewById(R.id.wechat_layout);


        //转发领红包
        shareRedPacketIcon = findViewById(R.id.iv_share_red_packet);
    }

    /**
     * 赋值
     */
    public void setData(String articleId, ArticleBaseInfoBean articleBaseInfo, ArticleItemBean articleItem,//表情部分
                        ChannelBean channel,//频道部分
                        boolean collected, ShareInfoBean shareInfo) {//收藏部分
        //赋值
        this.shareInfo = shareInfo;
        this.articleItem = articleItem;
        this.channel = channel;
        this.collected = collected;
        this.articleBaseInfo = articleBaseInfo;
        // createShareHelper reads articleItem and context, so articleItem has to be assigned
        // before this call.
        shareHelper = createShareHelper();
        //过滤
        loadingDialog = new DisLikeDialog(context);
        //缓存
        articleItemDao = new ArticleCache();
        //收藏管理
        collectStatusManager = new ArticleCollectManager();
        // Must be set before getLocalArticleEmotionInfo, which queries the praise table by this
        // id.
        this.articleId = articleId;

        //表情部分
        getLocalArticleEmotionInfo();

        //收藏部分
        if (collected) {
            collectText.setText(getResources().getString(R.string.collected));
            DrawableFactory.tintImageDrawable(collectIcon, SkinResources.getDrawable(R.drawable.icon_detail_collection_active),
                    SkinResources.getColor(R.color.cl_orange1));
        } else {
            collectText.setText(getResources().getString(R.string.collect));
            DrawableFactory.tintImageDrawable(collectIcon, SkinResources.getDrawable(R.drawable.icon_detail_collection_normal),
                    SkinResources.getColor(R.color.cl_text_level2));
        }

        //表情部分
        if (Integer.parseInt(articleBaseInfo.praiseCount) > 0) {
            // Runs only when praiseCount parses to a positive integer; "0" or a negative count
            // shows the default praise label, and a non-numeric count makes parseInt throw before
            // either branch.
            praiseText.setText(articleBaseInfo.praiseCount);
        } else {
            praiseText.setText(getResources().getString(R.string.emotion_praise));
        }
        // savedPraiseType was just loaded from the database; -1 and 0 both render as not praised
        // and 6 as praised, while any other value leaves the layout's default icon.
        if (savedPraiseType == -1 || savedPraiseType == 0) {
            praiseIcon.setImageDrawable(SkinResources.getDrawable(R.drawable.icon_detail_awesome_normal));
            praiseText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (savedPraiseType == 6) {
            praiseIcon.setImageDrawable(SkinResources.getDrawable(R.drawable.icon_detail_awesome_active));
            praiseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        //屏蔽部分
        if (articleItem.filterWords == null ||
                (articleItem.filterWords != null && articleItem.filterWords.size() == 0)) {
            // With no filter words there is nothing to offer, so the dislike button is hidden and
            // showFilterDialog cannot be reached by a click.
            dislikeLayout.setVisibility(GONE);
        }

        //转发领红包
        if (ConfigurationUtil.getInstance().isReadRewardHidden()) {
            // The remote configuration can hide the red-packet icon up front; later NetworkEvents
            // can still show it again.
            shareRedPacketIcon.setVisibility(GONE);
        }

        //页面销毁时取消订阅,否则按事件切换红包图标
        eventSubscription = RxBus.getInstance().toObservableDeprecated(NetworkEvent.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        handleEvent((NetworkEvent) obj);
                    }

                    public void handleEvent(NetworkEvent event) throws Exception {
                        // secondaryFlag events act as teardown notices carrying a context's
                        // hashCode; only a match with this bar's context drops it and disposes the
                        // subscription, and any other secondaryFlag event is ignored because of
                        // the return.
                        if (event.eventType == ViewFlags.secondaryFlag) {
                            if ((int) event.eventData == context.hashCode()) {
                                context = null;
                                if (eventSubscription != null) eventSubscription.dispose();
                            }
                            return;
                        }
                        // Every other NetworkEvent sets the red-packet icon's visibility from its
                        // hideShareRedPacket flag.
                        if (event.hideShareRedPacket) {
                            shareRedPacketIcon.setVisibility(GONE);
                        } else {
                            shareRedPacketIcon.setVisibility(VISIBLE);
                        }

                    }
                });

    }

    /**
     * click设置
     */
    private void setClickListeners() {

        //点赞部分
        SingleClickHelper.click(praiseLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePraise();
            }
        });

        //屏蔽
        SingleClickHelper.click(dislikeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });

        //收藏
        SingleClickHelper.click(collectLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCollect();
            }
        });

        //微信分享
        SingleClickHelper.click(wechatLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //上报点击微信按钮
                ClickElementBean bean = new ClickElementBean();
                // The click report is sent before shareToWechat, so it is recorded even when
                // sharing then does nothing for lack of a platform or share info.
                bean.clickElement = 178;
                ReportUtil.getInstance().reportClickElementBean(bean,null);
                shareToWechat();
            }
        });
    }

    /**
     * 表情部分
     */
    private void getLocalArticleEmotionInfo() {
        // Looks up article-level praise records (itemType 0) for this article and uses the first
        // match; current and saved state both come from it.
        ArrayList<PraiseBean> list =
                (ArrayList<PraiseBean>) praiseDao.queryBuilder().where(PraiseBeanDao.Properties
                        .ItemType.eq(0), PraiseBeanDao.Properties.ArticleOrCommentId.eq(articleId)).list();
        if (list != null && list.size() > 0) {
            praiseBean = list.get(0);
            currentPraiseType = praiseBean.praiseType;
            savedPraiseType = praiseBean.praiseType;
        } else {
            // With no stored record, a new bean with praiseType -1 is prepared so that syncPraise
            // can insertOrReplace it later, and the two type fields keep their previous values.
            praiseBean = new PraiseBean();
            praiseBean.articleOrCommentId = articleId;
            praiseBean.itemType = 0;
            praiseBean.praiseType = -1;
        }
    }

    /**
     * 点赞切换
     */
    private void togglePraise() {
        // -1 or 0 go to 6 with the count raised by one, and 6 goes to 0 with the count lowered by
        // one; any other state ignores the click. Element 24 is reported with "1" for praise and
        // "2" for cancel.
        if (currentPraiseType == -1 || currentPraiseType == 0) {
            ReportUtil.getInstance().reportDyncElement(24, articleId, null, new String[]{"1"});
            praiseIcon.setImageDrawable(SkinResources.getDrawable(R.drawable.icon_detail_awesome_active));
            updatePraiseCount(true);
            praiseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Only the in-memory state changes here; the server and the database are updated later
            // by syncPraise.
            currentPraiseType = 6;

        } else if (currentPraiseType == 6) {
            ReportUtil.getInstance().reportDyncElement(24, articleId, null, new String[]{"2"});
            praiseIcon.setImageDrawable(SkinResources.getDrawable(R.drawable.icon_detail_awesome_normal));
            updatePraiseCount(false);
            praiseText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            currentPraiseType = 0;
        }
    }

    /**
     * 收藏切换
     */
    private void toggleCollect() {
        // Works only on articles present in the cache; an uncached newsId makes the whole click a
        // no-op through the return below.
        ArticleItemBean bean = articleItemDao.getArticle(articleItem.newsId);
        if (bean != null) {
            // The manager is given the new state (the negation of the cached flag) before the bean
            // itself is flipped, and the bean is then saved with a fresh collect time for both
            // collect and uncollect.
            collectStatusManager.saveCollectState(articleItem.newsId, !bean.isCollect);
            bean.collectTime = DateUtils.getCurrentServerTime();
            bean.isCollect = !bean.isCollect;
            articleItemDao.saveArticleRx(bean);
        }
        if (bean == null) {
            return;
        }

        if (bean.isCollect) {
            ReportUtil.getInstance().reportDyncElement(25, articleId, null, new String[]{"1"});
            // For the first collect the flag is cleared before the dialog is built, so the dialog
            // appears at most once even if building it fails; later collects only show a toast.
            if (SpUtil.getInstance().getBooleanWithDefault(firstCollectKey, true)) {
                SpUtil.getInstance().putBoolean(firstCollectKey, false);
                UINormalDialog dialog = new UINormalDialog.Builder(context)
                        .setTitle2(getResources().getString(R.string.collected))
                        .setContents(getResources().getString(R.string.collected_content))
                        .setTopImageRes(R.drawable.img_detail_collectionn_first)
                        .setCloseStyle(2)
                        .setCloseColor(SkinResources.getColor(R.color.cl_text_level3))
                        .setCloseSize(16.0f)
                        .setOneButton(getResources().getString(R.string.konw), true, new BaseUIDialog.ButtonClickListener() {
                            @Override
                            public void onBtnClick(BaseUIDialog baseUIDialog) {
                                baseUIDialog.dismiss();
                            }
                        })
                        .build();
                dialog.show();
            } else {
                ToastUtils.makeToast(context, getResources().getString(R.string.collected), 2000.0f).display();
            }

            DrawableFactory.tintImageDrawable(collectIcon, SkinResources.getDrawable(R.drawable.icon_detail_collection_active),
                    SkinResources.getColor(R.color.cl_orange1));
            collectText.setText(getResources().getString(R.string.collected));
            return;
        }

        // Uncollect path: reports element 25 with "2", shows a toast and restores the normal icon
        // and label.
        if (!bean.isCollect) {
            ReportUtil.getInstance().reportDyncElement(25, articleId, null, new String[]{"2"});
            ToastUtils.makeToast(context, getResources().getString(R.string.collect_cancle), 2000.0f).display();
            DrawableFactory.tintImageDrawable(collectIcon, SkinResources.getDrawable(R.drawable.icon_detail_collection_normal),
                    SkinResources.getColor(R.color.cl_text_level2));
            collectText.setText(getResources().getString(R.string.collect));
        }
    }

    /**
     * Requires context to be an Activity (it is cast in the success callback) and channel to be
     * non-null. The popup receives a key of newsId, "#" and exts, so for example newsId "123" and
     * exts "abc" give "123#abc".
     */
    private void showFilterDialog() {//过滤
        List<FilterWordBean> filterWords = articleItem.filterWords;
        StringBuilder newsKey = new StringBuilder();
        newsKey.append(articleItem.newsId).append("#").append(articleItem.exts);


        DislikePopup dislikePopup = new DislikePopup(context, filterWords,
                articleItem.newsId, articleItem.recpool, newsKey.toString(),
                channel.getId(), articleItem.getContentType(),
                true, new DislikePopup.DislikeCallback() {

            @Override
            public void onSuccess() {
                // The isShowing check keeps repeated successes from stacking dialogs and timers,
                // and the isFinishing check avoids showing a dialog on a closing Activity.
                if (!((Activity) context).isFinishing() && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            if (!((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                            // Cancelling after the one-shot task lets this Timer's background
                            // thread stop instead of staying idle.
                            timer.cancel();
                        }
                    };
                    timer = new Timer();
                    timer.schedule(task, 1000);
                }
            }

            @Override
            public void onFailure(String error) {
                // The application context is used for the failure toast, so it does not depend on
                // this bar's context.
                ToastUtils.makeToast(MApplication.appContext, error, 2000.0f).display();
            }
        });
        dislikePopup.showPopupAt(dislikeLayout);
    }

    /**
     * Created by setData through createShareHelper; until then shareToWechat skips sharing.
     */
    private ShareActionListener shareHelper;

    /**
     * Looks for the platform named "Wechat" in the filtered list and shares only when that
     * platform, the share info and the listener all exist; otherwise the click does nothing after
     * the report.
     */
    private void shareToWechat() {

        ShareInfoBean shareInfo = this.shareInfo;
        Platform[] platList = getShareablePlatforms();
        Platform plat = null;
        for (Platform pl : platList) {
            String platName = pl.getName();
            if ("Wechat".equals(platName) &&
                    "Wechat".equals(platName)) {
                plat = pl;
                break;
            }
        }
        if (shareInfo != null && plat != null) {
            if (shareInfo != null && shareHelper != null) {
                // For share types 1, 2, 3, 5 or 7 the mode is set to 4, and other types keep their
                // mode; the local variable refers to the stored bean, so the change stays for
                // later shares.
                if (shareInfo.getType() == 7 || shareInfo.getType() == 1
                        || shareInfo.getType() == 2 || shareInfo.getType() == 3
                        || shareInfo.getType() == 5) {
                    shareInfo.setShareMode(4);
                }

                //分享到微信
                ShareUtils.getInstance().sharePlatform(context, plat, shareInfo, shareHelper);
            }
        }
    }


    /**
     * 获取可分享平台列表
     */
    private Platform[] getShareablePlatforms() {
        // Returns ShareSDK's platforms in their original order with only "QZone" removed; for
        // example Wechat, QZone, QQ becomes Wechat, QQ.
        Platform[] platList = ShareSDK.getPlatformList();
        List<Platform> plats = new ArrayList();
        for (int i = 0; i < platList.length; i++) {
            Platform plat = platList[i];
            String platName = plat.getName();
            if (platName.equals("QZone")) {
                continue;
            }
            plats.add(plat);

        }

        return plats.toArray(new Platform[plats.size()]);
    }

    /**
     * 创建分享回调
     */
    private ShareActionListener createShareHelper() {
        // label and iconResId are filled from newsId and contentType as given; success and cancel
        // are ignored, and only errors produce a toast.
        ShareItemInfo itemInfo = new ShareItemInfo();
        itemInfo.label = articleItem.newsId;
        itemInfo.iconResId = articleItem.contentType;
        shareHelper = new ShareActionListener(context, itemInfo) {
            @Override
            public void handleSuccess() {
            }

            @Override
            public void handleCancel() {
            }

            @Override
            public void showError(String error) {
                ToastUtils.makeToast(MApplication.appContext, error, 2000.0f).display();
            }
        };

        return shareHelper;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Syncing on detach means several toggles during one visit send at most one request
        // carrying the final state.
        super.onDetachedFromWindow();
        syncPraise();
    }

    /**
     * 点赞状态有变化时提交到服务端
     */
    public void syncPraise() {
        // Sends only when a state is known and differs from the stored one. For example, saved -1
        // followed by praise and cancel leaves 0, which sends a cancel; saved 6 followed by two
        // toggles returns to 6 and sends nothing.
        if (currentPraiseType != -1 && currentPraiseType != savedPraiseType) {
            //上报点赞信息
            ArticleRequestBody requestBody = null;
            // The two type arguments swap between the cases: a cancel passes 0 then 6, and a
            // praise passes 6 then 0.
            if (currentPraiseType == 0) {
                //取消点赞
                requestBody = new ArticleRequestBody(articleId, 0, 6,
                        DeviceUtil.getInstance().getInstallId(), UserInfoManager.getCurrentUser().getUserId());
            } else if (currentPraiseType == 6) {
                //点赞
                requestBody = new ArticleRequestBody(articleId, 6, 0,
                        DeviceUtil.getInstance().getInstallId(), UserInfoManager.getCurrentUser().getUserId());
            }

            ContentService.submitArticle(requestBody, new Observer<BaseResponse<String>>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(BaseResponse<String> response) {
                    // Only errorCode 0 stores the state locally, so the next visit restores it;
                    // errors and non-zero codes are silent and leave the database unchanged.
                    if (response.errorCode == 0) {
                        // currentPraiseType is read when the response arrives, not when the
                        // request was sent.
                        praiseBean.praiseType = currentPraiseType;
                        praiseDao.insertOrReplace(praiseBean);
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
     * 更新点赞数
     */
    private void updatePraiseCount(boolean isPraised) {
        // The default label counts as zero, so that branch shows "1". Otherwise the label is
        // parsed and moved by one; for example "5" becomes 6 on praise, and "1" on cancel reaches
        // 0 and returns to the default label.
        String praiseStr = praiseText.getText().toString().trim();
        String defaultPraiseStr = getResources().getString(R.string.emotion_praise);
        if (defaultPraiseStr.equals(praiseStr)) {
            praiseText.setText(1 + "");
        } else {
            int praiseNum = 0;
            try {
                praiseNum = Integer.parseInt(praiseStr);
                if (isPraised) {
                    praiseNum += 1;
                } else {
                    praiseNum -= 1;
                    if (praiseNum == 0) {
                        praiseText.setText(defaultPraiseStr);
                        return;
                    }
                }
                // Non-zero results go through StringUtil2.formatCount, and the next toggle parses
                // whatever text this produces.
                praiseText.setText(StringUtil2.formatCount(praiseNum));
            } catch (Exception e) {
                // A label that does not parse lands here; the text stays unchanged and the
                // exception is sent to Bugly as a caught exception.
                CrashReport.postCatchedException(new Throwable("dev ----- newsexpression parseInt cast exception"));
            }
        }
    }
}
