package com.yd.activity.fragment;

import com.yd.activity.R;
import com.yd.activity.adapter.task.ActivityTaskAdapter;
import com.yd.base.base.BaseCustomFragment;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.other.HDPoJo;
import com.yd.base.widget.SlideRecyclerView;

/**
 * 任务列表，可嵌入宿主页面的版本
 */
public class HDTaskFragment extends BaseCustomFragment {
    private ActivityTaskAdapter activityTaskAdapter;

    @Override
    protected int getRootLayoutId() {
        return R.layout.hd_list;
    }

    @Override
    protected void init() {
        SlideRecyclerView recyclerView = findViewById(R.id.slide_rv);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager();
        activityTaskAdapter = new ActivityTaskAdapter();
        recyclerView.setAdapter(activityTaskAdapter);
        showProgressBar(true);
        HDHttpDataStorage.getInstance().requestHomePageData(new HDHttpDataStorage.OnHttpDataListener<HDPoJo>() {
            @Override
            public void resort(HDPoJo hdPoJo) {
                hideProgressBar();
                if (hdPoJo.code == 200 && activityTaskAdapter != null) {
                    activityTaskAdapter.setData(hdPoJo);
                }
            }

            @Override
            public void error(Exception e) {
                hideProgressBar();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityTaskAdapter != null) {
            activityTaskAdapter.onDestroy();
            activityTaskAdapter = null;
        }
    }
}
