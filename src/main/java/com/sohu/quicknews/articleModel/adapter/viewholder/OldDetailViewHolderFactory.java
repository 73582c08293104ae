/*
 * Chooses the holder for an item in the old detail list from its integer view type and returns a
 * BaseArticleItemViewHolder built from the inflater and parent.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class OldDetailViewHolderFactory {
    public static BaseArticleItemViewHolder createOldDetailViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        BaseArticleItemViewHolder holder;

        switch (viewType) {
            case 4:
                holder = new OldDetailTextViewHolder(inflater, parent);
                break;
            case 1:
                holder = new OldDetailPicInfoViewHolder(inflater, parent);
                break;
            // The three ad view types 202, 201 and 205 all share DetailAdPicInfoViewHolder, where
            // ArticleViewHolderFactory gives each of them its own class.
            case 202:
            case 201:
            case 205:
                holder = new DetailAdPicInfoViewHolder(inflater, parent);
                break;
            case 203:
                holder = new AdEmptyViewHolder(inflater, parent);
                break;
            case 204:
                holder = new DetailAdPicGroupViewHolder(inflater, parent);
                break;
            case 216:
                holder = new AdThirdPartyDrawViewHolder(inflater, parent);
                break;
            case 98:
                holder = new DetailEnergyNoticeViewHolder(inflater, parent);
                break;
            case 7:
                holder = new DetailGuessHolder(inflater, parent);
                break;
            case 14:
                holder = new DetaileGuessTopicViewHolder(inflater.getContext(), parent, 2, -1);
                break;
            // Unknown types reuse the view type 1 holder, OldDetailPicInfoViewHolder.
            default:
                holder = new OldDetailPicInfoViewHolder(inflater, parent);
                break;
        }

        // Unlike ArticleViewHolderFactory, this method sets no source tag on the holder before
        // returning it.
        return holder;
    }

}
