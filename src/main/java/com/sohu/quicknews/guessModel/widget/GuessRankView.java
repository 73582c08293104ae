/*
 * Shows a vertical list of ranked users inside the bet_rank_info layout, backed by an inner
 * adapter that reads this view's mData list. init prepares the recycler and creates the adapter
 * but does not attach it. setData stores the list, attaches the adapter and refreshes it, so rows
 * appear only after the first non-empty setData call. The adapter and its holders use mContext for
 * inflating and resource lookup.
 */
package com.sohu.quicknews.guessModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.guessModel.bean.GuessRankModel;
import com.sohu.uilib.widget.UIRecyclerView;

import java.util.List;

public class GuessRankView extends RelativeLayout {
    private Context mContext;


    private UIRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private BetRankAdapter mAdapter;
    /**
     * Shared with BetRankAdapter. It holds the caller's list itself, and setData only ever assigns
     * it a non-empty list.
     */
    private List<GuessRankModel> mData;

    public GuessRankView(Context context) {
        super(context);
        mContext = context;
        View.inflate(context, R.layout.bet_rank_info, this);
        init();
    }

    public GuessRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View.inflate(context, R.layout.bet_rank_info, this);
        init();
    }

    public GuessRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View.inflate(context, R.layout.bet_rank_info, this);
        init();
    }

    private void init() {
        mRecyclerView = (UIRecyclerView) findViewById(R.id.rank_content);

        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setNeedExpand(true);

        mAdapter = new BetRankAdapter();

    }

    /**
     * An inner non-static class, so it can read mData and mContext of the enclosing view. Every
     * count and bind goes through the current mData.
     */
    class BetRankAdapter extends RecyclerView.Adapter<BetRankAdapter.MyViewHolder> {

        // 创建ViewHolder，实质是各个ITEM视图的实例化
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.bet_user_item_info, parent, false));
        }

        // 给各个ITEM设置数据
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            GuessRankModel model = mData.get(position);
            // Ranks 1 to 3 get a medal background and no text. Any other rank shows its number as
            // text.
            switch (model.rankIndex) {
                case 1:
                    holder.index.setText("");
                    holder.index.setBackgroundResource(R.drawable.bet_ic_detail_1);
                    break;
                case 2:
                    holder.index.setText("");
                    holder.index.setBackgroundResource(R.drawable.bet_ic_detail_2);
                    break;
                case 3:
                    holder.index.setText("");
                    holder.index.setBackgroundResource(R.drawable.bet_ic_detail_3);
                    break;
                default:
                    holder.index.setText("" + model.rankIndex);
                    // Clearing the background matters because holders are recycled: a row that
                    // once showed a medal would otherwise keep it when rebound to rank 4 or lower.
                    holder.index.setBackgroundResource(0);
                    break;
            }
            holder.userName.setText(model.userName);
            String countTemplate = mContext.getResources().getString(R.string.win_template);
            String valueStr = NumberUtils.formatCountWanInteger(model.count);
            // The count goes through NumberUtils.formatCountWanInteger and then into the single placeholder
            // of win_template.
            holder.count.setText(String.format(countTemplate, valueStr));
        }

        @Override
        public int getItemCount() {
            // Only reached after setData has attached the adapter, by which point mData is a
            // non-empty list.
            return mData.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView index;
            TextView userName;
            TextView count;


            public MyViewHolder(View view) {
                super(view);
                index = (TextView) view.findViewById(R.id.rank_index);
                userName = (TextView) view.findViewById(R.id.rank_user_nickname);
                count = (TextView) view.findViewById(R.id.rank_count);
            }
        }
    }


    public void setData(List<GuessRankModel> data) {
        // A null or empty list is ignored, leaving mData and the rows already shown unchanged.
        if (data == null || data.size() == 0) {
            return;
        }
        mData = data;
        // setAdapter runs on every call, so the first call is what connects the adapter to the
        // list.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
}
