/*
 * Holds one author row and fills it in one of two modes: bindBlockData puts the block state on the
 * action button, while bindFollowData puts the follow state there and keeps it current. In follow
 * mode the holder subscribes to RxBus events and rewrites the button text when an event for the
 * same author id arrives. The subscription is dropped on each rebind and when the row leaves the
 * window, then started again on attach from followBean. The disposable, followBean and the attach
 * listener are the state these paths share.
 */
package com.sohu.businesslibrary.userModel.adapter

import android.content.Context
import android.view.View

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.authorModel.activity.AuthorDetailActivity
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder
import com.sohu.businesslibrary.databinding.ItemAuthorFilterListBinding
import com.sohu.commonLib.event.BaseEvent
import com.sohu.commonLib.event.RxBus
import com.sohu.uilib.util.DebouncedOnClickListener

import io.reactivex.disposables.Disposable

import android.text.TextUtils

class AuthorFilterViewHolder(viewBinding: ItemAuthorFilterListBinding) :
    MBaseViewHolder(viewBinding.root) {
    val binding = viewBinding
    private val context: Context = itemView.context
    fun getContext(): Context {
        return context
    }

    // rxBus
    private var disposable: Disposable? = null

    // Bean of the current follow-list binding, read by the attach listener
    private var followBean: AuthorInfoBean? = null
    /**
     * Set on the first bindFollowData call, so the holder registers only one attach listener
     * however often the row is rebound.
     */
    private var attachListener: View.OnAttachStateChangeListener? = null

    /**
     * Subscribes at most once: while a live disposable exists it returns early, so bindFollowData
     * disposes first for a new bean to take effect.
     */
    private fun initFollowRxBus(bean: AuthorInfoBean) {
        if (disposable != null && !disposable!!.isDisposed) {
            return
        }
        disposable = RxBus.getInstance().observeEvent(
            BaseEvent::class.java
        ).d6 { event ->
            // 135 carries an author's updated follow status
            if (event.eventType == 135) {
                // The payload is cast to AuthorInfoBean. The row changes only when its id is not
                // empty and matches the event's id, so an event for another author leaves the row
                // as it is.
                event.payload?.let {
                    val bean1 = it as AuthorInfoBean
                    if (!TextUtils.isEmpty(bean.id) && bean.id == bean1.id) {
                        // Writes the status into the bound bean itself, so the same bean shows the
                        // new state when it is bound again.
                        bean.isFollowStatus = bean1.isFollowStatus
                        binding.actionButton.text = getContext().resources.getString(
                            if (bean.isFollowStatus) R.string.author_followed else R.string.author_unfollowed
                        )
                    }
                }
            }
        }
        // Also hands the subscription to RxBus with the row's context, in addition to the dispose
        // calls on rebind and detach.
        RxBus.bindDisposable(itemView.context, disposable)
    }

    fun bindBlockData(bean: AuthorInfoBean?) {
        if (bean != null) {
            binding.avatarImage.setAvatar(bean.avatarUrl)
            // Without authInfo the level becomes -1 and the level text is cleared, so a recycled
            // row keeps no level from its previous author.
            bean.authInfo?.let {
                binding.avatarImage.setLevel(it.level)
                binding.levelInfoView.text = it.info ?: ""
            } ?: kotlin.run {
                binding.avatarImage.setLevel(-1)
                binding.levelInfoView.text = ""
            }
            binding.authorNameView.text = bean.username ?: ""
            // A blockStatus of "1" selects the unblock string. Any other value, null included,
            // selects have_unblock.
            binding.actionButton.text = getContext().resources.getString(
                if (bean.blockStatus == "1") R.string.unblock else R.string.have_unblock
            )
            binding.avatarLayout.setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View?) {
                    AuthorDetailActivity.start(getContext(), bean.id)
                }
            })
            binding.authorNameView.setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View?) {
                    AuthorDetailActivity.start(getContext(), bean.id)
                }
            })
        } else {
            binding.avatarImage.setAvatar(null)
            binding.avatarImage.setLevel(-1)
            binding.authorNameView.text = ""
            binding.levelInfoView.text = ""
            binding.actionButton.text = getContext().resources.getString(R.string.unblock)
        }

    }

    fun bindFollowData(bean: AuthorInfoBean?) {
        // Drops the earlier subscription first, so a recycled holder stops reacting to events for
        // the author it showed before.
        disposable?.dispose()
        // Kept for the attach listener. A null value here means the row does not subscribe again
        // on attach.
        followBean = bean
        if (bean != null) {
            binding.avatarImage.setAvatar(bean.avatarUrl)
            bean.authInfo?.let {
                binding.avatarImage.setLevel(it.level)
                binding.levelInfoView.text = it.info ?: ""
            } ?: kotlin.run {
                binding.avatarImage.setLevel(-1)
                binding.levelInfoView.text = ""
            }
            binding.authorNameView.text = bean.username ?: ""
            binding.actionButton.text = getContext().resources.getString(
                if (bean.isFollowStatus) R.string.author_followed else R.string.author_unfollowed
            )
            binding.avatarLayout.setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View?) {
                    AuthorDetailActivity.start(getContext(), bean.id)
                }
            })
            binding.authorNameView.setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View?) {
                    AuthorDetailActivity.start(getContext(), bean.id)
                }
            })

            //初始化rxBus
            initFollowRxBus(bean)
        } else {
            binding.avatarImage.setAvatar(null)
            binding.avatarImage.setLevel(-1)
            binding.levelInfoView.text = ""
            binding.authorNameView.text = ""
            // A null bean shows the followed text and starts no subscription.
            binding.actionButton.text = getContext().resources.getString(R.string.author_followed)
        }

        //在itemView attach和detach时注册和反注册rxBus
        if (attachListener != null) return
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                followBean?.let { initFollowRxBus(it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // On detach the subscription is disposed, so an off-screen row ignores events. On
                // reattach the disposed state passes the guard in initFollowRxBus and a new
                // subscription starts.
                disposable?.let {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                }
            }
        }.also { attachListener = it });
    }
}
