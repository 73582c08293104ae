/*
 * Connects a guess-detail fragment to its layout through the ButterKnife Unbinder contract. The
 * constructor looks up each listed view id inside a given root view and stores the result in the
 * matching fragment field, failing at once if a view is absent or of the wrong type. unbind later
 * clears the same fields and its own reference to the fragment, so it must run after construction
 * and only once. Every field set in the constructor has a matching null assignment in unbind, so
 * the two lists need to change together.
 */
package com.sohu.quicknews.guessModel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.CombinationCommentView;
import com.sohu.quicknews.commonLib.widget.fragmentPager.view.FragmentRelativeLayout;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.commonLib.widget.uiLib.ExpandTouchImageView;
import com.sohu.quicknews.guessModel.widget.BetItemLayout;
import com.sohu.quicknews.guessModel.widget.GuessRankView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UINavigation;

/**
 * The fragment's view fields are written directly rather than through setters, so they must be
 * visible to this class, and their declared types must accept the classes passed below.
 */
public class GuessDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null value here is the only record that
   * the bindings were already cleared.
   */
  private GuessDetailFragment target;

  /**
   * source is the root of the inflated layout and must contain every id below. With ButterKnife's
   * Utils, a missing id or a mismatched class throws IllegalStateException that includes the
   * quoted field description. Because of this, a layout without one of these views cannot be bound
   * at all.
   */
  public GuessDetailFragment_ViewBinding(GuessDetailFragment target, View source) {
    // Stored before any lookup, so unbind can reach the fragment even though it does not hold onto
    // source.
    this.target = target;

    // Two navigation bars are bound from two different ids, navigation_bar and
    // navigation_bar_temp. Both must be UINavigation instances.
    target.uiNavigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'uiNavigation'", UINavigation.class);
    target.uiNavigationTemp = Utils.findRequiredViewAsType(source, R.id.navigation_bar_temp, "field 'uiNavigationTemp'", UINavigation.class);
    target.guessBody = Utils.findRequiredViewAsType(source, R.id.guess_body, "field 'guessBody'", LinearLayout.class);
    // The type check is against SohuRecyclerView, so a plain RecyclerView under refer_articles
    // would fail to bind.
    target.referArticles = Utils.findRequiredViewAsType(source, R.id.refer_articles, "field 'referArticles'", SohuRecyclerView.class);
    // The loading bar and the loading-exception bar are separate UIBlankPage views under their own
    // ids, not one shared view.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", UIBlankPage.class);
    target.loadingExceptionBar = Utils.findRequiredViewAsType(source, R.id.loading_exception_bar, "field 'loadingExceptionBar'", UIBlankPage.class);
    target.mGuessTitle = Utils.findRequiredViewAsType(source, R.id.guess_title, "field 'mGuessTitle'", TextView.class);
    target.mGuessDesc = Utils.findRequiredViewAsType(source, R.id.guess_desc, "field 'mGuessDesc'", TextView.class);
    target.mGuessItemInfo = Utils.findRequiredViewAsType(source, R.id.guess_item_info, "field 'mGuessItemInfo'", BetItemLayout.class);
    target.mGuessTime = Utils.findRequiredViewAsType(source, R.id.guess_time, "field 'mGuessTime'", TextView.class);
    target.mOptionLeft = Utils.findRequiredViewAsType(source, R.id.option_left, "field 'mOptionLeft'", TextView.class);
    target.mOptionRight = Utils.findRequiredViewAsType(source, R.id.option_right, "field 'mOptionRight'", TextView.class);
    target.mBetStateLayout = Utils.findRequiredViewAsType(source, R.id.bet_state_layout, "field 'mBetStateLayout'", RelativeLayout.class);
    target.mGuessResult = Utils.findRequiredViewAsType(source, R.id.guess_result, "field 'mGuessResult'", TextView.class);
    target.mGuessJudgeCondition = Utils.findRequiredViewAsType(source, R.id.guess_judge_condition, "field 'mGuessJudgeCondition'", TextView.class);
    target.mGuessJudgeTime = Utils.findRequiredViewAsType(source, R.id.guess_judge_time, "field 'mGuessJudgeTime'", TextView.class);
    target.mGuessInfoLayout = Utils.findRequiredViewAsType(source, R.id.guess_info_layout, "field 'mGuessInfoLayout'", LinearLayout.class);
    target.mGuessResultDivider = Utils.findRequiredViewAsType(source, R.id.guess_result_divider, "field 'mGuessResultDivider'", UIDivider.class);
    target.mGuessTopicPic = Utils.findRequiredViewAsType(source, R.id.guess_topic_pic, "field 'mGuessTopicPic'", ImageView.class);
    target.mOptionLeftInfo = Utils.findRequiredViewAsType(source, R.id.left_info, "field 'mOptionLeftInfo'", LinearLayout.class);
    target.mOptionRightInfo = Utils.findRequiredViewAsType(source, R.id.right_info, "field 'mOptionRightInfo'", LinearLayout.class);
    target.mLeftCount = Utils.findRequiredViewAsType(source, R.id.left_count, "field 'mLeftCount'", TextView.class);
    target.mRightCount = Utils.findRequiredViewAsType(source, R.id.right_count, "field 'mRightCount'", TextView.class);
    // The option_progress view must be a ProgressBar or a subclass of it.
    target.mOptionProgressBar = Utils.findRequiredViewAsType(source, R.id.option_progress, "field 'mOptionProgressBar'", ProgressBar.class);
    target.mBetExpandArrow = Utils.findRequiredViewAsType(source, R.id.bet_expand_arrow, "field 'mBetExpandArrow'", ExpandTouchImageView.class);
    target.userBetResult = Utils.findRequiredViewAsType(source, R.id.user_bet_result, "field 'userBetResult'", TextView.class);
    target.guessResultLayout = Utils.findRequiredViewAsType(source, R.id.guess_result_layout, "field 'guessResultLayout'", LinearLayout.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parent_panel, "field 'parentPanel'", FragmentRelativeLayout.class);
    target.guessRankView = Utils.findRequiredViewAsType(source, R.id.rank_view, "field 'guessRankView'", GuessRankView.class);
    target.rankLayout = Utils.findRequiredViewAsType(source, R.id.rank_layout, "field 'rankLayout'", LinearLayout.class);
    target.guessHeaderTipLayout = Utils.findRequiredViewAsType(source, R.id.guess_header_tip_layout, "field 'guessHeaderTipLayout'", RelativeLayout.class);
    target.mGuessTotalGold = Utils.findRequiredViewAsType(source, R.id.guess_total_gold, "field 'mGuessTotalGold'", TextView.class);
    target.mGuessOptionLayout = Utils.findRequiredViewAsType(source, R.id.guess_option_layout, "field 'mGuessOptionLayout'", RelativeLayout.class);
    target.mGuessItemInfoDivider = Utils.findRequiredViewAsType(source, R.id.guess_item_info_divider, "field 'mGuessItemInfoDivider'", UIDivider.class);
    target.statusCover = Utils.findRequiredViewAsType(source, R.id.status_cover, "field 'statusCover'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.mGuessRuleBtn = Utils.findRequiredViewAsType(source, R.id.guess_rule_btn, "field 'mGuessRuleBtn'", ImageView.class);
    // The id guess_cbcommentView does not follow the field name, so renaming either one needs care
    // with this mapping.
    target.mCombinationCommentView = Utils.findRequiredViewAsType(source, R.id.guess_cbcommentView, "field 'mCombinationCommentView'", CombinationCommentView.class);
    // This field is bound from guess_ticket_hint_detail_fragment, an id that differs from the
    // field name.
    target.mGuessTicketHint = Utils.findRequiredViewAsType(source, R.id.guess_ticket_hint_detail_fragment, "field 'mGuessTicketHint'", TextView.class);
    target.mGuessTicketRecycleView = Utils.findRequiredViewAsType(source, R.id.guess_ticket_list, "field 'mGuessTicketRecycleView'", RecyclerView.class);
    // Only findRequiredView is used here, so the view is checked for presence but not for a class.
    // Any view type under guess_ticket_container is accepted.
    target.mGuessTicketContainer = Utils.findRequiredView(source, R.id.guess_ticket_container, "field 'mGuessTicketContainer'");
    // This is the last lookup. A new view field needs a line here and a matching null assignment
    // in unbind.
    target.guessDrawHintLayout = Utils.findRequiredViewAsType(source, R.id.guess_draw_hint_layout, "field 'guessDrawHintLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local first because the field is cleared before the view references
    // are.
    GuessDetailFragment target = this.target;
    // A second call to unbind, or a call after clearing, throws here instead of writing nulls to a
    // fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent before any field is touched.
    this.target = null;

    // Setting each view field to null drops the fragment's references to the old view tree, so
    // those views can be collected while the fragment object stays alive. After this point,
    // fragment code that reads these fields gets null.
    target.uiNavigation = null;
    target.uiNavigationTemp = null;
    target.guessBody = null;
    target.referArticles = null;
    target.loadingBar = null;
    target.loadingExceptionBar = null;
    target.mGuessTitle = null;
    target.mGuessDesc = null;
    target.mGuessItemInfo = null;
    target.mGuessTime = null;
    target.mOptionLeft = null;
    target.mOptionRight = null;
    target.mBetStateLayout = null;
    target.mGuessResult = null;
    target.mGuessJudgeCondition = null;
    target.mGuessJudgeTime = null;
    target.mGuessInfoLayout = null;
    target.mGuessResultDivider = null;
    target.mGuessTopicPic = null;
    target.mOptionLeftInfo = null;
    target.mOptionRightInfo = null;
    target.mLeftCount = null;
    target.mRightCount = null;
    target.mOptionProgressBar = null;
    target.mBetExpandArrow = null;
    target.userBetResult = null;
    target.guessResultLayout = null;
    target.parentPanel = null;
    target.guessRankView = null;
    target.rankLayout = null;
    target.guessHeaderTipLayout = null;
    target.mGuessTotalGold = null;
    target.mGuessOptionLayout = null;
    target.mGuessItemInfoDivider = null;
    target.statusCover = null;
    target.topLayout = null;
    target.mGuessRuleBtn = null;
    target.mCombinationCommentView = null;
    target.mGuessTicketHint = null;
    target.mGuessTicketRecycleView = null;
    target.mGuessTicketContainer = null;
    // This last null assignment matches the final lookup in the constructor. Together with the
    // other nulls here, it covers every field the constructor set.
    target.guessDrawHintLayout = null;
  }
}
