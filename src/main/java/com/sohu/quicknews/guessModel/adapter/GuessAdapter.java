/*
 * Adapts a list of guess articles to a RecyclerView. Each item's view type is its bean's template:
 * template 14 gets a topic holder and every other value gets a generic guess holder. Binding then
 * picks the holder's bind method by its class. Item clicks and long clicks go on to the listener
 * given at construction, and viewMode is passed on to every holder.
 */
package com.sohu.quicknews.guessModel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.quicknews.commonLib.widget.refresh.OnItemEventListener;
import com.sohu.quicknews.guessModel.adapter.viewholder.GuessTopicViewHolder;
import com.sohu.quicknews.guessModel.adapter.viewholder.GuessViewHolder;
import com.sohu.quicknews.guessModel.bean.GuessArticleBean;

public class GuessAdapter extends MBaseRecyclerAdapter {

    private Context context4;
    private int viewMode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MBaseViewHolder viewHolder = (MBaseViewHolder) holder;
        bindArticle(viewHolder, position);
    }

    public GuessAdapter(Context context, final OnItemEventListener listener, int viewMode) {
        super(context);
        this.context4 = context;
        // The base adapter takes an MBaseItemListener; clicks and long clicks go on to listener.
        this.itemClickListener = new MBaseItemListener() {
            @Override
            public void onItemClick(View v, int pos) {
                listener.onItemClick(v, pos);
            }

            @Override
            public void onItemLongClick(View v, int pos) {
                listener.onItemLongClick(v, pos);
            }
        };
        this.viewMode = viewMode;
    }

    @Override
    public MBaseViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 14 is the topic template
        if (viewType == 14) {
            // The topic holder gets content type 0, the plain style without the item backgrounds
            // and margin used for types 1 and 2.
            return new GuessTopicViewHolder(context4, parent, 0, viewMode);
        } else {
            return new GuessViewHolder(context4, parent, viewMode);
        }
    }

    public void bindArticle(MBaseViewHolder holder, int position) {
        // Every item must be a GuessArticleBean, or this cast throws.
        GuessArticleBean article = (GuessArticleBean) getItem(position);
        if (holder instanceof GuessViewHolder) {
            ((GuessViewHolder) holder).setData(article, position);
        } else if (holder instanceof  GuessTopicViewHolder) {
            ((GuessTopicViewHolder) holder).bindArticle(article, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list, a negative position or any exception while reading the item all give type
        // 0, which creates a generic holder. For example, template 14 gives type 14 and a topic
        // holder.
        try {
            if (getItemCount() > 0 && position >= 0 ) {
                return ((GuessArticleBean) getItem(position)).getTemplate();
            }
        } catch (Exception e) {

        }
        return 0;
    }
}
