/*
 * Binds one community row from a VoteBean.Community, showing its name and marking the row as
 * selected when its id equals the selected id string. Taps are passed to the inherited
 * itemListener, if one is set, together with the position given to bind.
 */
package com.sohu.businesslibrary.guessModel.adapter.viewholder

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder
import com.sohu.businesslibrary.databinding.ItemCommunityBinding
import com.sohu.businesslibrary.guessModel.bean.VoteBean

class CommunityViewHolder(val viewBinding: ItemCommunityBinding) :
    MBaseViewHolder(viewBinding.root) {

    val context: Context = viewBinding.root.context


    fun bind(position: Int, community: VoteBean.Community?, selectedIDs: String?) {
        // A null community returns before anything is set, so the row keeps whatever a previous
        // bind left in it.
        if (community==null){
            return
        }

        // An empty name leaves the current text as it is, so a recycled row still shows the name
        // it had before.
        if (!TextUtils.isEmpty(community.name)) {
            viewBinding.communityName.text=community.name
        }

        // Selection is an exact match of the id with selectedIDs. Both branches set check
        // mark, size and weight, so a recycled row never keeps the previous row's state.
        if (!TextUtils.isEmpty(selectedIDs) && selectedIDs == community.id) {
            viewBinding.selectedImage.visibility =View.VISIBLE
            viewBinding.communityName.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
            viewBinding.communityName.setTypeface(null,Typeface.BOLD)

        } else {
            viewBinding.selectedImage.visibility =View.GONE
            viewBinding.communityName.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
            viewBinding.communityName.setTypeface(null,Typeface.NORMAL)
        }

        // The listener is replaced on every bind, so the reported position is always the one from
        // the latest bind.
        viewBinding.root.setOnClickListener {
            itemListener?.onItemClick(viewBinding.root,position)
        }
    }
}
