/*
 * Wires the views of a task-center layout into fields of a TaskFragment and later lets them go.
 * The constructor looks up each view by resource id under the given root view and assigns it to
 * the matching fragment field. Unbind first clears its own stored fragment reference, then sets
 * every one of those fields back to null. The constructor must run before the fragment uses these
 * fields, and unbind can succeed only once per instance.
 */
package com.sohu.quicknews.taskCenterModel.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.ReboundScrollView;
import com.sohu.quicknews.commonLib.widget.bannerview.Banner;
import com.sohu.quicknews.taskCenterModel.widget.TaskContainer;
import com.sohu.quicknews.taskCenterModel.widget.TaskViewPagerLayout;
import com.sohu.quicknews.taskCenterModel.widget.taskHeaderView.TaskHeaderView;
import com.sohu.uilib.widget.CommonImageView;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and call unbind when the
 * fragment's view is torn down.
 */
public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value here marks the bindings as
   * already cleared.
   */
  private TaskFragment target;

  /**
   * The source view is the root of the inflated layout, and every lookup below searches only
   * within it.
   */
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the requested
    // class, and the quoted field text appears only in that error message. One missing view
    // therefore stops binding partway, leaving the fields above it already set.
    target.taskHeadView = Utils.findRequiredViewAsType(source, R.id.task_header, "field 'taskHeadView'", TaskHeaderView.class);
    target.reboundScrollview = Utils.findRequiredViewAsType(source, R.id.rebound_scrollview, "field 'reboundScrollview'", ReboundScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.taskTitleLayout = Utils.findRequiredViewAsType(source, R.id.fl_task_title, "field 'taskTitleLayout'", FrameLayout.class);
    target.taskTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_task_title_bg, "field 'taskTitleBg'", ImageView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.mRuleView = Utils.findRequiredViewAsType(source, R.id.view_task_rule, "field 'mRuleView'", FrameLayout.class);
    target.ivTaskBgLogo = Utils.findRequiredViewAsType(source, R.id.iv_task_bg_logo, "field 'ivTaskBgLogo'", CommonImageView.class);
    target.taskContainer = Utils.findRequiredViewAsType(source, R.id.task_container, "field 'taskContainer'", TaskContainer.class);
    target.unLoginTitleLl = Utils.findRequiredViewAsType(source, R.id.ll_unlogin_title, "field 'unLoginTitleLl'", LinearLayout.class);
    target.moneyTitleItemTv = Utils.findRequiredViewAsType(source, R.id.title_money_item_tv, "field 'moneyTitleItemTv'", TextView.class);
    target.loginTitleLL = Utils.findRequiredViewAsType(source, R.id.ll_login_title, "field 'loginTitleLL'", LinearLayout.class);
    target.viewPagerLayout = Utils.findRequiredViewAsType(source, R.id.task_vp_layout, "field 'viewPagerLayout'", TaskViewPagerLayout.class);
    target.taskTypeLayout = Utils.findRequiredViewAsType(source, R.id.task_type_layout, "field 'taskTypeLayout'", LinearLayout.class);
    // The id task_sign_banner goes to taskContainerLayout and task_sign_banner_new goes to
    // signAndBannerLayout, so check the id itself rather than the field name when editing either.
    target.taskContainerLayout = Utils.findRequiredViewAsType(source, R.id.task_sign_banner, "field 'taskContainerLayout'", FrameLayout.class);
    target.signAndBannerLayout = Utils.findRequiredViewAsType(source, R.id.task_sign_banner_new, "field 'signAndBannerLayout'", FrameLayout.class);
    target.newsTwoRl = Utils.findRequiredViewAsType(source, R.id.news_two_rl, "field 'newsTwoRl'", RelativeLayout.class);
    target.newsHintTwoIv = Utils.findRequiredViewAsType(source, R.id.news_hint_two_iv, "field 'newsHintTwoIv'", ImageView.class);
    target.newsFirstRl = Utils.findRequiredViewAsType(source, R.id.news_first_rl, "field 'newsFirstRl'", RelativeLayout.class);
    target.newsHintFirstIv = Utils.findRequiredViewAsType(source, R.id.news_hint_first_iv, "field 'newsHintFirstIv'", ImageView.class);
    target.taskTypeScrollLayout = Utils.findRequiredViewAsType(source, R.id.task_type_scroll_layout, "field 'taskTypeScrollLayout'", RelativeLayout.class);
    target.taskUnclaimedTv = Utils.findRequiredViewAsType(source, R.id.task_receive_notice_tv, "field 'taskUnclaimedTv'", TextView.class);
    target.taskTitleTv = Utils.findRequiredViewAsType(source, R.id.task_title_tv, "field 'taskTitleTv'", TextView.class);
    target.newsIconFirstTv = Utils.findRequiredViewAsType(source, R.id.news_icon_first_tv, "field 'newsIconFirstTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local so the field can be nulled before the fragment's view fields
    // are cleared.
    TaskFragment target = this.target;
    // A second call to unbind fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field so the fragment no longer holds views from the destroyed layout.
    // This list mirrors the constructor's assignments, so a field added to or removed from one
    // must be changed in the other as well.
    target.taskHeadView = null;
    target.reboundScrollview = null;
    target.banner = null;
    target.taskTitleLayout = null;
    target.taskTitleBg = null;
    target.tvTaskTitle = null;
    target.mRuleView = null;
    target.ivTaskBgLogo = null;
    target.taskContainer = null;
    target.unLoginTitleLl = null;
    target.moneyTitleItemTv = null;
    target.loginTitleLL = null;
    target.viewPagerLayout = null;
    target.taskTypeLayout = null;
    target.taskContainerLayout = null;
    target.signAndBannerLayout = null;
    target.newsTwoRl = null;
    target.newsHintTwoIv = null;
    target.newsFirstRl = null;
    target.newsHintFirstIv = null;
    target.taskTypeScrollLayout = null;
    target.taskUnclaimedTv = null;
    target.taskTitleTv = null;
    target.newsIconFirstTv = null;
  }
}
