/*
 * Picks a concrete BaseArticleItemViewHolder subclass for an integer view type and builds it from
 * the given inflater and parent. A single switch does the mapping, so each listed number yields
 * exactly one holder class, and any number not listed falls to TextInfoViewHolder. Whichever
 * holder is made, the source tag passed in is set on it before it is returned, so callers get a
 * tagged holder from every branch.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.quicknews.guessModel.adapter.viewholder.GuessTopicViewHolder;

public class ArticleViewHolderFactory {
    /**
     * The result is never null because every branch, default included, assigns a holder. For
     * example, viewType 203 gives an AdEmptyViewHolder, while 0 or 15 reach the default and give a
     * TextInfoViewHolder.
     */
    public static BaseArticleItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType, String sourceTag) {
        BaseArticleItemViewHolder holder;

        switch (viewType) {
            case 97:
                holder = new TwinVideoInRecHolder(inflater, parent);
                break;
            case 18:
                holder = new HealthClassViewHolder(inflater, parent);
                break;
            case 19:
                holder = new H5Holder(inflater, parent);
                break;
            case 216:
                holder = new AdThirdPartyDrawViewHolder(inflater, parent);
                break;
            case 98:
                holder = new EnergyRedBagViewHolder(inflater, parent);
                break;
            case 16:
                holder = new TwinVideoHolder(inflater, parent);
                break;
            case 209:
                holder = new AdFloatWindowViewHolder(inflater, parent);
                break;

            case 201:
                holder = new AdBigPicViewHolder(inflater, parent);
                break;
            case 207:
                holder = new AdBannerTextViewHolder(inflater, parent);
                break;
            case 206:
                holder = new AdVideoViewHolder(inflater, parent);
                break;
            case 205:
                holder = new AdBigPicInVideoViewHolder(inflater, parent);
                break;
            case 202:
                holder = new AdPicInfoViewHolder(inflater, parent);
                break;
            case 204:
                holder = new AdPicGroupViewHolder(inflater, parent);
                break;
            case 203:
                holder = new AdEmptyViewHolder(inflater, parent);
                break;
            case 208:
                holder = new InfoFeedVideoHolder(inflater, parent);
                break;

            case 6:
                holder = new LabelHolder(inflater, parent);
                break;
            case 7:
                holder = new GuessHolder(inflater, parent);
                break;
            case 8:
                holder = new FocusNewsViewHolder(inflater, parent);
                break;
            case 9:
                holder = new VideoHolder(inflater, parent);
                break;
            case 10:
                holder = new BeautyPicHolder(inflater, parent);
                break;
            case 11:
                holder = new SpecialChannelViewHolder(inflater, parent);
                break;
            case 12:
                holder = new HotTopicBigPicViewHolder(inflater, parent);
                break;
            case 13:
                holder = new HotTopicStickViewHolder(inflater, parent);
                break;
            case 14:
                // This is the only branch that does not pass the inflater itself.
                // GuessTopicViewHolder takes the inflater's Context plus the fixed arguments 1 and
                // -1, whereas OldDetailViewHolderFactory passes 2 and -1 to
                // DetaileGuessTopicViewHolder for the same view type.
                holder = new GuessTopicViewHolder(inflater.getContext(), parent, 1, -1);
                break;
            default:
                holder = new TextInfoViewHolder(inflater, parent);
                break;
        }

        // The tag is set after the switch, so this one call covers every branch, and a newly added
        // case needs no tagging of its own.
        holder.setSourceTag(sourceTag);

        return holder;
    }
}
