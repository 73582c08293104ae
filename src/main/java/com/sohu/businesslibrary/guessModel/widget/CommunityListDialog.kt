/*
 * Shows a bottom-anchored dialog that lists communities in a RecyclerView and reports which row
 * was tapped. The secondary constructor stores the initial list and name. onInitViews sizes the
 * window, builds the adapter from that stored list and wires row clicks to the OnItemBtnClick
 * listener. updateData later pushes a new keyword and list into the same adapter, so it must run
 * only after onInitViews has created it.
 */
package com.sohu.businesslibrary.guessModel.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.widget.MyLinearLayoutManager
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseItemListener
import com.sohu.businesslibrary.databinding.WidgeCommunityListDialogBinding
import com.sohu.businesslibrary.guessModel.adapter.CommunityListAdapter
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.commonLib.utils.DisplayUtil
import com.sohu.uilib.widget.dialog.BaseUIDialog

class CommunityListDialog(context: Context) : BaseUIDialog(context, R.style.Theme_Comment_Dialog) {

    /**
     * Starts as null with the primary constructor. It is replaced only by the secondary
     * constructor or by a non-null list passed to updateData.
     */
    private var communities: List<VoteBean.Community>? = null

    private lateinit var binding : WidgeCommunityListDialogBinding

    private var itemBtnClickListener: OnItemBtnClick? = null

    private lateinit var adapter: CommunityListAdapter

    private var communityName:String?=null

    override fun onInitViews() {
        setCanceledOnTouchOutside(true)
        val window = window
        // When the dialog has no window, the gravity, animation and size changes are skipped and
        // the theme's layout applies.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.anim_normal_dialog)
            val lp = window.attributes
            val screenHeight: Int = DisplayUtil.n()
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT
            lp.height = screenHeight - DisplayUtil.e(250.0f)
            window.attributes = lp
        }
        setContentView(R.layout.widge_community_list_dialog)
        // The cast matches usesDataBinding returning true. It fails if the layout set above has no
        // generated WidgeCommunityListDialogBinding.
        binding = mBinding as WidgeCommunityListDialogBinding
        adapter = CommunityListAdapter(mContext)
        // Fills the adapter with the list given to the constructor, which is null when the primary
        // constructor was used.
        adapter.replaceData(communities)
        binding.communityList.adapter=adapter
        var layoutManager = MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.communityList.layoutManager = layoutManager
        adapter.setItemClickListener(object :MBaseItemListener{
            // The position is passed on exactly as the adapter reports it. A tap with no listener
            // set is ignored.
            override fun onItemClick(view: View?, position: Int) {
                if(itemBtnClickListener!=null){
                    itemBtnClickListener?.onItemClick(position)
                }
            }
        })
    }


    override fun usesDataBinding(): Boolean {
        return true
    }

    /**
     * Left empty so the base class's window adjustment does not run. Sizing is done in onInitViews
     * instead.
     */
    override fun adjustDisplayWindow() {
    }

    /**
     * Touches the lateinit adapter, so calling this before onInitViews throws. The keyword is
     * always updated, but a null list keeps the current rows.
     */
    fun updateData(communities: List<VoteBean.Community>?,communityName:String?){
        this.communityName = communityName
        adapter.setKeyword(communityName)
        communities?.let {
            this.communities=it
            adapter.replaceData(it)
        }
    }

    constructor(context: Context,communities: List<VoteBean.Community>?,communityName: String?) : this(context){
        this.communities = communities
        this.communityName = communityName
    }



    fun setItemBtnClickListener(onItemClickListener: OnItemBtnClick) {
        this.itemBtnClickListener = onItemClickListener
    }

    /**
     * Declared as an abstract class, so callers implement it with object : OnItemBtnClick() and
     * not a lambda.
     */
    abstract class OnItemBtnClick {
        abstract fun onItemClick(position: Int)
    }
}
