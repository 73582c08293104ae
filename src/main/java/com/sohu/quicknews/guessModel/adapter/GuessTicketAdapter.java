/*
 * Recycler adapter that shows the name of each guess ticket detail bean in the single TextView of
 * guess_ticket_item. The adapter keeps the list reference it was given, and the inner holder is
 * non-static so it reads that list when bound. Edits to the caller's list therefore show up in the
 * rows on the next bind.
 */
package com.sohu.quicknews.guessModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.guessModel.bean.GuessTicketDetailBean;

import java.util.List;

public class GuessTicketAdapter extends RecyclerView.Adapter {

    private List<GuessTicketDetailBean> mList;
    private Context mContext;


    public GuessTicketAdapter(Context context, List<GuessTicketDetailBean> mList) {
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.guess_ticket_item, parent, false);
        GuessTicketAdapterViewHolder holder = new GuessTicketAdapterViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GuessTicketAdapterViewHolder){
            ((GuessTicketAdapterViewHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holders are created or bound.
        if (mList == null){
            return 0;
        }
        return mList.size();
    }

    class GuessTicketAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        public GuessTicketAdapterViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.guess_tickets_item);
        }

        /**
         * Looks the name up by position in the adapter's list rather than receiving a bean.
         */
        public void setData(int position){
            // The bounds check skips any position outside the current list, so that row keeps
            // whatever text it showed before.
            if (position >= 0 && position < mList.size()) {
                String name = mList.get(position).name;
                mTextView.setText(name);
            }
        }
    }
}
