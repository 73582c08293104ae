/*
 * Shows the user's own votes in a list whose row layout depends on each VoteBean's optionType.
 * getItemViewType reports that type, and createItemViewHolder uses it to pick a holder built on a
 * shared base binding, adding extra content only for the oppose type. onBindViewHolder then binds
 * the bean and fills the holder's reporting fields. These fields are a fixed "vote"/"my" pair, the
 * 1-based position, and the vote id and option type, with reporting switched on. The constructor's
 * pvId and buryPointBean are copied into every bound holder.
 */
package com.sohu.businesslibrary.guessModel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter
import com.sohu.businesslibrary.databinding.ItemMyvotesBaseBinding
import com.sohu.businesslibrary.databinding.ItemMyvotesContentOpposeBinding
import com.sohu.businesslibrary.guessModel.adapter.viewholder.MyVotesTabBasePointHolder
import com.sohu.businesslibrary.guessModel.adapter.viewholder.MyVotesTabNoPointHolder
import com.sohu.businesslibrary.guessModel.adapter.viewholder.MyVotesTabOpenHolder
import com.sohu.businesslibrary.guessModel.adapter.viewholder.MyVotesTabOpposeHolder
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.shdataanalysis.pub.bean.BuryPointBean

class MyVotesTabAdapter(val context4: Context,val pvId: String,val buryPointBean: BuryPointBean) :
    MBaseRecyclerAdapter<VoteBean, MyVotesTabBasePointHolder>(context4) {


    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): MyVotesTabBasePointHolder {
        val binding: ItemMyvotesBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context4), R.layout.item_myvotes_base, parent, false
        )
        // Neutral and open share one holder. The no-point type and any unknown type fall back to
        // the no-point holder.
        when {
            viewType == VoteBean.OPTION_TYPE_NO -> {
                return MyVotesTabNoPointHolder(binding)
            }
            viewType == VoteBean.OPTION_TYPE_OPPOSE -> {
                // The oppose content is inflated without a parent and then added into the base
                // layout's openContent container. Its layout params therefore come from that
                // container, not from the RecyclerView.
                val contentBinding: ItemMyvotesContentOpposeBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(mContext), R.layout.item_myvotes_content_oppose, null, false
                )
                binding.openContent.addView(contentBinding.root)
                return MyVotesTabOpposeHolder(binding,contentBinding)
            }
            viewType == VoteBean.OPTION_TYPE_NEUTRAL || viewType == VoteBean.OPTION_TYPE_OPEN -> {
                return MyVotesTabOpenHolder(binding)
            }
            else->{
                return MyVotesTabNoPointHolder(binding)
            }
        }
    }

    /**
     * Out-of-range positions report OPTION_TYPE_NO, so they map to the default holder instead of
     * throwing.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position >= 0 && position < data.size){
            data[position].optionType
        }else{
            VoteBean.OPTION_TYPE_NO
        }
    }

    override fun onBindViewHolder(holder: MyVotesTabBasePointHolder, position: Int) {

        if (position < data.size) {
            val data: VoteBean? = this.data[position]
            data?.run {
                holder.bind(this)
                holder.buryPoint = buryPointBean
                holder.binding.executePendingBindings()
                holder.pvId = pvId
                holder.spmB = "vote"
                holder.spmC = "my"
                // spmD is 1-based: the first row reports 1.
                holder.spmD = position + 1
                holder.contentId = this.voteId.toString()
                holder.contentType = this.optionType.toString()
                holder.reportEnabled = true
            }

        }
    }
}
