/*
 * Looks up the topic item's views by id in the inflated item and assigns them to the matching
 * fields of GuessTopicViewHolder, on top of what BaseArticleItemViewHolder_ViewBinding binds. The
 * base binding runs first in the constructor. unbind reverses the process: it nulls this class's
 * fields first, then hands over to the base binding. Every lookup here is required, so an item
 * layout lacking any of these ids fails at bind time rather than later with a null field.
 */
package com.sohu.quicknews.guessModel.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseArticleItemViewHolder_ViewBinding;
import com.sohu.quicknews.guessModel.widget.HeaderList;

/**
 * The target is kept only so unbind can clear its fields, and a null target marks bindings that
 * are already cleared.
 */
public class GuessTopicViewHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private GuessTopicViewHolder target;

  public GuessTopicViewHolder_ViewBinding(GuessTopicViewHolder target, View source) {
    // The base binding is set up before any topic-specific field, so base fields are already
    // assigned when the lookups below run.
    super(target, source);

    this.target = target;

    // With ButterKnife's findRequiredViewAsType, a missing id throws, and so does a view of the
    // wrong type; the quoted string names the field in that error.
    target.contentContainterLl = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'contentContainterLl'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.guess_header, "field 'rootView'", LinearLayout.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'articleTitle'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.topic_sub_title, "field 'subTitle'", TextView.class);
    target.headerList = Utils.findRequiredViewAsType(source, R.id.header_list_view, "field 'headerList'", HeaderList.class);
    target.guessLayout = Utils.findRequiredViewAsType(source, R.id.guess_option_layout, "field 'guessLayout'", FrameLayout.class);
    target.leftOption = Utils.findRequiredViewAsType(source, R.id.option_left, "field 'leftOption'", TextView.class);
    target.rightOption = Utils.findRequiredViewAsType(source, R.id.option_right, "field 'rightOption'", TextView.class);
    target.guessProLayout = Utils.findRequiredViewAsType(source, R.id.guess_pro_layout, "field 'guessProLayout'", LinearLayout.class);
    target.leftProTv = Utils.findRequiredViewAsType(source, R.id.tv_left_pro, "field 'leftProTv'", TextView.class);
    target.rightProTv = Utils.findRequiredViewAsType(source, R.id.tv_right_pro, "field 'rightProTv'", TextView.class);
    target.leftDescTv = Utils.findRequiredViewAsType(source, R.id.tv_left_desc, "field 'leftDescTv'", TextView.class);
    target.rightDescTv = Utils.findRequiredViewAsType(source, R.id.tv_right_desc, "field 'rightDescTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.option_progress, "field 'progressBar'", ProgressBar.class);
    target.goIntoTv = Utils.findRequiredViewAsType(source, R.id.tv_go_see, "field 'goIntoTv'", TextView.class);
  }

  /**
   * Unbinding releases the view references held by the holder. Calling it twice throws instead of
   * silently doing nothing.
   */
  @Override
  public void unbind() {
    GuessTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind call hits the check above.
    this.target = null;

    target.contentContainterLl = null;
    target.rootView = null;
    target.articleTitle = null;
    target.subTitle = null;
    target.headerList = null;
    target.guessLayout = null;
    target.leftOption = null;
    target.rightOption = null;
    target.guessProLayout = null;
    target.leftProTv = null;
    target.rightProTv = null;
    target.leftDescTv = null;
    target.rightDescTv = null;
    target.progressBar = null;
    target.goIntoTv = null;

    // The base binding is cleared last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
