/*
 * Binds one row in the user's list of published votes. The row shows the cover, title,
 * audit-failure reason, view and vote counts, and a relative creation time. It also shows a status
 * label whose text, color and icon, along with the more button, depend on status. Every bind first
 * clears the status icon, shows the more button and sets the default text color, then applies the
 * status-specific changes, so a recycled row never keeps the previous row's state.
 */
package com.sohu.businesslibrary.guessModel.adapter.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.widget.viewHolders.BuryPointViewHolder
import com.sohu.businesslibrary.databinding.ItemPostVoteLayoutBinding
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.commonLib.skin.InfoNewsSkinManager
import com.sohu.commonLib.utils.DisplayUtil
import com.sohu.commonLib.utils.TimeUtil
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil

class PostItemViewHolder(view: View, private val context: Context, private val binding: ItemPostVoteLayoutBinding) :
    BuryPointViewHolder(context, view) {

    /**
     * Works from the age in milliseconds. Under one minute it returns "刚刚", under one hour a count
     * of minutes, and under one day a count of hours. Older times show month and day, or the full
     * date and time if the year differs. For example, 90 minutes is 5,400,000 ms, which divides to
     * 1 hour and gives "1小时前". A createTime in the future gives a negative age and also falls
     * under "刚刚".
     */
    private fun formatTime(createTime: Long): String {
        val time: String
        val offset: Long = TimeUtil.now() - createTime
        time = if (offset < 60 * 1000) {//刚刚
            "刚刚"
        } else if (offset < 60 * 60 * 1000) {//1小时内
            (offset / (60 * 1000)).let {
                (if (it > 0) it else 1).toString() + "分钟前"
            }
        } else if (offset < 24 * 60 * 60 * 1000) {//1天内
            (offset / (60 * 60 * 1000)).let {
                (if (it > 0) it else 1).toString() + "小时前"
            }
        } else if (TimeUtil.formatYear(createTime) != TimeUtil.formatYear(TimeUtil.now())) {
            TimeUtil.formatDateTime(createTime)
        } else {
            TimeUtil.formatMonthDay(createTime)
        }
        return time
    }

    fun bind(voteBean: VoteBean) {
        // An empty cover hides the image view instead of leaving an old picture in it.
        if (!TextUtils.isEmpty(voteBean.cover)) {
            binding.myPostImage.visibility = View.VISIBLE
            ImageLoaderUtil.displayRoundedUrlNoHolder(context, voteBean.cover, binding.myPostImage, 4)
        } else {
            binding.myPostImage.visibility = View.GONE

        }
        binding.myPostTitleText.text = voteBean.title


        //非空且审核不通过有原因显示
        if (!TextUtils.isEmpty(voteBean.auditReason) && voteBean.status == VoteBean.STATUS_TYPE_NOT_PASS) {
            binding.myPostFailText.visibility = View.VISIBLE
            binding.myPostFailText.text = voteBean.auditReason
        } else {
            binding.myPostFailText.visibility = View.GONE

        }
        binding.myPostViewText.text = voteBean.viewCount.toString()

        binding.myPostCountText.text = voteBean.voteCount.toString()


        // Clears any icon left by an earlier bind; only the hidden status adds one back below.
        binding.myPostStatusText.setCompoundDrawables(null,null,null,null)
        binding.postMoreImage.visibility=View.VISIBLE

        binding.myPostTimeText.text = formatTime(voteBean.createTime)
        // setCompoundDrawables draws only within bounds that are set, so the icon is given a 16dp
        // square. If the skin has no such drawable, no icon is shown.
        if (voteBean.status == VoteBean.STATUS_TYPE_HIDDEN) {
            val drawable1: Drawable? = InfoNewsSkinManager.getSkinDrawable(R.drawable.icon_clock_hide)
            if (drawable1 != null) {
                drawable1.setBounds(
                    0,
                    0,
                    DisplayUtil.dpToPx(16f),
                    DisplayUtil.dpToPx(16f)
                )
                binding.myPostStatusText.setCompoundDrawables(drawable1,null,null,null)
            }
        }
        // Rows still under review get no more button.
        if (voteBean.status == VoteBean.STATUS_TYPE_REVIEWING) {
            binding.postMoreImage.visibility=View.GONE
        }

        // Default color for every status; the not-pass branch below changes it to red.
        binding.myPostStatusText.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2))

        // The let block returns the label text. Any status not listed falls back to the reviewing
        // text.
        binding.myPostStatusText.text = let {
            if (voteBean.status == VoteBean.STATUS_TYPE_NOT_PASS) {
                binding.myPostStatusText.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_red1))
                context.resources.getString(R.string.point_not_pass)
            } else if (voteBean.status ==
                VoteBean.STATUS_TYPE_REVIEWING
            ) context.resources.getString(R.string.point_reviewing)
            else if (voteBean.status == VoteBean.STATUS_TYPE_PROCESS) context.resources.getString(R.string.point_process)
            else if (voteBean.status == VoteBean.STATUS_TYPE_HIDDEN) context.resources.getString(R.string.point_hidden)
            else context.resources.getString(R.string.point_reviewing)
        }





    }
}
