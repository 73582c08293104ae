/*
 * Lets a reader tip an article's author with coins from the reader's own gold balance, through a
 * tap target and a running total line. Taps are batched: each tap deducts the per-tap amount from
 * the cached balance, grows pendingCoins and restarts a one-second timer. When the timer fires,
 * submitReward sends the batch and reportReward logs the value the server returns. A tap while
 * logged out opens the login page and sets waitingForLogin, which onResume later resolves through
 * retryPendingReward as a single-tap reward. bind must run before taps count, since it sets
 * perClickCoins and the data that applyReward updates.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.bean.request.DoRewardRequest;
import com.sohu.businesslibrary.articleModel.net.ArticleNetworkManager;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.businesslibrary.commonLib.widget.RewardNumAnimationView;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.BaseViewHolder;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.uilib.widget.dialog.UINormalDialog;

import io.reactivex.disposables.Disposable;

/**
 * 功能： 阅读激励
 */
public class ArticleRewardViewHolder extends BaseViewHolder<ArticleRewardViewHolder.ArticleRewardData> {

    private final LinearLayout rewardCoinsLayout;
    private final TextView rewardCoinsText;
    private final TextView rewardContentText;

    /**
     * Coins spent per tap, read from preferences in bind; it stays zero until bind runs.
     */
    private int perClickCoins;

    /**
     * Created on the first successful tap and reused after that; it shows the batched amount and
     * is dismissed when the balance runs short.
     */
    private RewardNumAnimationView animationView;
    /**
     * Kept so showInsufficientDialog can skip building a second dialog while one is still showing.
     */
    private UINormalDialog rewardDialog;
    private final ResourceBean resource;
    /**
     * Coins tapped since the last submission. They are already deducted from the cached balance
     * but not yet sent, and only submitReward(-1) resets this to zero.
     */
    private long pendingCoins = 0;

