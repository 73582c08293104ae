/*
 * Shows one guess topic with two options. A bind sets the subtitle and applies the style for its
 * content type. It then shows either two vote buttons or, once joined, a split progress bar with
 * percentages, and finally refreshes the header list. Tapping an option sends a vote for the
 * logged-in user and a report event. A successful response either redraws this holder or, if the
 * holder has since been bound to another article, only records the result on the voted bean. The
 * bound bean, the content type and the list type are shared by binding, voting and reporting.
 */
package com.sohu.quicknews.guessModel.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseArticleItemViewHolder;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.guessModel.bean.GuessArticleBean;
import com.sohu.quicknews.guessModel.bean.GuessBody;
import com.sohu.quicknews.guessModel.bean.TopicOption;
import com.sohu.quicknews.guessModel.bean.TopicResponseBody;
import com.sohu.quicknews.guessModel.remote.GuessRepository;
import com.sohu.quicknews.guessModel.widget.HeaderList;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GuessTopicViewHolder extends BaseArticleItemViewHolder {

    private Context context3;
    @BindView(R.id.guess_header)
    LinearLayout rootView;
    @BindView(R.id.topic_title)
    TextView articleTitle;
    @BindView(R.id.topic_sub_title)
    TextView subTitle;

    @BindView(R.id.guess_option_layout)
    FrameLayout guessLayout;
    @BindView(R.id.option_left)
    TextView leftOption;
    @BindView(R.id.option_right)
    TextView rightOption;

    @BindView(R.id.guess_pro_layout)
    LinearLayout guessProLayout;

    @BindView(R.id.tv_left_desc)
    TextView leftDescTv;
    @BindView(R.id.tv_right_desc)
    TextView rightDescTv;
    @BindView(R.id.tv_left_pro)
    TextView leftProTv;
    @BindView(R.id.tv_right_pro)
    TextView rightProTv;
    @BindView(R.id.option_progress)
    ProgressBar progressBar;

    @BindView(R.id.tv_go_see)
    TextView goIntoTv;
    @BindView(R.id.header_list_view)
    HeaderList headerList;
    @BindView(R.id.ll_content_container)
    LinearLayout contentContainterLl;
    /**
     * Background the container had at inflation. It is put back on recycled views that carried a
     * voted left or right background.
     */
    private Drawable defaultContainerBg;

    /**
     * Bean last bound; vote results are drawn against it, and updateProgress reads its option
     * texts.
     */
    private GuessArticleBean article;
    public String newsId;

    /**
     * Style switch: nonzero values set the item background and the voted container backgrounds,
     * and 1 also adds a top margin. It also picks the reported module.
     */
    private int contentType;
    /**
     * Only read by reportVote, and only when contentType is 0.
     */
    private int listType;

    private static final String TAG = "buxq";

    public GuessTopicViewHolder(Context context, ViewGroup parent, int type, int listType) {
        super(LayoutInflater.from(context), parent, R.layout.item_guess_topic_layout);
        context3 = context;
        ButterKnife.bind(this, itemView);
        // Read right after binding views, before any bind can replace the background.
        defaultContainerBg = contentContainterLl.getBackground();
        contentType = type;
        this.listType = listType;
    }

    public void bindArticle(final GuessArticleBean guessArticleBean, int position) {

        article = guessArticleBean;
        newsId = guessArticleBean.newsId;
        if (subTitle != null) {
            subTitle.setLineSpacing(0, 1.2f);
            // An empty title leaves the text the view already had.
            if (!TextUtils.isEmpty(guessArticleBean.title)) {
                subTitle.setText(guessArticleBean.title);
            }
        }

        if (contentType != 0) {
            if (contentType == 1) {
                itemView.setBackgroundColor(SkinResources.getColor(R.color.cl_bg_normal));
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) contentContainterLl.getLayoutParams();
                // The margin is set on the existing layout params object: 16 dp converted to
                // pixels.
                params1.topMargin = DensityUtils.dp2px(16.0F);
            } else if (contentType == 2) {
                itemView.setBackgroundColor(SkinResources.getColor(R.color.cl_bg_normal));
            }
        }
        final List<TopicOption> options = guessArticleBean.topicOptions;
        // isjoin 0 means not yet voted, so the vote buttons show; any other value shows the result
        // bar.
        if (guessArticleBean.isjoin == 0) {
            guessLayout.setVisibility(View.VISIBLE);
            guessProLayout.setVisibility(View.GONE);
            if (contentType != 0) {
                // Restores the default background that a recycled holder may have swapped for a
                // voted one.
                contentContainterLl.setBackground(defaultContainerBg);
            }

            // When options is non-null it must hold at least two entries, since indexes 0 and 1
            // are read.
            if (options != null) {
                String leftOptionContent = formatOption(options.get(0).optionContent);
                // Formatted text is cut to six characters. A two-character option such as "AB"
                // becomes "A B", three characters, and is kept whole.
                if (leftOptionContent.length() > 6) {
                    leftOptionContent = leftOptionContent.substring(0, 6);
                }
                leftOption.setText(leftOptionContent);

                String rightOptionContent = formatOption(options.get(1).optionContent);
                if (rightOptionContent.length() > 6) {
                    rightOptionContent = rightOptionContent.substring(0, 6);
                }
                rightOption.setText(rightOptionContent);

                // The click handlers capture this bind's bean and options, so a tap votes for the
                // article bound at that time. reportVote runs after submitVote even when
                // submitVote returned early for a logged-out user.
                SingleClickHelper.click(leftOption, new SingleClickHelper.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitVote(guessArticleBean.newsId, options.get(0).id);
                        reportVote(guessArticleBean.newsId, options.get(0).id);
                    }
                });


                SingleClickHelper.click(rightOption, new SingleClickHelper.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitVote(guessArticleBean.newsId, options.get(1).id);
                        reportVote(guessArticleBean.newsId, options.get(1).id);

                    }
                });
            }
        } else {
            guessLayout.setVisibility(View.GONE);
            guessProLayout.setVisibility(View.VISIBLE);

            // Results are drawn only for exactly two options; otherwise the result layout keeps
            // whatever it held.
            if (options != null && options.size() == 2) {
                TopicOption po = options.get(0);
                // Left share in whole percent, truncated: 30 and 70 participants give 30, and 1
                // and 2 give 33. With both counts 0 the double division is NaN, and the int cast
                // yields 0.
                int leftP = (int) ((po.participants * 100.0) / ((double) (po.participants + options.get(1).participants)));
                // The left side is highlighted only when the first option is joined; any other
                // case highlights the right.
                boolean leftJoin = po.isJoin == 1 ? true : false;

                if (leftJoin) {
                    leftDescTv.setText("\u201c" + options.get(0).optionContent + "\u201d");
                    rightDescTv.setText(options.get(1).optionContent);
                } else {
                    leftDescTv.setText(options.get(0).optionContent);
                    rightDescTv.setText("\u201c" + options.get(1).optionContent + "\u201d");
                }
                updateProgress(leftP, leftJoin);
                if (contentType != 0) {
                    if (po.isJoin == 1) {
                        contentContainterLl.setBackground(context3.getResources().getDrawable(R.drawable.guess_list_item_left_bg));
                    } else {
                        contentContainterLl.setBackground(context3.getResources().getDrawable(R.drawable.guess_list_item_right_bg));
                    }
                }
            }
        }

        // Runs in both branches, so the header pictures and message are refreshed on every bind.
        headerList.setHeaderList(guessArticleBean.pics, guessArticleBean.consumeMessage);
    }

    // Reports the vote together with the module the item is shown in
    private void reportVote(String newsId, String optionid) {

        // Module code: contentType 1 gives 1 and contentType 2 gives 4. With contentType 0,
        // listType 0 gives 2 and listType 2 gives 3. Any other combination stays -1 and is sent as
        // 0, for example contentType 0 with listType 1.
        int customModul = -1;

        if (contentType != 0) {
            if (contentType == 1) {
                customModul = 1;
            } else if (contentType == 2) {
                customModul = 4;
            }
        } else {
            if (listType == 0) {
                customModul = 2;
            } else if(2 == listType) {
                customModul = 3;
            }
        }
        customModul = (customModul == -1) ? (0) : customModul;

        // Event 22 carries the option id and the module code as its string extras.
        ReportUtil.getInstance().reportDyncElement(22, newsId, null, new String[]{optionid, String.valueOf(customModul)});
    }

    private void submitVote(String newsId, String optionId) {

        // A logged-out user is sent to the page with route id 37 with a default login tip, and no
        // request is made.
        if (!UserInfoManager.isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putString("loginTipsType", "loginTipsDefault");
            UriRouter.openPageWithBundle(context3, 37, bundle);
            return;
        }
        // Captures the bean at tap time, because by the time the response arrives the holder may
        // be showing another article.
        final GuessArticleBean votedArticle = article;
        GuessRepository.participateTopic(
                new GuessBody(newsId, optionId, UserInfoManager.getCurrentUser().getUserId(), UserInfoManager.getCurrentUser().getAppSessionToken()))
                .subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object response) {
                handleResponse((BaseResponse) response);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the server error toast and changes no views.
                ToastUtils.makeToast(context3, R.string.msg_server_error, 2000.0F).display();
            }

            public void handleResponse(BaseResponse<TopicResponseBody> response) {
                LogUtil.error(TAG, " response = " + response.errorCode);
                // A nonzero errorCode is dropped silently. On success, if the same bean is still
                // bound the views are redrawn; otherwise the result is only stored on the voted
                // bean, so its next bind shows it.
                if (response.errorCode == 0) {
                    //显示投票情况
                    if (votedArticle == article) {
                        showVoteResult(response.data);
                    } else {
                        applyVote(votedArticle, response.data);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void showVoteResult(TopicResponseBody body) {
        LogUtil.error(TAG, "参与话题成功");
        //显示投票情况
        guessLayout.setVisibility(View.GONE);
        // The layout switches before the stats are checked, so bad stats leave the result layout
        // showing its previous values.
        guessProLayout.setVisibility(View.VISIBLE);
        TopicResponseBody.OptionStat[] stats = body.optionStat;
        if (stats == null || stats.length != 2) {
            LogUtil.error(TAG, "参与话题返回数据异常");
            return;
        } else {
            TopicResponseBody.OptionStat left = stats[0];
            TopicResponseBody.OptionStat right = stats[1];

            // Example: counts 30 and 10 give 3000.0 / 40 = 75. If both counts are 0 the result is
            // NaN, which the cast turns into 0.
            final int leftPro = (int) (left.count * 100.0 / (left.count + right.count));
            // Marks the bean as voted so a later bind shows results. The per-option participant
            // counts and join flags are updated from the stats.
            applyVote(article, body);
            boolean leftJoin = false;
            // Left is highlighted only when the user's chosen option id equals the left id; a null
            // or any other id highlights right.
            if (body.userSelectOption != null && body.userSelectOption.equals(left.optionId)) {
                leftJoin = true;
            } else {
                leftJoin = false;
            }
            updateProgress(leftPro, leftJoin);
        }
    }

    private void updateProgress(final int leftPro, boolean leftJoin) {
        LogUtil.error(TAG, "leftPro = " + leftPro);
        // The bar holds the left share and the right share is its complement, so 75 shows 75% and
        // 25%.
        progressBar.setProgress(leftPro);
        leftProTv.setText(leftPro + "%");
        rightProTv.setText((100 - leftPro) + "%");

        // Reads the current bean's options, which must hold at least two entries.
        String leftOptionContent = formatOption(article.topicOptions.get(0).optionContent);
        if (leftOptionContent.length() > 6) {
            leftOptionContent = leftOptionContent.substring(0, 6);
        }

        String rightOptionContent = formatOption(article.topicOptions.get(1).optionContent);
        if (rightOptionContent.length() > 6) {
            rightOptionContent = rightOptionContent.substring(0, 6);
        }

        if (leftJoin) {
            //左边参与
            if (contentType != 0) {
                contentContainterLl.setBackground(context3.getResources().getDrawable(R.drawable.guess_list_item_left_bg));
            }

            // The chosen side stays opaque and the other side is dimmed to 40%.
            leftProTv.setAlpha(1.0f);
            leftDescTv.setAlpha(1.0f);
            rightProTv.setAlpha(0.4f);
            rightDescTv.setAlpha(0.4f);

            leftDescTv.setText("\u201c" + leftOptionContent + "\u201d");
            rightDescTv.setText(rightOptionContent);
            Drawable top = context3.getResources().getDrawable(R.drawable.icon_topic_select_red);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set to its size
            // or nothing is drawn.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            leftDescTv.setCompoundDrawables(top, null, null, null);
            // The other side's icon is cleared, since a recycled view may still carry it.
            rightDescTv.setCompoundDrawables(null, null, null, null);
        } else {
            if (contentType != 0) {
                contentContainterLl.setBackground(context3.getResources().getDrawable(R.drawable.guess_list_item_right_bg));
            }

            //右边参与
            leftProTv.setAlpha(0.4f);
            leftDescTv.setAlpha(0.4f);
            rightProTv.setAlpha(1.0f);
            rightDescTv.setAlpha(1.0f);

            leftDescTv.setText(leftOptionContent);
            rightDescTv.setText("\u201c" + rightOptionContent + "\u201d");
            Drawable top = context3.getResources().getDrawable(R.drawable.icon_topic_select_blue);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());

            leftDescTv.setCompoundDrawables(null, null, null, null);
            rightDescTv.setCompoundDrawables(top, null, null, null);
        }
    }

    // Records the vote on the bean so a later bind shows the same result
    private void applyVote(GuessArticleBean bean, TopicResponseBody body) {
        TopicResponseBody.OptionStat[] stats = body.optionStat;
        // Invalid stats leave the bean untouched.
        if (stats == null || stats.length != 2) {
            return;
        }
        // The bean is marked joined even if the option list below does not match the two stats.
        bean.isjoin = 1;
        if (bean.topicOptions == null || bean.topicOptions.size() != stats.length) {
            return;
        }
        // Stats and options are paired by index. Each option takes its stat's count and is marked
        // joined only when its id matches the user's selection.
        for (int i = 0; i < stats.length; i++) {
            TopicOption option = bean.topicOptions.get(i);
            option.participants = (int) stats[i].count;
            option.isJoin = (body.userSelectOption != null && body.userSelectOption.equals(stats[i].optionId)) ? 1 : 0;
        }
    }

    // Puts a space between the two characters of a two-character option
    private String formatOption(String option) {
        // Null or empty options become an empty string, so the callers' length checks never see
        // null.
        if (TextUtils.isEmpty(option)) {
            return "";
        }
        if (option.length() == 2) {
            return option.substring(0, 1) + " " + option.substring(1, 2);
        }
        return option;
    }

    /**
     * Entry point when the holder sits in a general article list. The outer title is set first and
     * is replaced by the topic's own title if that title is non-empty.
     */
    @Override
    public void bindItem(ArticleItemBean articleItemBean, int position, boolean forCamera) {

        if (subTitle != null) {
            subTitle.setText(articleItemBean.title);
            subTitle.setLineSpacing(0, 1.2f);
        }
        if (articleItemBean.topicinfo != null) {
            // Copies the outer news id into the topic bean, so votes and reports use the article's
            // id.
            articleItemBean.topicinfo.newsId = articleItemBean.newsId;
            bindArticle(articleItemBean.topicinfo, position);
        }
    }

    @Override
    protected void initViews() {

    }
}
