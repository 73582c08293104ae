/*
 * Opens a comment input dialog when the bound view is clicked and sends the typed message to the
 * activity for publishing. Both the send handler and the click-time analytics find the target
 * video the same way: the view holder at the last visible layout position of the activity's list.
 * The activity's showCommentDialog flag is set while the dialog is open and cleared when it is
 * dismissed.
 */
package com.sohu.quicknews.videoModel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil
import com.sohu.quicknews.R
import com.sohu.quicknews.articleModel.adapter.viewholder.VerticalVideoViewHolderX
import com.sohu.quicknews.commonLib.widget.commentX.InputCommentDialog
import com.sohu.uilib.widget.toast.UINormalToast

internal class CommentClickListener(private val activity: VideoActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = InputCommentDialog(activity)
        // Clears the flag set after show(), so it drops back to false however the dialog closes.
        dialog.setOnDismissListener {
            activity.showCommentDialog = false
        }
        // The holder is looked up again when send is pressed, not reused from the click. Anything
        // that is not a VerticalVideoViewHolderX, including null when no holder is bound at that
        // position, shows the failure toast instead of publishing.
        dialog.setSendClickListener { message ->
            val viewHolder = activity.ui.rv.findViewHolderForLayoutPosition(
                activity.layout.findLastVisibleItemPosition()
            )
            if (viewHolder is VerticalVideoViewHolderX) {
                activity.publishComment(
                    message,
                    dialog,
                    (viewHolder as VerticalVideoViewHolderX).getCurrentData()
                )
            } else {
                UINormalToast.makeText(
                    activity,
                    R.string.comment_failed_tip,
                    2000f
                )
                    .show()
            }
        }
        dialog.show()
        activity.showCommentDialog = true

        // The analytics event is logged only when this lookup finds a video holder. Otherwise the
        // dialog still opens but nothing is recorded.
        val viewHolder = activity.ui.rv.findViewHolderForLayoutPosition(
            activity.layout.findLastVisibleItemPosition()
        )
        if (viewHolder is VerticalVideoViewHolderX) {
            val ext =
                DataAnalysisUtil.assembleExt((viewHolder as VerticalVideoViewHolderX).getCurrentData())
            DataAnalysisUtil.event("9386", activity.currentBuryBean, ext)
        }
    }
}
