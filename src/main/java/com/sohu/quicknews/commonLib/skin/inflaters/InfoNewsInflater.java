/*
 * Turns a layout tag name into a skin-aware replacement view. It compares the name with the fully
 * qualified class names of 25 app, library and framework widgets, then builds the matching
 * SkinCompat subclass with the same context and attributes. It uses the same SkinLayoutInflater
 * contract as InfoNewsHookInflater, which matches only bare ImageView, TextView and EditText tags;
 * this class needs the full class path as written in the layout. The method holds no state, so one
 * instance can serve any number of inflations, and a miss or a failed constructor yields null.
 */
package com.sohu.quicknews.commonLib.skin.inflaters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.adModel.FloatWindowImageView;
import com.sohu.quicknews.articleModel.widget.ArticleChannelTabLayout;
import com.sohu.quicknews.articleModel.widget.ChannelTablayout;
import com.sohu.quicknews.articleModel.widget.DiskCheckTextView;
import com.sohu.quicknews.articleModel.widget.SearchManager.SearchToolbar;
import com.sohu.quicknews.articleModel.widget.ViewPagerSlide;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatArticleChannelTabLayout;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatBanner;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatChannelTablayout;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatCommonImageView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatConstraintlayout;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatDiskCheckTextView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatExpandTouchImageView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatFloatWindowImageView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatFragmentRelativeLayout;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatGuessStateNewView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatHorizontalScrollView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatOutSideRingImageView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatReadCountNumber;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatRecyclerView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatScaleTextView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatSearchToolbar;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatSlidingTaskBar;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatSohuRecyclerView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatTaskBarView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatTaskViewPagerLayoutX;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatUIBlankPage;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatUIEditText;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatUIRoundImageView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatUITextView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatViewPagerSlide;
import com.sohu.quicknews.commonLib.widget.ReadCountNumber;
import com.sohu.quicknews.commonLib.widget.bannerview.Banner;
import com.sohu.quicknews.commonLib.widget.fragmentPager.view.FragmentRelativeLayout;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.commonLib.widget.uiLib.ExpandTouchImageView;
import com.sohu.quicknews.guessModel.widget.GuessStateNewView;
import com.sohu.quicknews.taskCenterModel.widget.TaskViewPagerLayoutX;
import com.sohu.quicknews.taskCenterModel.widget.taskbar.SlidingTaskBar;
import com.sohu.quicknews.taskCenterModel.widget.taskbar.TaskBarView;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.OutSideRingImageView;
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UIEditText;
import com.sohu.uilib.widget.UIRoundImageView;
import com.sohu.uilib.widget.UITextView;

import skin.support.app.SkinLayoutInflater;

