/*
 * Fills one guess row: two options with their coin totals, a bar that splits between them, and a
 * status area. How the row looks depends on the status code and on whether it sits in the full
 * list. setData first sets the fields common to every state: participant text, hot icon, title,
 * coin totals, progress, option labels, chosen marks and status name. It then branches on status 1
 * or 2, 3, or 4 to set colors, icons and which paid, refund and earnings panels show. Views are
 * bound in the constructor, so setData must only run after construction.
 */
package com.sohu.quicknews.guessModel.adapter.viewholder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.bean.GuessItemBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.viewHolders.BuryPointViewHolder;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.UITextView;

public class GuessItemViewHolder extends BuryPointViewHolder {
    @BindView(R.id.iv_guess_status)
    ImageView mIvGuessStatus;
    @BindView(R.id.tv_guess_status)
    TextView mTvGuessStatus;
    @BindView(R.id.tv_guess_join_now)
    TextView mTvGuessJoinNow;
    @BindView(R.id.iv_guess_hot_icon)
    ImageView mIvHotIcon;
    @BindView(R.id.tv_guess_title)
    TextView mTvGuessTitle;
    @BindView(R.id.tv_guess_left_coins)
    UITextView mTvGuessLeftCoins;
    @BindView(R.id.tv_guess_left_hubi)
    TextView mTvGuessLeftHubi;
    @BindView(R.id.tv_guess_right_coins)
    UITextView mTvGuessRightCoins;
    @BindView(R.id.tv_guess_right_hubi)
    TextView mTvGuessRightHubi;
    @BindView(R.id.option_progress)
    ProgressBar mOptionProgress;
    @BindView(R.id.tv_guess_left_option)
    TextView mTvGuessLeftOption;
    @BindView(R.id.iv_guess_left_choose)
    ImageView mIvGuessLeftChoose;
    @BindView(R.id.tv_guess_right_option)
    TextView mTvGuessRightOption;
    @BindView(R.id.iv_guess_right_choose)
    ImageView mIvGuessRightChoose;
    @BindView(R.id.tv_guess_paid_coins)
    UITextView mTvGuessPaidCoins;
    @BindView(R.id.tv_guess_hubi)
    TextView mTvGuessHubi;
    @BindView(R.id.ll_guess_paid)
    LinearLayout mLlGuessPaid;
    @BindView(R.id.tv_guess_paid_return)
    TextView mTvGuessPaidReturn;
    @BindView(R.id.ll_guess_paid_info)
    LinearLayout mLlGuessPaidInfo;
    @BindView(R.id.iv_guess_result_icon)
    ImageView mIvGuessResultIcon;
    @BindView(R.id.tv_guess_earnings)
    TextView mTvGuessEarnings;
    @BindView(R.id.tv_guess_result_coins)
    TextView mTvGuessResultCoins;
    @BindView(R.id.ll_guess_earnings)
    LinearLayout mLlGuessEarnings;

    /**
     * True when the row belongs to the full list of guesses; it decides whether the join count,
     * the personal paid panel and the result panel are shown.
     */
    private Boolean mIsAllGuess;

    /**
     * Status codes are compared with data.getStatus(); any other value skips all status-specific
     * styling and leaves the colors and visibility from the previous bind of this recycled holder.
     */
    private final int GUESS_STATUS_INPROGRESS = 1;
    private final int GUESS_STATUS_FINISHED = 2;
    private final int GUESS_STATUS_PUBLISHED = 3;
    private final int GUESS_STATUS_INVALID = 4;

