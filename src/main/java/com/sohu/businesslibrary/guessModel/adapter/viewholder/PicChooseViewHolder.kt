/*
 * Binds one cell of a picture picker. A cell either shows a chosen picture with a delete button
 * and an upload-error label, or shows only the add button. For a picture, a local imgUri is used
 * before a remote imgUrl. Button taps go to the OnItemBtnClick set through setListener.
 * updateUploadError refreshes only the error label, without loading the image again.
 */
package com.sohu.businesslibrary.guessModel.adapter.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder
import com.sohu.businesslibrary.databinding.ItemPublishPicsListBinding
import com.sohu.businesslibrary.guessModel.bean.PublishPicBean
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil

class PicChooseViewHolder(val viewBinding: ItemPublishPicsListBinding) :
    MBaseViewHolder(viewBinding.root) {

    val context: Context = viewBinding.root.context
    /**
     * Stays null until setListener is called; taps made before that do nothing.
     */
    private var listener: OnItemBtnClick? = null

    /**
     * onItemClick is wired to the delete button and receives the cell's position; onAddClick is
     * wired to the add button.
     */
    open abstract class OnItemBtnClick {
        abstract fun onItemClick(position: Int)
        abstract fun onAddClick()
    }

    fun bind(position: Int, picBean: PublishPicBean?) {
        if (picBean == null) {
            return
        }

        if (!picBean.isAdd) {

            viewBinding.contentImage.visibility = View.VISIBLE
            // The local uri takes priority; imgUrl is only used when no uri is set.
            if (picBean.imgUri != null) {
                ImageLoaderUtil.displayRoundedUri(
                    context,
                    picBean.imgUri!!,
                    viewBinding.contentImage,
                    4
                )
            } else if (!TextUtils.isEmpty(picBean.imgUrl)) {
                var realUrl = picBean.imgUrl!!
                if (!realUrl.startsWith("http")) {
                    realUrl = "http:$realUrl"
                }
                ImageLoaderUtil.displayRoundedUrlNoHolder(context, realUrl, viewBinding.contentImage, 4)

            }
            //图片上传失败
            if (picBean.isUploadError) {
                viewBinding.uploadErrorText.visibility = View.VISIBLE
            } else {
                viewBinding.uploadErrorText.visibility = View.GONE
            }

            viewBinding.deleteImage.visibility = View.VISIBLE
            viewBinding.addImage.visibility = View.GONE
        } else {
            viewBinding.contentImage.visibility = View.GONE
            viewBinding.uploadErrorText.visibility = View.GONE
            viewBinding.deleteImage.visibility = View.GONE
            viewBinding.addImage.visibility = View.VISIBLE
        }

        // Both listeners are set in either branch; the hidden button cannot be tapped, so only the
        // visible one takes effect. The position is the one from this bind.
        viewBinding.deleteImage.setOnClickListener(View.OnClickListener {
            listener?.onItemClick(position)
        })

        viewBinding.addImage.setOnClickListener(View.OnClickListener {
            listener?.onAddClick()
        })
    }


    fun setListener(onItemClickListener: OnItemBtnClick) {
        this.listener = onItemClickListener
    }

    /**
     * Uses the same rule as bind for the error label, so a caller can refresh the upload state of
     * a cell that is already bound.
     */
    fun updateUploadError(picBean: PublishPicBean) {
        if (picBean.isUploadError) {
            viewBinding.uploadErrorText.visibility = View.VISIBLE
        } else {
            viewBinding.uploadErrorText.visibility = View.GONE
        }
    }

}
