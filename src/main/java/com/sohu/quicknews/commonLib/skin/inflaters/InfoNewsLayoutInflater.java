/*
 * Decides, for each view name met during layout inflation, whether to build a skin-aware
 * replacement in place of the widget itself. createView compares the incoming name with thirty-one
 * fully qualified class names held in static constants and, on a match, constructs the paired
 * SkinCompat view with the same context and attributes. Unmatched names, a null name and any
 * Exception thrown by a constructor all produce null, so callers must read null as "not handled
 * here". Each match is logged under the InfoNewsSkin debug tag.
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
import com.sohu.quicknews.articleModel.widget.RealTimeHotList;
import com.sohu.quicknews.articleModel.widget.RedPackets;
import com.sohu.quicknews.articleModel.widget.SearchManager.SearchToolbar;
import com.sohu.quicknews.articleModel.widget.ViewPagerSlide;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatArticleChannelTabLayout;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatBanner;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatChannelTablayout;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatCombinationCommentView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatCommentBarView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatCommonImageView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatConstraintlayout;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatDiskCheckTextView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatExpandTouchImageView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatFloatWindowImageView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatFragmentRelativeLayout;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatGuessStateNewView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatHorizontalScrollView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatHotCommentView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatOutSideRingImageView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatReadCountNumber;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatRealTimeHotList;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatRecyclerView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatRedPackets;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatScaleTextView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatSearchToolbar;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatSlidingTaskBar;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatSohuRecyclerView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatTaskBarView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatTaskViewPagerLayout;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatTaskViewPagerLayoutX;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatUIBlankPage;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatUIEditText;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatUIRoundImageView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatUITextView;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatViewPagerSlide;
import com.sohu.quicknews.commonLib.widget.CombinationCommentView;
import com.sohu.quicknews.commonLib.widget.ReadCountNumber;
import com.sohu.quicknews.commonLib.widget.bannerview.Banner;
import com.sohu.quicknews.commonLib.widget.comment.CommentBarView;
import com.sohu.quicknews.commonLib.widget.comment.HotCommentView;
import com.sohu.quicknews.commonLib.widget.fragmentPager.view.FragmentRelativeLayout;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.commonLib.widget.uiLib.ExpandTouchImageView;
import com.sohu.quicknews.guessModel.widget.GuessStateNewView;
import com.sohu.quicknews.taskCenterModel.widget.TaskViewPagerLayout;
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

/**
 * Implements the skin library's inflater hook; its only data are constant class names, so it keeps
 * no per-call state and a result depends only on the arguments.
 */
public class InfoNewsLayoutInflater implements SkinLayoutInflater {