    /**
     * Runs on the looper of the thread that created the holder and receives the delayed flush
     * message posted by onRewardClick.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 100 is the one-second flush timer; -1 tells submitReward to send
            // pendingCoins rather than a fixed amount.
            if (msg.what == 100) {    //去上传积分
                submitReward(-1);
            }
        }
    };

    public ArticleRewardViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, ResourceBean resourceBean) {
        super(inflater, parent, R.layout.item_article_reword);
        resource = resourceBean;

        rewardCoinsLayout = itemView.findViewById(R.id.ll_reward_coins);
        rewardCoinsText = itemView.findViewById(R.id.tv_reward_coins);
        rewardContentText = itemView.findViewById(R.id.tv_reword_content);

        // The total is copied only when data is already set; bind replaces data later and reads
        // the total from it.
        if (resourceBean != null && resourceBean.getArticleBean() != null && resourceBean.getArticleBean().getTotalRewardCoins() >= 0) {
            long totalRewardCoins = resourceBean.getArticleBean().getTotalRewardCoins();
            if (data != null) {
                data.setTotalCoins(totalRewardCoins);
            }
        }
        rewardCoinsLayout.setOnClickListener(this::onRewardClick);
    }

    /**
     * A loginRewardNum above -1 is sent as it is, for example 60 after a login retry. -1 sends
     * pendingCoins and clears it, so three batched taps of 60 go out as one request of 180. If the
     * resource, article or author is missing, it returns before pendingCoins is touched.
     */
    private void submitReward(long loginRewardNum) {
        if (resource == null
                || resource.getArticleBean() == null
                || resource.getArticleBean().getAuthorInfo() == null) {
            return;
        }
        rewardCoinsLayout.setEnabled(false);
        DoRewardRequest request = new DoRewardRequest();
        if (loginRewardNum > -1) {
            request.setRewardCoins((int) loginRewardNum);
        } else {
            request.setRewardCoins((int) pendingCoins);
            pendingCoins = 0;
        }
        request.setAuthorId(resource.getArticleBean().getAuthorInfo().getId());
        request.setContentCode(resource.getCode());
        // The article type comes from data, and 5 is sent when no data is bound.
        request.setArticleType(data == null ? 5 : data.getArticleType());
        ArticleNetworkManager.doReward(request).subscribe(new BaseResponseSubscriberX<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(Long reward) {
                // The returned value, not the amount requested, is what gets reported.
                reportReward(reward);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, @Nullable Throwable e) {

            }

        });
        rewardCoinsLayout.setEnabled(true);
    }

    /**
     * Formats article_reward_num with the total and colours it in three spans. The first five
     * characters get the level-3 colour, the digits get level-1, and the rest gets level-3. For a
     * total of 120 the digits span characters 5 to 8. This relies on the formatted string putting
     * the number right after a five-character prefix.
     */
    private void showTotalReward(long totalRewardCoins) {
        String rewardText = String.format(itemView.getContext().getResources().getString(R.string.article_reward_num), "" + totalRewardCoins);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(itemView.getContext().getResources().getString(R.string.article_reward_num), "" + totalRewardCoins));
        ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level3));
        ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        spannableStringBuilder.setSpan(grayColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(blackColorSpan, 5, 5 + String.valueOf(totalRewardCoins).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(grayColorSpan, 5 + String.valueOf(totalRewardCoins).length(), rewardText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rewardContentText.setText(spannableStringBuilder);
    }

    /**
     * Deducts rewardCoins from the cached gold, adds it to the article total, redraws the total
     * line and posts an event with the new total. Nothing happens when data is null or the balance
     * is below rewardCoins. Example: gold 200, reward 60 and total 300 leave gold 140 and total
     * 360.
     */
    private void applyReward(long rewardCoins) {
        if (data == null) {
            return;
        }
        long gold = UserInfoManager.getUserInfo().getGold();
        if (gold >= rewardCoins) {
            UserInfoManager.getUserInfo().setGold((int) (gold - rewardCoins));
            long articleTotalRewardCoins = data.getTotalCoins() + rewardCoins;
            showTotalReward(articleTotalRewardCoins);
            data.setTotalCoins(articleTotalRewardCoins);
            // Event type 1006 carries the new total and, when known, the article code on RxBus for
            // other subscribers.
            BaseEvent baseEvent = new BaseEvent();
            baseEvent.eventType = 1006;
            Bundle bundle = new Bundle();
            bundle.putLong("data_article_num", articleTotalRewardCoins);
            if (resource != null && resource.getArticleBean() != null && resource.getArticleBean().getCode() != null) {
                bundle.putString("data_article_code", resource.getArticleBean().getCode());
            }
            baseEvent.payload = bundle;
            RxBus.getInstance().post(baseEvent);
        }
    }

    /**
     * A logged-out tap disables the button and opens the login route; retryPendingReward finishes
     * the job on resume.
     */
    private void onRewardClick(View v) {
        if (!UserInfoManager.isLoggedIn()) {
            waitingForLogin = true;
            rewardCoinsLayout.setEnabled(false);
            Actions.build("infonews://sohu.com/native/login")
                    .withContext(itemView.getContext())
                    .navigationWithoutResult();
            return;
        }

        // Cancels the pending flush, so the one-second wait restarts from this tap.
        handler.removeMessages(100);
        int gold = UserInfoManager.getUserInfo().getGold();
        // With too little gold, the animation closes and the dialog shows the remaining balance.
        // Any taps already batched are sent at once, because their coins were already deducted
        // locally.
        if (gold < perClickCoins) {
            if (animationView != null) {
                animationView.dismiss();
            }
            showInsufficientDialog(itemView.getContext(), gold);
            if (pendingCoins > 0) {
                submitReward(-1);
            }
            return;
        }
        // With 60 per tap, three quick taps make pendingCoins 60, 120 and 180, and the animation
        // shows each running sum.
        pendingCoins += perClickCoins;
        if (animationView == null) {
            animationView = new RewardNumAnimationView((Activity) itemView.getContext(), 1);
        }
        animationView.show(pendingCoins);
        applyReward(perClickCoins);
        // If no further tap arrives within 1000 ms, the handler sends the batch.
        handler.sendEmptyMessageDelayed(100, 1000);
    }

    /**
     * Returns early while an earlier dialog is still showing, so repeated short taps do not stack
     * dialogs.
     */
    private void showInsufficientDialog(Context context, long remainCoins) {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            return;
        }
        rewardDialog = new UINormalDialog.Builder(context)
                .setTitleResource(R.string.article_reward_fail)
                .setContentWithGravity(String.format(context.getResources().getString(R.string.article_reward_remain), String.valueOf(remainCoins)), 1)
                .setSingleBtnResId(R.string.i_konw, true, Dialog::dismiss)
                .build();
        rewardDialog.show();
    }

    /**
     * Logs the reward with the returned amount, the article title and the author id. "s" is 1 when
     * the amount exceeds one tap (180 against 60 per tap) and 0 for a single tap.
     */
    private void reportReward(long rewardNum) {
        if (resource == null
                || resource.getArticleBean() == null
                || resource.getArticleBean().getAuthorInfo() == null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("s", rewardNum > perClickCoins ? 1 : 0);
        jsonObject.addProperty("num", rewardNum);
        jsonObject.addProperty("title", resource.getArticleBean().getTitle());
        jsonObject.addProperty("author_id", resource.getArticleBean().getAuthorInfo().getId());
        String articleId = resource.getArticleBean().getId();
        String extra = BuryUtil.buildResourceJsonFull(resource, articleId, jsonObject);
        DataAnalysisUtil.sendEventExt("9616", DataAnalysisUtil.createBuryPoint("content", "0", "0", position), extra);

    }

    /**
     * Set by a logged-out tap and cleared by the next retryPendingReward call, so each login wait
     * is handled once.
     */
    private boolean waitingForLogin = false;

    /**
     * After login, rewards exactly one tap. It checks the balance, shows the animation, deducts
     * locally and submits perClickCoins directly, bypassing the batch timer. If the user is still
     * logged out, nothing is sent and only the button is re-enabled.
     */
    public void retryPendingReward() {
        if (waitingForLogin) {
            waitingForLogin = false;
            if (UserInfoManager.isLoggedIn()) {
                int gold = UserInfoManager.getUserInfo().getGold();
                if (gold < perClickCoins) {
                    rewardCoinsLayout.setEnabled(true);
                    showInsufficientDialog(itemView.getContext(), gold);
                } else {
                    if (animationView == null) {
                        animationView = new RewardNumAnimationView((Activity) itemView.getContext(), 1);
                    }
                    animationView.show(perClickCoins);
                    applyReward(perClickCoins);
                    submitReward(perClickCoins);
                }
            }
            // Re-enables the button in every branch once the login wait ends.
            rewardCoinsLayout.setEnabled(true);
        }
    }

    @Override
    public void bind(ArticleRewardData articleRewardData) {
        data = articleRewardData;
        if (data == null) {
            return;
        }
        long articleTotalRewardCoins = data.getTotalCoins();
        // The per-tap amount comes from preferences, with 60 as the default.
        perClickCoins = BusinessPrefs.getRewardCoinsPerClick(60);
        rewardCoinsText.setText(String.format(itemView.getContext().getResources().getString(R.string.article_reward_num_unit), "" + perClickCoins));

        // A zero or negative total shows the plain article_reward prompt instead of the coloured
        // total.
        if (articleTotalRewardCoins > 0) {
            showTotalReward(articleTotalRewardCoins);
        } else {
            rewardContentText.setText(itemView.getContext().getResources().getString(R.string.article_reward));
        }
    }

    /**
     * A login opened from onRewardClick returns to this screen, so the pending retry is resolved
     * on resume.
     */
    public void onResume() {
        retryPendingReward();
    }

    /**
     * Per-article state: totalCoins is the displayed running total that applyReward grows, and
     * articleType is sent with each reward request.
     */
    public static class ArticleRewardData {
        private long totalCoins;
        private int articleType;

        public long getTotalCoins() {
            return totalCoins;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setTotalCoins(long totalCoins) {
            this.totalCoins = totalCoins;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }
    }
}
