/*
 * Picks the detail holder by show type: 4 gives a text holder, while 1 and every other value give
 * a picture holder.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DetailViewHolderFactory {

    public static BaseViewHolderX create(LayoutInflater mInflater, ViewGroup parent, int showType) {
        switch (showType) {
            case 4:
                return new DetailTextViewHolder(mInflater, parent);
            case 1:
                return new DetailPicInfoViewHolder(mInflater, parent);
            default:
                return new DetailPicInfoViewHolder(mInflater, parent);
        }
    }

}
