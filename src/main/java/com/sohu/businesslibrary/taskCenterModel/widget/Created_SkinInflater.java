/*
 * Maps the full class names of custom views used as layout tags to their skin-aware subclasses
 * from lib_skin. createView is the SkinLayoutInflater hook used during skin-aware inflation: a
 * known name gets the skin subclass, built with the same context and attributes. Any other name
 * returns null, so this inflater does not create that view.
 */
package com.sohu.businesslibrary.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.lib_skin.SkinArticleChannelTabLayout;
import com.sohu.lib_skin.SkinChannelTablayout;
import com.sohu.lib_skin.SkinCommentEditTextView;
import com.sohu.lib_skin.SkinFloatWindowImageView;
import com.sohu.lib_skin.SkinFragmentRelativeLayout;
import com.sohu.lib_skin.SkinReadCountNumber;
import com.sohu.lib_skin.SkinSearchToolbar;
import com.sohu.lib_skin.SkinSlidingTaskBar;
import com.sohu.lib_skin.SkinSohuRecyclerView;
import com.sohu.lib_skin.SkinTaskBarView;
import com.sohu.lib_skin.SkinTaskViewPagerLayoutX;
import com.sohu.lib_skin.SkinViewPagerSlide;

import skin.support.app.SkinLayoutInflater;

/**
 * Holds no state: every call depends only on the tag name it receives.
 */
public class Created_SkinInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // Matches the exact, fully qualified tag string. A short name, or a view moved to another
        // package, falls through to the default case.
        switch (name) {
            case "com.sohu.businesslibrary.articleModel.widget.ChannelTablayout":
                // The XML attributes are passed to the skin subclass, so the layout's attributes
                // still apply to the created view.
                return new SkinChannelTablayout(context, attrs);
            case "com.sohu.businesslibrary.articleModel.widget.ArticleChannelTabLayout":
                return new SkinArticleChannelTabLayout(context, attrs);
            case "com.sohu.businesslibrary.commonLib.widget.fragmentPager.view.FragmentRelativeLayout":
                return new SkinFragmentRelativeLayout(context, attrs);
            case "com.sohu.businesslibrary.articleModel.widget.ViewPagerSlide":
                return new SkinViewPagerSlide(context, attrs);
            case "com.sohu.businesslibrary.taskCenterModel.widget.taskbar.SlidingTaskBar":
                return new SkinSlidingTaskBar(context, attrs);
            case "com.sohu.businesslibrary.articleModel.widget.CommentEditTextView":
                return new SkinCommentEditTextView(context, attrs);
            case "com.sohu.businesslibrary.commonLib.widget.ReadCountNumber":
                return new SkinReadCountNumber(context, attrs);
            case "com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView":
                return new SkinSohuRecyclerView(context, attrs);
            case "com.sohu.businesslibrary.taskCenterModel.widget.TaskViewPagerLayoutX":
                return new SkinTaskViewPagerLayoutX(context, attrs);
            case "com.sohu.businesslibrary.articleModel.widget.SearchManager.SearchToolbar":
                return new SkinSearchToolbar(context, attrs);
            case "com.sohu.businesslibrary.adModel.FloatWindowImageView":
                return new SkinFloatWindowImageView(context, attrs);
            case "com.sohu.businesslibrary.taskCenterModel.widget.taskbar.TaskBarView":
                return new SkinTaskBarView(context, attrs);
            default:
                // Null means this inflater does not create the view for that name.
                return null;
        }
    }
}