    /**
     * Each constant is the name returned by getName, taken from the class literal when this class
     * is initialised, so moving or renaming a widget class keeps the match in step; a name only
     * matches if it spells out that full package-qualified form.
     */
    private static final String recyclerViewClassName = RecyclerView.class.getName();
    private static final String constraintLayoutClassName = ConstraintLayout.class.getName();
    /**
     * Framework and AndroidX types match only in their qualified form:
     * "android.widget.HorizontalScrollView" matches, while a bare "HorizontalScrollView" equals
     * none of these constants and yields null.
     */
    private static final String horizontalScrollViewClassName = HorizontalScrollView.class.getName();
    /**
     * Matching is by exact name, not by type, so every widget that should be skinned needs its own
     * constant and branch, whatever it extends.
     */
    private static final String sohuRecyclerViewClassName = SohuRecyclerView.class.getName();
    private static final String articleChannelTabLayoutClassName = ArticleChannelTabLayout.class.getName();
    private static final String channelTabLayoutClassName = ChannelTablayout.class.getName();
    private static final String commonImageViewClassName = CommonImageView.class.getName();
    private static final String expandTouchImageViewClassName = ExpandTouchImageView.class.getName();
    private static final String floatWindowImageViewClassName = FloatWindowImageView.class.getName();
    private static final String outSideRingImageViewClassName = OutSideRingImageView.class.getName();
    private static final String redPacketsClassName = RedPackets.class.getName();
    private static final String readCountNumberClassName = ReadCountNumber.class.getName();
    private static final String scaleTextViewClassName = ScaleTextView.class.getName();
    private static final String searchToolbarClassName = SearchToolbar.class.getName();
    private static final String slidingTaskBarClassName = SlidingTaskBar.class.getName();
    private static final String taskBarViewClassName = TaskBarView.class.getName();
    private static final String uiRoundImageViewClassName = UIRoundImageView.class.getName();
    private static final String uiTextViewClassName = UITextView.class.getName();
    private static final String viewPagerSlideClassName = ViewPagerSlide.class.getName();
    /**
     * The constants from this one down are compared with equalsIgnoreCase in createView, while the
     * ones above use equals; keep that split in mind when moving a branch.
     */
    private static final String uiEditTextClassName = UIEditText.class.getName();
    private static final String commentBarViewClassName = CommentBarView.class.getName();
    private static final String hotCommentViewClassName = HotCommentView.class.getName();
    private static final String combinationCommentViewClassName = CombinationCommentView.class.getName();
    private static final String uiBlankPageClassName = UIBlankPage.class.getName();
    private static final String fragmentRelativeLayoutClassName = FragmentRelativeLayout.class.getName();
    private static final String taskViewPagerLayoutClassName = TaskViewPagerLayout.class.getName();
    private static final String diskCheckTextViewClassName = DiskCheckTextView.class.getName();
    private static final String realTimeHotListClassName = RealTimeHotList.class.getName();
    private static final String guessStateNewViewClassName = GuessStateNewView.class.getName();
    private static final String bannerClassName = Banner.class.getName();
    /**
     * Adding a skinned widget takes three steps that must agree: a constant here, a branch in
     * createView, and a SkinCompat class with a (Context, AttributeSet) constructor.
     */
    private static final String taskViewPagerLayoutXClassName = TaskViewPagerLayoutX.class.getName();

