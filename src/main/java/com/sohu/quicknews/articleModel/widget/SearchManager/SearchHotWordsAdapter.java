/*
 * Shows a list of hot words as numbered text rows, followed by one extra row that always comes
 * last. getItemCount adds one to the word count, and getItemViewType gives that last position the
 * real-time type, so onCreateViewHolder and onBindViewHolder pick the matching holder. Tapping a
 * word posts an event carrying that word through RxBus, using one debounced listener shared by
 * every row. Tapping the last row opens the keyword held by SearchUtil and reports a click.
 */
package com.sohu.quicknews.articleModel.widget.SearchManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.utils.SearchUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.reportModel.factory.ReportUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHotWordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> hotWords = new ArrayList<>();
    private LayoutInflater inflater;

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_REAL_TIME = 1;
    private DebouncedClickListener clickListener;
    public Context context;

    public SearchHotWordsAdapter(Context context, List<String> hotWords) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The words are copied into the adapter's own list, so later changes to the caller's list
        // do not show here; a null list throws at this call.
        this.hotWords.addAll(hotWords);
        clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The word comes from the tag set in onBindViewHolder, which lets every text row
                // share this one listener.
                String data = (String) v.getTag(R.id.tag_data);

                EventItem eventItem = new EventItem();
                eventItem.data = data;
                eventItem.type = 7;
                RxBus.getInstance().post(eventItem);
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_REAL_TIME:
                return new RealTimeHolder(inflater.inflate(R.layout.item_search_real_time_hot_list, parent, false));
            // default falls through to TYPE_TEXT, so any unknown view type still gets a text row.
            default:
            case TYPE_TEXT:
                return new TextHolder(inflater.inflate(R.layout.item_search_text, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextHolder) {
            TextHolder textViewHolder = (TextHolder) holder;
            // The position is used directly as the word index, and the shown number is the
            // position plus one, e.g. position 0 shows "1. ".
            textViewHolder.bindText(hotWords.get(position));
            textViewHolder.bindIndex(context, (position+1));
            textViewHolder.itemView.setTag(R.id.tag_data, hotWords.get(position));
            textViewHolder.itemView.setOnClickListener(clickListener);

        } else if (holder instanceof RealTimeHolder) {
            // This row only gets a click listener; the keyword is read when the row is tapped, not
            // when it is bound.
            holder.itemView.setOnClickListener(v -> onHotWordClick(v));
        }
    }

    private void onHotWordClick(View v) {
        UriRouter.openUri(context, SearchUtil.getInstance().getKeyword());
        ReportUtil.getInstance().reportClickElementOnly(274);
    }

    @Override
    public int getItemCount() {
        // The added one is the trailing real-time row, so an empty word list still shows one row.
        return hotWords.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the size, e.g. 5 with five words, is the last row.
        if (position < hotWords.size()) {
            return TYPE_TEXT;
        }
        return TYPE_REAL_TIME;
    }

    private static class TextHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextView indexView;

        public TextHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_hotwords_index);
            textView = (TextView) itemView.findViewById(R.id.item_search_text);
        }

        public void bindText(String text) {
            textView.setText(text);
        }

        public void bindIndex(Context context, int i) {
            // Even numbers other than 10 get two leading spaces, e.g. 2 shows "  2. " while 10
            // shows "10. ".
            if(i%2 == 0 && i != 10){
                indexView.setText("  " + i+ ". ");
            }else{
                indexView.setText(i + ". ");
            }
            // Ranks 1 to 3 are orange and every other rank uses the level-two text color; each
            // branch sets a color, so a recycled view never keeps its old one.
            if(i == 1){
                indexView.setTextColor(SkinResources.getColor(R.color.cl_orange1));
            }else if(i == 2){
                indexView.setTextColor(SkinResources.getColor(R.color.cl_orange1));
            }else if(i == 3){
                indexView.setTextColor(SkinResources.getColor(R.color.cl_orange1));
            }else{
                indexView.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
            }
        }
    }

    private static class RealTimeHolder extends RecyclerView.ViewHolder {

        public RealTimeHolder(View itemView) {
            super(itemView);
        }
    }

}
