/*
 * Binds a two-option vote into a row, switching between an unvoted layout of option images and
 * names and a voted layout of percentage bars. Each override returns early unless the bean has at
 * least two options, and reads only the first two, which map to the left and right views.
 * bindNoVote and bindVoted each show one of the two LinearLayouts and hide the other. bindOptions
 * only tags the two unvoted containers with option ids. Both layouts share loadOptionImage for
 * their images.
 */
package com.sohu.businesslibrary.guessModel.adapter.viewholder

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.commonLib.utils.DisplayUtil
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil
import java.util.Locale
import kotlin.math.roundToInt

class VoteTwoItemViewHolder(view: View, context: Context) : VoteItemViewHolder(view, context) {

    //未投票时界面
    private val uncheckLayout: LinearLayout = view.findViewById(R.id.ll_uncheck_vote)
    private val leftImage: ImageView = view.findViewById(R.id.iv_left_vote)
    private val leftText: TextView = view.findViewById(R.id.tv_left_vote)
    private val rightImage: ImageView = view.findViewById(R.id.iv_right_vote)
    private val rightText: TextView = view.findViewById(R.id.tv_right_vote)
    private val rightContainer: ConstraintLayout = view.findViewById(R.id.cl_right_vote)
    private val leftContainer: ConstraintLayout = view.findViewById(R.id.cl_left_vote)

    //已投票时界面
    private val checkLayout: LinearLayout = view.findViewById(R.id.ll_check_vote)
    private val leftCheckImage: ImageView = view.findViewById(R.id.iv_left_vote_check)
    private val leftCheckText: TextView = view.findViewById(R.id.tv_left_vote_check)
    private val rightCheckImage: ImageView = view.findViewById(R.id.iv_right_vote_check)
    private val rightCheckText: TextView = view.findViewById(R.id.tv_right_vote_check)

    /**
     * These labels act as the bars: their width is a percent of the parent ConstraintLayout, set
     * in bindVoted.
     */
    private val leftProgress: TextView = view.findViewById(R.id.tv_left_progress)
    private val rightProgress: TextView = view.findViewById(R.id.tv_right_progress)

