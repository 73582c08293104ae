/*
 * Looks up each child view of a guess item layout by resource id and stores it in the matching
 * field of a GuessItemViewHolder, then clears those fields again in unbind. The constructor does
 * every lookup at once against the given root view, and unbind undoes them through the saved
 * holder reference. The binding works once only: after unbind has run, the holder reference is
 * gone and a second call fails.
 */
package com.sohu.quicknews.guessModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UITextView;

public class GuessItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It is set in the constructor and nulled by unbind, which
   * is how a repeated unbind is detected.
   */
  private GuessItemViewHolder target;

  /**
   * Every lookup here is required. If the layout under source lacks one of these ids, or the view
   * there has another type, the Butter Knife helper throws instead of leaving the field null, so
   * the layout and the holder fields must be changed together. The quoted field text is used only
   * in that error message.
   */
  public GuessItemViewHolder_ViewBinding(GuessItemViewHolder target, View source) {
    this.target = target;

    target.mIvGuessStatus = Utils.findRequiredViewAsType(source, R.id.iv_guess_status, "field 'mIvGuessStatus'", ImageView.class);
    target.mTvGuessStatus = Utils.findRequiredViewAsType(source, R.id.tv_guess_status, "field 'mTvGuessStatus'", TextView.class);
    target.mIvHotIcon = Utils.findRequiredViewAsType(source, R.id.iv_guess_hot_icon, "field 'mIvHotIcon'", ImageView.class);
    target.mLlGuessEarnings = Utils.findRequiredViewAsType(source, R.id.ll_guess_earnings, "field 'mLlGuessEarnings'", LinearLayout.class);
    target.mTvGuessEarnings = Utils.findRequiredViewAsType(source, R.id.tv_guess_earnings, "field 'mTvGuessEarnings'", TextView.class);
    target.mTvGuessResultCoins = Utils.findRequiredViewAsType(source, R.id.tv_guess_result_coins, "field 'mTvGuessResultCoins'", TextView.class);
    target.mTvGuessHubi = Utils.findRequiredViewAsType(source, R.id.tv_guess_hubi, "field 'mTvGuessHubi'", TextView.class);
    target.mTvGuessJoinNow = Utils.findRequiredViewAsType(source, R.id.tv_guess_join_now, "field 'mTvGuessJoinNow'", TextView.class);
    // The paid, left and right coin counts are looked up as UITextView rather than plain TextView,
    // so the layout must declare that type at these ids or the type check fails.
    target.mTvGuessPaidCoins = Utils.findRequiredViewAsType(source, R.id.tv_guess_paid_coins, "field 'mTvGuessPaidCoins'", UITextView.class);
    target.mLlGuessPaid = Utils.findRequiredViewAsType(source, R.id.ll_guess_paid, "field 'mLlGuessPaid'", LinearLayout.class);
    target.mTvGuessPaidReturn = Utils.findRequiredViewAsType(source, R.id.tv_guess_paid_return, "field 'mTvGuessPaidReturn'", TextView.class);
    target.mLlGuessPaidInfo = Utils.findRequiredViewAsType(source, R.id.ll_guess_paid_info, "field 'mLlGuessPaidInfo'", LinearLayout.class);
    target.mIvGuessResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_guess_result_icon, "field 'mIvGuessResultIcon'", ImageView.class);
    target.mTvGuessTitle = Utils.findRequiredViewAsType(source, R.id.tv_guess_title, "field 'mTvGuessTitle'", TextView.class);
    target.mTvGuessLeftOption = Utils.findRequiredViewAsType(source, R.id.tv_guess_left_option, "field 'mTvGuessLeftOption'", TextView.class);
    target.mTvGuessLeftCoins = Utils.findRequiredViewAsType(source, R.id.tv_guess_left_coins, "field 'mTvGuessLeftCoins'", UITextView.class);
    target.mTvGuessLeftHubi = Utils.findRequiredViewAsType(source, R.id.tv_guess_left_hubi, "field 'mTvGuessLeftHubi'", TextView.class);
    target.mIvGuessLeftChoose = Utils.findRequiredViewAsType(source, R.id.iv_guess_left_choose, "field 'mIvGuessLeftChoose'", ImageView.class);
    target.mIvGuessRightChoose = Utils.findRequiredViewAsType(source, R.id.iv_guess_right_choose, "field 'mIvGuessRightChoose'", ImageView.class);
    target.mTvGuessRightCoins = Utils.findRequiredViewAsType(source, R.id.tv_guess_right_coins, "field 'mTvGuessRightCoins'", UITextView.class);
    target.mTvGuessRightHubi = Utils.findRequiredViewAsType(source, R.id.tv_guess_right_hubi, "field 'mTvGuessRightHubi'", TextView.class);
    target.mTvGuessRightOption = Utils.findRequiredViewAsType(source, R.id.tv_guess_right_option, "field 'mTvGuessRightOption'", TextView.class);
    target.mOptionProgress = Utils.findRequiredViewAsType(source, R.id.option_progress, "field 'mOptionProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local first, so the field can be cleared before the views are
    // dropped.
    GuessItemViewHolder target = this.target;
    // A second unbind finds the reference already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released even while the holder object is still
    // referenced.
    target.mIvGuessStatus = null;
    target.mTvGuessStatus = null;
    target.mIvHotIcon = null;
    target.mLlGuessEarnings = null;
    target.mTvGuessEarnings = null;
    target.mTvGuessResultCoins = null;
    target.mTvGuessHubi = null;
    target.mTvGuessJoinNow = null;
    target.mTvGuessPaidCoins = null;
    target.mLlGuessPaid = null;
    target.mTvGuessPaidReturn = null;
    target.mLlGuessPaidInfo = null;
    target.mIvGuessResultIcon = null;
    target.mTvGuessTitle = null;
    target.mTvGuessLeftOption = null;
    target.mTvGuessLeftCoins = null;
    target.mTvGuessLeftHubi = null;
    target.mIvGuessLeftChoose = null;
    target.mIvGuessRightChoose = null;
    target.mTvGuessRightCoins = null;
    target.mTvGuessRightHubi = null;
    target.mTvGuessRightOption = null;
    target.mOptionProgress = null;
  }
}
