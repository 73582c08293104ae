/*
 * Binds a vote card from a VoteBean in a fixed order. First comes the card header: background,
 * title colours, count label, author and community group. Then comes either the first hot
 * viewpoint or an empty-viewpoint panel. Last, option rows are handed to subclasses. The bind
 * method always calls bindOptions before exactly one of bindVoted or bindNoVote, picked by whether
 * userVoteInfo is non-null, so subclasses can build option views first and fill them afterwards.
 * Child views are looked up once in the constructor and reused on every bind, so each bind must
 * reset any state it changes.
 */
package com.sohu.businesslibrary.guessModel.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.widget.viewHolders.BuryPointViewHolder
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.commonLib.skin.InfoNewsSkinManager
import com.sohu.commonLib.utils.DisplayUtil
import com.sohu.commonLib.utils.TimeUtil
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil

/**
 * The context is kept as a public property so subclasses can inflate layouts and load drawables
 * and images with it.
 */
abstract class VoteItemViewHolder(view: View, val context: Context) : BuryPointViewHolder(context, view) {
    private val backgroundImage: ImageView = view.findViewById(R.id.iv_bg)
    private val title: TextView = view.findViewById(R.id.tv_title)
    private val maskView: View = view.findViewById(R.id.mask_bg)
    private val videoIcon: View = view.findViewById(R.id.iv_video)
    private val authorAvatar: ImageView = view.findViewById(R.id.iv_author_avatar)
    private val authorName: TextView = view.findViewById(R.id.tv_author_name)
    private val groupName: TextView = view.findViewById(R.id.tv_group_name)
    private val groupLayout: LinearLayout = view.findViewById(R.id.ll_group)
    private val avatar: ImageView = view.findViewById(R.id.iv_avatar)
    private val userName: TextView = view.findViewById(R.id.tv_name)
    private val comment: TextView = view.findViewById(R.id.tv_comment)
    private val time: TextView = view.findViewById(R.id.tv_time)
    private val moreText: TextView = view.findViewById(R.id.tv_more)
    private val voteLayout: RelativeLayout = view.findViewById(R.id.rl_vote)
    private val noVoteLayout: RelativeLayout = view.findViewById(R.id.rl_no_vote)
    private val declareCount: TextView = view.findViewById(R.id.tv_declare_count)
    val declareCountLayout: LinearLayout = view.findViewById(R.id.ll_declare_count)

    /**
     * Only the first entry of the hot viewpoints is shown. A null or empty list switches to the
     * no-viewpoint panel instead.
     */
    private fun bindViewpoints(bean: VoteBean) {
        if (bean.viewpoints?.hots == null || bean.viewpoints?.hots?.size == 0) {
            voteLayout.visibility = View.GONE
            noVoteLayout.visibility = View.VISIBLE
        } else {
            voteLayout.visibility = View.VISIBLE
            noVoteLayout.visibility = View.GONE
            val viewPoint = bean.viewpoints?.hots?.get(0) as VoteBean.ViewPointItem
            // A viewpoint without a user returns right after the panels are toggled. The comment,
            // name, time and avatar views then keep whatever an earlier bind put in them.
            val user = viewPoint.user ?: return

            comment.text = viewPoint.content
            userName.text = user.userName
            moreText.text = "${bean.viewpoints?.total}条观点等你来看"
            time.text = TimeUtil.formatRelativeTimeMillis(viewPoint.publishTime)
            ImageLoaderUtil.displayUrlDirect(context, user.avatar, avatar)
        }
    }

    private fun bindCardInfo(bean: VoteBean) {
        // The top margin is reset to 20dp on every bind because the view is recycled. A text card
        // that has a community raises it to 60dp, while picture and video cards keep 20dp.
        val layoutParams = title.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = DisplayUtil.dp2px(20f)
        // For an unrecognised type, no branch runs, so background, icon, mask and text colours
        // stay as the previous bind left them.
        when (bean.type) {
            VoteBean.VOTE_TYPE_TEXT -> {
                backgroundImage.visibility = View.GONE
                videoIcon.visibility = View.GONE
                maskView.visibility = View.GONE
                title.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1))
                authorName.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1))

                bean.community?.let {
                    layoutParams.topMargin = DisplayUtil.dp2px(60f)
                }

            }
            VoteBean.VOTE_TYPE_PIC -> {
                ImageLoaderUtil.displayRoundedUrlByLoader(context, bean.cover, backgroundImage, 0, DisplayUtil.dp2px(12f))
                backgroundImage.visibility = View.VISIBLE
                videoIcon.visibility = View.GONE
                maskView.visibility = View.VISIBLE
                title.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1))
                authorName.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1))
            }
            VoteBean.VOTE_TYPE_VIDEO -> {
                ImageLoaderUtil.displayRoundedUrlByLoader(context, bean.cover, backgroundImage, 0, DisplayUtil.dp2px(12f))
                videoIcon.visibility = View.VISIBLE
                maskView.visibility = View.VISIBLE
                backgroundImage.visibility = View.VISIBLE
                title.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1))
                authorName.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1))
            }
            else -> {
            }
        }

        title.text = bean.title
        // The label switches at 100 votes. With voteCount 150 it shows the vote count. With
        // voteCount 40 and viewCount 900 it shows the view count instead.
        if (bean.voteCount >= 100) {
            declareCount.text = "${bean.voteCount}人表态"
        } else declareCount.text = "${bean.viewCount}人在看"

        // The visibility test checks only optionType and viewCount, whichever count the label
        // shows. For example, voteCount 200 with viewCount 0 still hides the row.
        if (bean.optionType == 0 || bean.viewCount == 0)
            declareCountLayout.visibility = View.GONE
        else
            declareCountLayout.visibility = View.VISIBLE

        ImageLoaderUtil.displayUrlWithPlaceholderDrawable(context, bean.author.avatar, authorAvatar, ContextCompat.getDrawable(context, R.drawable.user_head_default))
        authorName.text = bean.author.userName

        bean.community?.let {
            groupLayout.visibility = View.VISIBLE
            groupLayout.tag = it.pageUrl
            // long group names are shortened to 8 characters plus an ellipsis
            if (it.name.length > 9) {
                // A 9-character name is shown whole. A 12-character name becomes its first 8
                // characters plus three dots.
                groupName.text = it.name.substring(0, 8) + "..."
            } else groupName.text = it.name
        } ?: run { groupLayout.visibility = View.GONE }

    }

    /**
     * The order matters: bindOptions must run before bindVoted or bindNoVote, because those fill
     * option views that bindOptions creates.
     */
    open fun bind(voteBean: VoteBean) {
        bindCardInfo(voteBean)
        bindViewpoints(voteBean)
        bindOptions(voteBean)
        if (voteBean.userVoteInfo != null) bindVoted(voteBean) else bindNoVote(voteBean)
    }

    /**
     * Called when userVoteInfo is null; it draws the options as unanswered choices.
     */
    abstract fun bindNoVote(voteBean: VoteBean)

    /**
     * Called when userVoteInfo is non-null; it draws the results.
     */
    abstract fun bindVoted(voteBean: VoteBean)

    abstract fun bindOptions(voteBean: VoteBean)
}