    /**
     * Branches are tested in source order and the first match wins, so later ones are not
     * consulted. Example: "androidx.recyclerview.widget.RecyclerView" equals
     * RecyclerView.class.getName() and yields a new SkinCompatRecyclerView, while "RecyclerView"
     * alone passes every test, reaches the end, and returns null.
     */
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // Stays null unless a branch's constructor completes; a throwing constructor leaves it
        // null because the assignment never happens.
        View view = null;
        try {
            // The constant is the receiver of every comparison, so a null name makes each equals
            // and equalsIgnoreCase return false instead of throwing, and the method returns null.
            if (recyclerViewClassName.equals(name)) {
                // The debug line is written before construction, so it appears even when the
                // constructor that follows throws.
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + recyclerViewClassName);
                // Context and attributes are passed through unchanged, so the replacement reads
                // the same XML attributes the original widget would have received.
                view = new SkinCompatRecyclerView(context, attrs);
            } else if (sohuRecyclerViewClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + sohuRecyclerViewClassName);
                view = new SkinCompatSohuRecyclerView(context, attrs);
            } else if (constraintLayoutClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + constraintLayoutClassName);
                view = new SkinCompatConstraintlayout(context, attrs);
            } else if (horizontalScrollViewClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + horizontalScrollViewClassName);
                view = new SkinCompatHorizontalScrollView(context, attrs);
            } else if (articleChannelTabLayoutClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + articleChannelTabLayoutClassName);
                view = new SkinCompatArticleChannelTabLayout(context, attrs);
            } else if (channelTabLayoutClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + channelTabLayoutClassName);
                view = new SkinCompatChannelTablayout(context, attrs);
            } else if (commonImageViewClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + commonImageViewClassName);
                view = new SkinCompatCommonImageView(context, attrs);
            } else if (expandTouchImageViewClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + expandTouchImageViewClassName);
                view = new SkinCompatExpandTouchImageView(context, attrs);
            } else if (floatWindowImageViewClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + floatWindowImageViewClassName);
                view = new SkinCompatFloatWindowImageView(context, attrs);
            } else if (outSideRingImageViewClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + outSideRingImageViewClassName);
                view = new SkinCompatOutSideRingImageView(context, attrs);
            } else if (redPacketsClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + redPacketsClassName);
                // Like every branch, this creates a fresh instance per call; nothing is cached or
                // reused between inflations.
                view = new SkinCompatRedPackets(context, attrs);
            } else if (readCountNumberClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + readCountNumberClassName);
                view = new SkinCompatReadCountNumber(context, attrs);
            } else if (scaleTextViewClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + scaleTextViewClassName);
                view = new SkinCompatScaleTextView(context, attrs);
            } else if (searchToolbarClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + searchToolbarClassName);
                view = new SkinCompatSearchToolbar(context, attrs);
            } else if (slidingTaskBarClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + slidingTaskBarClassName);
                view = new SkinCompatSlidingTaskBar(context, attrs);
            } else if (taskBarViewClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + taskBarViewClassName);
                view = new SkinCompatTaskBarView(context, attrs);
            } else if (uiRoundImageViewClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + uiRoundImageViewClassName);
                view = new SkinCompatUIRoundImageView(context, attrs);
            } else if (uiTextViewClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + uiTextViewClassName);
                view = new SkinCompatUITextView(context, attrs);
            } else if (viewPagerSlideClassName.equals(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + viewPagerSlideClassName);
                view = new SkinCompatViewPagerSlide(context, attrs);
            } else if (uiEditTextClassName.equalsIgnoreCase(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + uiEditTextClassName);
                view = new SkinCompatUIEditText(context, attrs);
            } else if (commentBarViewClassName.equalsIgnoreCase(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + commentBarViewClassName);
                view = new SkinCompatCommentBarView(context, attrs);
            } else if(hotCommentViewClassName.equalsIgnoreCase(name)){
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + hotCommentViewClassName);
                view = new SkinCompatHotCommentView(context, attrs);
            } else if(combinationCommentViewClassName.equalsIgnoreCase(name)){
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + combinationCommentViewClassName);
                view = new SkinCompatCombinationCommentView(context, attrs);
            } else if(uiBlankPageClassName.equalsIgnoreCase(name)){
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + uiBlankPageClassName);
                view = new SkinCompatUIBlankPage(context, attrs);
            } else if(fragmentRelativeLayoutClassName.equalsIgnoreCase(name)){
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + fragmentRelativeLayoutClassName);
                // The same context goes to the replacement, so it sees the same theme and
                // resources the original layout would have used.
                view = new SkinCompatFragmentRelativeLayout(context, attrs);
            } else if(taskViewPagerLayoutClassName.equalsIgnoreCase(name)){
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + taskViewPagerLayoutClassName);
                view = new SkinCompatTaskViewPagerLayout(context, attrs);
            } else if(diskCheckTextViewClassName.equalsIgnoreCase(name)){
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + diskCheckTextViewClassName);
                view = new SkinCompatDiskCheckTextView(context, attrs);
            } else if(guessStateNewViewClassName.equalsIgnoreCase(name)){
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + guessStateNewViewClassName);
                view = new SkinCompatGuessStateNewView(context, attrs);
            } else if(realTimeHotListClassName.equalsIgnoreCase(name)){
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + realTimeHotListClassName);
                view = new SkinCompatRealTimeHotList(context, attrs);
            } else if(bannerClassName.equalsIgnoreCase(name)){
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + bannerClassName);
                view = new SkinCompatBanner(context, attrs);
            } else if(taskViewPagerLayoutXClassName.equalsIgnoreCase(name)) {
                LogUtil.debug("InfoNewsSkin", "InfoNewsInflater inflate " + taskViewPagerLayoutXClassName);
                view = new SkinCompatTaskViewPagerLayoutX(context, attrs);
            }
        } catch (Exception e) {
            // The same failure is reported twice, once to standard error here and once through
            // LogUtil.error on the next line.
            e.printStackTrace();
            LogUtil.error(e);
        }

        // Null means no view was produced for this name, whether it was unknown, null or its
        // constructor failed; a non-null result is always one of the SkinCompat classes listed
        // above.
        return view;
    }
}
