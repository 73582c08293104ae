/*
 * Maps a detail list view type to a holder: 4 yields a text holder, while 1 and every other value
 * yield a picture holder. The holder is returned without calling init(), so its views stay unbound
 * until the caller runs it.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DetailViewHolderFactory {

    public static BaseViewHolderX createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        BaseViewHolderX baseViewHolder;
        switch (viewType) {

            case 1:
                baseViewHolder = new DetailPicInfoViewHolder(inflater, parent);
                break;
            case 4:
                baseViewHolder = new DetailTextViewHolder(inflater, parent);
                break;

            default:
                baseViewHolder = new DetailPicInfoViewHolder(inflater, parent);
                break;
        }
        return baseViewHolder;
    }
}