    /**
     * Uses GONE rather than INVISIBLE, so an option without a url takes no layout space beside its
     * text.
     */
    private fun loadOptionImage(option: VoteBean.Option, view: ImageView) {
        if (!TextUtils.isEmpty(option.url)) {
            ImageLoaderUtil.displayUrlDirect(context, option.url, view)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    override fun bindNoVote(voteBean: VoteBean) {
        // Null, empty or single-option beans leave every view as it was last bound.
        if (voteBean.options.isNullOrEmpty() || voteBean.options!!.size < 2) {
            return
        }
        uncheckLayout.visibility = View.VISIBLE
        checkLayout.visibility = View.GONE
        val option1 = voteBean.options!![0]
        val option2 = voteBean.options!![1]
        loadOptionImage(option1, leftImage)
        loadOptionImage(option2, rightImage)
        leftText.text = option1.name
        rightText.text = option2.name

        // Both names get 14dp when both are under 8 characters, or when the first is short and
        // neither option has an image; otherwise both get 12dp. Example: names of 5 and 10
        // characters give 12dp if either has a url, and 14dp if neither does.
        if (option1.name.length < 8) {
            if (option2.name.length < 8) {
                leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dp2px(14F).toFloat())
                rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dp2px(14F).toFloat())
                return
            }
            if (option1.url.isNullOrEmpty() && option2.url.isNullOrEmpty()) {
                leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dp2px(14F).toFloat())
                rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dp2px(14F).toFloat())
                return
            }
        }
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dp2px(12F).toFloat())
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dp2px(12F).toFloat())
    }

    override fun bindOptions(voteBean: VoteBean) {
        if (voteBean.options.isNullOrEmpty() || voteBean.options!!.size < 2) {
            return
        }
        // Option ids ride on the container tags: left holds the first option's id, right the
        // second's.
        leftContainer.tag = voteBean.options!![0].id
        rightContainer.tag = voteBean.options!![1].id
    }

    override fun bindVoted(voteBean: VoteBean) {
        if (voteBean.options.isNullOrEmpty() || voteBean.options!!.size < 2) {
            return
        }
        uncheckLayout.visibility = View.GONE
        checkLayout.visibility = View.VISIBLE
        val option1 = voteBean.options!![0]
        val option2 = voteBean.options!![1]
        val count = voteBean.voteCount
        var firstPer = "0"
        var secondPer = "0"
        var first = 0f
        var second = 0f
        // With no votes the labels stay "0" and the bars stay 0f, so nothing is divided by zero.
        if (count != 0) {
            // Labels are whole percents: 1 of 3 votes gives 33.33, shown as "33", and 2 of 3 gives
            // 66.67, shown as "67".
            firstPer = (option1.userCount * 100.0 / voteBean.voteCount).roundToInt().toString()
            secondPer = (option2.userCount * 100.0 / voteBean.voteCount).roundToInt().toString()
            // Bar fractions are rounded to two decimals under Locale.US, so the formatted text
            // always uses a dot and parses back with toFloat. The second bar loses 0.01 before
            // rounding. Example: 1 of 3 gives 0.33, and 2 of 3 gives 0.6667 - 0.01, which rounds
            // to 0.66.
            first = String.format(Locale.US, "%.2f", option1.userCount.toFloat() / voteBean.voteCount)
                .toFloat()
            second = String.format(Locale.US, "%.2f", option2.userCount.toFloat() / voteBean.voteCount - 0.01F)
                .toFloat()
        }

        //设置进度条比例
        (leftProgress.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
            first
        (rightProgress.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
            second
        leftProgress.text = "$firstPer%"
        rightProgress.text = "$secondPer%"
        loadOptionImage(option1, leftCheckImage)
        loadOptionImage(option2, rightCheckImage)

        //有图片时加4dp间距
        if (!option1.url.isNullOrEmpty()) {
            (leftCheckText.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                DisplayUtil.dp2px(4F), 0, 0, 0
            )
        } else {
            (leftCheckText.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
        }
        // The reset branches matter because layout params persist when a holder is rebound, so an
        // old 4dp margin would otherwise remain. The left text gets a left margin and the right
        // text a right margin.
        if (!option2.url.isNullOrEmpty()) {
            (rightCheckText.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                0, 0, DisplayUtil.dp2px(4F), 0
            )
        } else {
            (rightCheckText.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
        }

        leftCheckText.text = option1.name
        rightCheckText.text = option2.name
        if (first == 100f) {
            leftProgress.background =
                context.getDrawable(R.drawable.shape_left_vote_100_bg)
        } else {
            leftProgress.background =
                context.getDrawable(R.drawable.shape_left_vote_bg)
        }
        if (second == 99.99f) {
            rightProgress.background =
                context.getDrawable(R.drawable.shape_right_vote_100_bg)
        } else {
            rightProgress.background =
                context.getDrawable(R.drawable.shape_right_vote_bg)
        }
        // Only a match with the first option's id counts as a left vote. Any other optionId takes
        // the right branch.
        if (voteBean.userVoteInfo.optionId == option1.id) { // 说明选的是左边
            // With a zero count, the labels set above read "0%", so the chosen side is forced to
            // "100%".
            if (voteBean.voteCount == 0) {
                leftProgress.text = "100%"
                rightProgress.text = "0%"
            }
            val drawable = context.getDrawable(R.drawable.icon_vote_chose_a)
            val pxSize = DisplayUtil.dp2px(14F)
            // setCompoundDrawables draws with the drawable's own bounds, so the 14dp square must
            // be set first or the icon would not size correctly.
            drawable!!.setBounds(0, 0, pxSize, pxSize)
            leftCheckText.setCompoundDrawables(drawable, null, null, null)
            // Clearing the other side's drawable stops a rebound row from showing a stale marker
            // on both texts.
            rightCheckText.setCompoundDrawables(null, null, null, null)
        } else {
            if (voteBean.voteCount == 0) {
                rightProgress.text = "100%"
                leftProgress.text = "0%"
            }
            val drawable = context.getDrawable(R.drawable.icon_vote_chose_a_red)
            val pxSize = DisplayUtil.dp2px(14F)
            drawable!!.setBounds(0, 0, pxSize, pxSize)
            leftCheckText.setCompoundDrawables(null, null, null, null)
            // The right-side marker is a different drawable and sits at the end of the text,
            // mirroring the left one at the start.
            rightCheckText.setCompoundDrawables(null, null, drawable, null)
        }
    }
}
