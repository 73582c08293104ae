/*
 * Text-only article item that inflates item_article_text and relies on ArticleViewHolderX for all
 * its binding.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.R;

/**
 * 文字模版的文章的模版
 */

public class TextInfoViewHolderX extends ArticleViewHolderX{

    public TextInfoViewHolderX(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_text);
    }

    /**
     * No views of its own to size or subscribe here.
     */
    @Override
    public void initView() {

    }

    /**
     * 设置item的数据等
     * @param resourceBean
     */
    @Override
    public void setData(ResourceBean resourceBean,int pos,boolean nightMode) {
        // Nothing is added beyond the superclass binding.
        super.setData(resourceBean,pos,nightMode);

    }




}
