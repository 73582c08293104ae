/*
 * Shows the withdrawal history as an endlessly loading list. Setup loads the first page, and a
 * scroll listener asks for the next page when the last visible row is within the final two items.
 * isRequesting blocks overlapping requests, and isCanRequestData, taken from the server's hasNext,
 * stops loading at the end. pageIndex goes up before each request and goes back down when a
 * request fails.
 */
package com.yd.activity.activity;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.R;
import com.yd.activity.adapter.DealHistoryAdapter;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.deal.DealHistoryItemPoJo;
import com.yd.base.pojo.deal.DealHistoryPoJo;
import com.yd.base.util.MyLayoutAnimationHelper;

import java.util.List;

public class DealHistoryActivity extends BaseCustomActivity implements ShowTabBarListener {

    private DealHistoryAdapter dealHistoryAdapter;
    private RecyclerView recyclerView;

    private boolean isRequesting;
    /**
     * Starts at 0 and is incremented before each request, so the first request asks for page 1.
     */
    private int pageIndex = 0;
    private boolean isCanRequestData = true;

    @Override
    protected void initData() {
        dealHistoryAdapter = new DealHistoryAdapter();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(dealHistoryAdapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                int itemCount = dealHistoryAdapter.getItemCount();
                // With 20 items loaded, the threshold is 17, so rows 18 and 19 trigger a load. The
                // flags keep repeated scroll events from sending duplicate or past-the-end
                // requests.
                if (lastVisibleItemPosition > itemCount - 3 && !isRequesting && isCanRequestData) {
                    requestDealHistory();
                }
            }

        });
        requestDealHistory();
    }


    private void requestDealHistory() {
        isRequesting = true;
        pageIndex++;
        // Uses the task type that DealActivity put into the intent, with default 0.
        int taskType = getIntent().getIntExtra("u3QY$4LLf$qH",0);
        HDHttpDataStorage httpDataStorage = new HDHttpDataStorage();
        httpDataStorage.requestDealHistory(taskType, pageIndex, new HDHttpDataStorage.OnHttpDataListener<DealHistoryPoJo>() {
            @Override
            public void resort(DealHistoryPoJo data) {
                isRequesting = false;
                // When hasNext is false, no further scrolling sends requests.
                isCanRequestData = data.hasNext;
                List<DealHistoryItemPoJo> dataArray = data.itemPoJos;
                if (dataArray != null && dataArray.size() > 0) {
                    // The layout animation plays only for the first non-empty batch, while the
                    // list is still empty. Later pages are just appended.
                    if (dealHistoryAdapter.getItemCount() == 0) {
                        MyLayoutAnimationHelper.getInstance().playLayoutAnimation(recyclerView, 789321);
                    }
                    dealHistoryAdapter.addAllData(dataArray);
                }
            }
            @Override
            public void error(Exception e) {
                // Clearing the flag lets the next scroll retry. The page index is rolled back.
                isRequesting = false;
                pageIndex--;
            }
        });
    }


    @Override
    public void setTopBarViewContent(LinearLayout backLayout, LinearLayout titleLayout, LinearLayout rightLayout) {
        BaseTopBarView.backImageView(this,backLayout);
        BaseTopBarView.contentTextView(this,"提现记录",titleLayout);
    }

    @Override
    protected int getRootCustomLayoutId() {
        return R.layout.hd_activity_deal_history;
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }
}