public class InfoNewsInflater implements SkinLayoutInflater {
    /**
     * Checks the branches in order and stops at the first hit. Every compared name is distinct, so
     * the order changes only how many comparisons run, not which view is built.
     */
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // Stays null unless a branch matches and its constructor returns, which is also what the
        // caller gets for any unknown name.
        View view = null;
        try {
            // Each test calls equals on the class name rather than on name, so a null name fails
            // every branch and reaches the return without throwing. Matching is by exact string,
            // not by type, so a tag naming a subclass of a listed widget falls through unless that
            // subclass has its own branch.
            if (RecyclerView.class.getName().equals(name)) {
                // Every match writes a debug line under the InfoNewsSkin tag naming the class
                // being replaced, which shows in the log which tags this inflater took over.
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + RecyclerView.class.getName());
                view = new SkinCompatRecyclerView(context, attrs);
            } else if (SohuRecyclerView.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + SohuRecyclerView.class.getName());
                view = new SkinCompatSohuRecyclerView(context, attrs);
            } else if (ConstraintLayout.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + ConstraintLayout.class.getName());
                // Example: the tag androidx.constraintlayout.widget.ConstraintLayout lands here,
                // but a tag that differs even only in case skips this branch, because the first 18
                // checks are case-sensitive.
                view = new SkinCompatConstraintlayout(context, attrs);
            } else if (HorizontalScrollView.class.getName().equals(name)) {
                // Framework widgets are matched the same way, so only the full
                // android.widget.HorizontalScrollView string reaches this branch; a bare
                // HorizontalScrollView tag does not.
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + HorizontalScrollView.class.getName());
                view = new SkinCompatHorizontalScrollView(context, attrs);
            } else if (ArticleChannelTabLayout.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + ArticleChannelTabLayout.class.getName());
                view = new SkinCompatArticleChannelTabLayout(context, attrs);
            } else if (ChannelTablayout.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + ChannelTablayout.class.getName());
                view = new SkinCompatChannelTablayout(context, attrs);
            } else if (CommonImageView.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + CommonImageView.class.getName());
                view = new SkinCompatCommonImageView(context, attrs);
            } else if (ExpandTouchImageView.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + ExpandTouchImageView.class.getName());
                view = new SkinCompatExpandTouchImageView(context, attrs);
            } else if (FloatWindowImageView.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + FloatWindowImageView.class.getName());
                view = new SkinCompatFloatWindowImageView(context, attrs);
            } else if (OutSideRingImageView.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + OutSideRingImageView.class.getName());
                view = new SkinCompatOutSideRingImageView(context, attrs);
            } else if (ReadCountNumber.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + ReadCountNumber.class.getName());
                view = new SkinCompatReadCountNumber(context, attrs);
            } else if (ScaleTextView.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + ScaleTextView.class.getName());
                view = new SkinCompatScaleTextView(context, attrs);
            } else if (SearchToolbar.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + SearchToolbar.class.getName());
                view = new SkinCompatSearchToolbar(context, attrs);
            } else if (SlidingTaskBar.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + SlidingTaskBar.class.getName());
                view = new SkinCompatSlidingTaskBar(context, attrs);
            } else if (TaskBarView.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + TaskBarView.class.getName());
                view = new SkinCompatTaskBarView(context, attrs);
            } else if (UIRoundImageView.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + UIRoundImageView.class.getName());
                view = new SkinCompatUIRoundImageView(context, attrs);
            } else if (UITextView.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + UITextView.class.getName());
                view = new SkinCompatUITextView(context, attrs);
            } else if (ViewPagerSlide.class.getName().equals(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + ViewPagerSlide.class.getName());
                view = new SkinCompatViewPagerSlide(context, attrs);
            } else if (UIEditText.class.getName().equalsIgnoreCase(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + UIEditText.class.getName());
                // The UI-prefixed library widgets are split across both styles: UIRoundImageView
                // and UITextView need exact case, while UIEditText and UIBlankPage do not.
                view = new SkinCompatUIEditText(context, attrs);
            } else if (UIBlankPage.class.getName().equalsIgnoreCase(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + UIBlankPage.class.getName());
                view = new SkinCompatUIBlankPage(context, attrs);
            } else if (FragmentRelativeLayout.class.getName().equalsIgnoreCase(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + FragmentRelativeLayout.class.getName());
                view = new SkinCompatFragmentRelativeLayout(context, attrs);
            } else if (DiskCheckTextView.class.getName().equalsIgnoreCase(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + DiskCheckTextView.class.getName());
                view = new SkinCompatDiskCheckTextView(context, attrs);
            } else if (GuessStateNewView.class.getName().equalsIgnoreCase(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + GuessStateNewView.class.getName());
                view = new SkinCompatGuessStateNewView(context, attrs);
            } else if (Banner.class.getName().equalsIgnoreCase(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + Banner.class.getName());
                // Banner is compared by its full package path, so a class named Banner in any
                // other package is not wrapped.
                view = new SkinCompatBanner(context, attrs);
            } else if (TaskViewPagerLayoutX.class.getName().equalsIgnoreCase(name)) {
                LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + TaskViewPagerLayoutX.class.getName());
                // This is the last branch, and a name that misses all 25 tests leaves view null.
                view = new SkinCompatTaskViewPagerLayoutX(context, attrs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The same exception is reported twice, once to standard error and once through
            // LogUtil.
            LogUtil.printException(e);
        }
        // Returns the wrapper, or null after a miss or a caught failure, so callers must handle a
        // null result.
        return view;
    }
}
