/*
 * Callback that LikeLabelAdapter calls with a clicked label's bean and its adapter position.
 */
package com.sohu.businesslibrary.articleModel.adapter

import com.sohu.businesslibrary.articleModel.bean.TagVoBean

interface OnItemClickListener {

    fun onItemClick(bean:TagVoBean,position:Int)
}