    public GuessItemViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId, boolean isAllGuess) {
        // ButterKnife.bind has to come after super, which sets itemView; every @BindView field
        // stays null until it runs.
        super(inflater, parent, layoutId);
        mIsAllGuess = isAllGuess;
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    public void setData(GuessItemBean data) {
        // 参与人数
        if (data.getParticipantsCount() == 0) {
            // Zero participants shows a fixed string instead of a count.
            mTvGuessJoinNow.setText(R.string.guess_state_now);
        } else {
            mTvGuessJoinNow.setText(NumberUtils.formatWanCompact(data.getParticipantsCount()) + "人参与");
        }
        // 热门
        mIvHotIcon.setVisibility(data.getType() == 1 ? View.VISIBLE : View.GONE);
        // 标题
        mTvGuessTitle.setText(data.getTitle());
        // 0了之后不展示
        if (data.getOption1Coins() == 0) {
            // A zero total for option 1 hides both its number and its unit label; the else branch
            // must make them visible again because the holder is reused for other rows.
            mTvGuessLeftHubi.setVisibility(View.GONE);
            mTvGuessLeftCoins.setVisibility(View.GONE);
        } else {
            mTvGuessLeftHubi.setVisibility(View.VISIBLE);
            mTvGuessLeftCoins.setVisibility(View.VISIBLE);
            mTvGuessLeftCoins.setText(NumberUtils.formatWanCompact(data.getOption1Coins()));
        }
        // Same rule for option 2: zero hides its number and label, and the else branch shows them
        // again.
        if (data.getOption2Coins() == 0) {
            mTvGuessRightHubi.setVisibility(View.GONE);
            mTvGuessRightCoins.setVisibility(View.GONE);
        } else {
            mTvGuessRightHubi.setVisibility(View.VISIBLE);
            mTvGuessRightCoins.setVisibility(View.VISIBLE);
            mTvGuessRightCoins.setText(NumberUtils.formatWanCompact(data.getOption2Coins()));
        }

        // 进度条 两边都是0时，展示50
        int progress;
        // When both totals are zero the share would be 0/0, which is NaN as a double and would
        // cast to 0, so the bar is centered at 50 instead.
        if (data.getOption1Coins() == 0 && data.getOption2Coins() == 0) {
            progress = 50;
        } else {
            // Option 1's share of all coins as a percentage, computed in double; for example, 30
            // and 970 coins give 3.0.
            double progressDouble = (double) data.getOption1Coins() / (data.getOption1Coins() + data.getOption2Coins()) * 100;
            // Nonzero shares are clamped into 5 to 95 so the smaller side stays visible, while
            // exact 0 and 100 pass through: 3.0 becomes 5, 97.5 becomes 95, and 1000 against 0
            // stays 100.
            if (progressDouble > 0 && progressDouble < 5) {
                progress = 5;
            } else if (progressDouble > 95 && progressDouble < 100) {
                progress = 95;
            } else {
                // The cast truncates, so 49.9 becomes 49.
                progress = (int) progressDouble;
            }
        }
        mOptionProgress.setProgress(progress);

        // 选项
        mTvGuessLeftOption.setText(data.getOption1());
        mTvGuessRightOption.setText(data.getOption2());

        // 选择
        mIvGuessLeftChoose.setVisibility(data.isOption1Betted() ? View.VISIBLE : View.GONE);
        mIvGuessRightChoose.setVisibility(data.isOption2Betted() ? View.VISIBLE : View.GONE);

        // 开始竞猜  竞猜中
        mTvGuessStatus.setText(data.getStatusName());

        // In-progress and finished guesses share one look: red left side, blue right side, the
        // in-progress bar and no result panel. Only the status icon, its color and the join-count
        // rule differ between them.
        if (data.getStatus() == GUESS_STATUS_INPROGRESS || data.getStatus() == GUESS_STATUS_FINISHED) {
            if (data.getStatus() == GUESS_STATUS_INPROGRESS) {
                mIvGuessStatus.setImageResource(R.drawable.ic_bet_hot);
                mTvGuessStatus.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                // While betting is open the join count shows only in the full list.
                if (mIsAllGuess) {
                    mTvGuessJoinNow.setVisibility(View.VISIBLE);
                } else {
                    mTvGuessJoinNow.setVisibility(View.GONE);
                }
            } else if (data.getStatus() == GUESS_STATUS_FINISHED) {
                mIvGuessStatus.setImageResource(R.drawable.ic_bet_trophy);
                mTvGuessStatus.setTextColor(InfoNewsSkinManager.getColor(R.color.Gray3));
                // Only the full list sets the join count here, hiding it when nobody took part.
                if (mIsAllGuess) {
                    if (data.getParticipantsCount() == 0) {
                        mTvGuessJoinNow.setVisibility(View.GONE);
                    } else {
                        mTvGuessJoinNow.setVisibility(View.VISIBLE);
                    }
                }
            }
            mTvGuessTitle.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            mLlGuessEarnings.setVisibility(View.GONE);
            mIvGuessResultIcon.setVisibility(View.GONE);
            // The full list hides the personal paid panel; otherwise it shows the amount this user
            // bet and hides the refund text.
            if (mIsAllGuess) {
                mLlGuessPaidInfo.setVisibility(View.GONE);
            } else {
                mLlGuessPaidInfo.setVisibility(View.VISIBLE);
                mLlGuessPaid.setVisibility(View.VISIBLE);
                mTvGuessPaidReturn.setVisibility(View.GONE);
                mTvGuessPaidCoins.setText(NumberUtils.formatWanCompact(data.getPersonalBetCoins()));
            }
            mTvGuessLeftOption.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
            mTvGuessLeftCoins.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
            mTvGuessLeftHubi.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
            DrawableUtils.tintDrawable(mIvGuessLeftChoose, InfoNewsSkinManager.getDrawable(R.drawable.ic_chose), InfoNewsSkinManager.getColor(R.color.cl_red1));
            mTvGuessRightOption.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_blue1));
            mTvGuessRightCoins.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_blue1));
            mTvGuessRightHubi.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_blue1));
            DrawableUtils.tintDrawable(mIvGuessRightChoose, InfoNewsSkinManager.getDrawable(R.drawable.ic_chose), InfoNewsSkinManager.getColor(R.color.cl_blue1));
            mOptionProgress.setProgressDrawable(InfoNewsSkinManager.getDrawable(R.drawable.guess_progressbar_inprogress));
        } else if (data.getStatus() == GUESS_STATUS_PUBLISHED) {
            mIvGuessStatus.setImageResource(R.drawable.ic_bet_trophy);
            mTvGuessStatus.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_101115));
            mTvGuessTitle.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            mLlGuessPaidInfo.setVisibility(View.GONE);
            if (mIsAllGuess) {
                mIvGuessResultIcon.setVisibility(View.GONE);
                mLlGuessEarnings.setVisibility(View.GONE);
                if (data.getParticipantsCount() == 0) {
                    mTvGuessJoinNow.setVisibility(View.GONE);
                } else {
                    mTvGuessJoinNow.setVisibility(View.VISIBLE);
                }
            } else {
                mIvGuessResultIcon.setVisibility(View.VISIBLE);
                mLlGuessEarnings.setVisibility(View.VISIBLE);
                mTvGuessJoinNow.setVisibility(View.GONE);
            }
            // A win prefixes "+" and uses orange; otherwise "-" and the secondary text color. The
            // sign comes from this branch, not from the value of getPersonalResultCoins.
            if (data.isWinner()) {
                mIvGuessResultIcon.setImageResource(R.drawable.img_bet_win);
                mLlGuessEarnings.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.bg_item_task_sign_unsign));
                mTvGuessEarnings.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_orange1));
                mTvGuessResultCoins.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_orange1));
                mTvGuessHubi.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_orange1));
                mTvGuessResultCoins.setText("+" + NumberUtils.formatWanCompact(data.getPersonalResultCoins()));
            } else {
                mIvGuessResultIcon.setImageResource(R.drawable.img_bet_lose);
                mLlGuessEarnings.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.item_article_lastsee_bg));
                mTvGuessEarnings.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
                mTvGuessResultCoins.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
                mTvGuessHubi.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
                mTvGuessResultCoins.setText("-" + NumberUtils.formatWanCompact(data.getPersonalResultCoins()));
            }
            // The side whose index equals the result index keeps its color and the other side is
            // greyed. If the result matches neither index, the bar drawable, colors and tints stay
            // as the previous bind left them.
            if (data.getResultIndex() == data.getOption1Index()) {
                mOptionProgress.setProgressDrawable(InfoNewsSkinManager.getDrawable(R.drawable.guess_progressbar_published_win));
                mTvGuessLeftOption.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
                mTvGuessLeftCoins.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
                mTvGuessLeftHubi.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
                mTvGuessRightOption.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                mTvGuessRightCoins.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                mTvGuessRightHubi.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                DrawableUtils.tintDrawable(mIvGuessLeftChoose, InfoNewsSkinManager.getDrawable(R.drawable.ic_chose), InfoNewsSkinManager.getColor(R.color.cl_red1));
                DrawableUtils.tintDrawable(mIvGuessRightChoose, InfoNewsSkinManager.getDrawable(R.drawable.ic_chose), InfoNewsSkinManager.getColor(R.color.cl_B2B4B8));
            } else if (data.getResultIndex() == data.getOption2Index()) {
                mOptionProgress.setProgressDrawable(InfoNewsSkinManager.getDrawable(R.drawable.guess_progressbar_published_lose));
                mTvGuessLeftOption.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                mTvGuessLeftCoins.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                mTvGuessLeftHubi.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                mTvGuessRightOption.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_blue1));
                mTvGuessRightCoins.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_blue1));
                mTvGuessRightHubi.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_blue1));
                DrawableUtils.tintDrawable(mIvGuessLeftChoose, InfoNewsSkinManager.getDrawable(R.drawable.ic_chose), InfoNewsSkinManager.getColor(R.color.cl_B2B4B8));
                DrawableUtils.tintDrawable(mIvGuessRightChoose, InfoNewsSkinManager.getDrawable(R.drawable.ic_chose), InfoNewsSkinManager.getColor(R.color.cl_blue1));
            }
        } else if (data.getStatus() == GUESS_STATUS_INVALID) {
            mIvGuessStatus.setImageResource(R.drawable.ic_bet_trophy);
            mTvGuessStatus.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
            mTvGuessTitle.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
            mOptionProgress.setProgressDrawable(InfoNewsSkinManager.getDrawable(R.drawable.guess_progressbar_invalid));
            mLlGuessPaidInfo.setVisibility(View.VISIBLE);
            mLlGuessPaid.setVisibility(View.GONE);
            mTvGuessPaidReturn.setVisibility(View.VISIBLE);
            mIvGuessResultIcon.setVisibility(View.GONE);
            mLlGuessEarnings.setVisibility(View.GONE);
            mTvGuessJoinNow.setVisibility(View.GONE);
            mTvGuessLeftOption.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
            mTvGuessLeftCoins.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
            mTvGuessLeftHubi.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
            mTvGuessRightOption.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
            mTvGuessRightCoins.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
            mTvGuessRightHubi.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
            DrawableUtils.tintDrawable(mIvGuessLeftChoose, InfoNewsSkinManager.getDrawable(R.drawable.ic_chose), InfoNewsSkinManager.getColor(R.color.cl_B2B4B8));
            DrawableUtils.tintDrawable(mIvGuessRightChoose, InfoNewsSkinManager.getDrawable(R.drawable.ic_chose), InfoNewsSkinManager.getColor(R.color.cl_B2B4B8));
        }
    }
}
