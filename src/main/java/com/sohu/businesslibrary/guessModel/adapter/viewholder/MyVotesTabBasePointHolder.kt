/*
 * Base class for rows in the "my votes" list. bind first fills the common header through bindVote:
 * the join time, the title, the end label and a click that opens the detail page. It then calls
 * the subclass's bindContent for the option area. bindVote always hides openContent, so a subclass
 * that wants the area shown must make it visible itself. The buryPoint given through setPointBean
 * goes with the click event that reportVote sends.
 */
package com.sohu.businesslibrary.guessModel.adapter.viewholder

import android.content.Context
import android.view.View
import com.google.gson.JsonObject
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity
import com.sohu.businesslibrary.commonLib.widget.viewHolders.BuryPointViewHolder
import com.sohu.businesslibrary.databinding.ItemMyvotesBaseBinding
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil
import com.sohu.commonLib.utils.TimeUtil
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import com.sohu.uilib.util.DebouncedOnClickListener

abstract class MyVotesTabBasePointHolder(val viewBinding: ItemMyvotesBaseBinding) :
    BuryPointViewHolder(viewBinding.root.context, viewBinding.root) {

    /**
     * Stays null until setPointBean is called and is passed as it is into the click event.
     */
    var buryPoint: BuryPointBean? = null;
    val context: Context = viewBinding.root.context

    abstract fun bindContent(voteBean: VoteBean)

    private fun bindVote(votes: VoteBean) {
        // Only a positive showTime counts as set; zero or a negative value hides the label.
        if (votes.showTime > 0) {
            viewBinding.joinTime.visibility = View.VISIBLE
            viewBinding.joinTime.text = TimeUtil.formatDayLabel(votes.showTime)
        } else {
            viewBinding.joinTime.visibility = View.GONE
        }

        viewBinding.pointTitle.text = votes.title

        // Votes that never end hide the end label and clear it. Other votes show the "over" text
        // once their status is over, and otherwise the formatted endTime followed by the
        // point_over string.
        if (votes.isForever == VoteBean.FOREVER_TYPE_YES) {
            viewBinding.endTime.visibility = View.GONE
            viewBinding.endTime.text = ""
        } else {
            viewBinding.endTime.visibility = View.VISIBLE
            if (votes.status == VoteBean.STATUS_TYPE_OVER) {
                viewBinding.endTime.text = context.resources.getString(R.string.point_had_over)
            } else {
                viewBinding.endTime.text =
                    TimeUtil.formatDate(votes.endTime) + context.resources.getString(R.string.point_over)
            }
        }

        // Reset before bindContent runs, so a subclass that returns early leaves the area hidden
        // instead of showing content from a previous row.
        viewBinding.openContent.visibility = View.GONE
        // The listener is set again on every bind, so the captured votes is always the bean from
        // the current binding.
        viewBinding.contentCard.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                //跳转到webview
                CommonWebViewActivity.start(context, votes.detailUrl)
                //上报投票点击
                reportVote(votes)
            }
        });

    }

    /**
     * Sends event "9591" with extra JSON {"from":3}, using the vote id as content_id and
     * optionType as content_type, plus the current buryPoint.
     */
    fun reportVote(vote: VoteBean) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("from", 3)
        val pageInfoBean = PageInfoBean()
        pageInfoBean.content_id = vote.voteId.toString()
        pageInfoBean.content_type = vote.optionType.toString() + ""
        DataAnalysisUtil.sendEventWithExt(
            "9591",
            buryPoint,
            pageInfoBean,
            jsonObject.toString()
        )
    }

    fun setPointBean(buryPointBean: BuryPointBean?) {
        this.buryPoint = buryPointBean
    }

    /**
     * The order matters: bindVote hides openContent before bindContent gets the chance to show it.
     */
    fun bind(voteBean: VoteBean) {
        bindVote(voteBean)
        bindContent(voteBean)
    }
}
