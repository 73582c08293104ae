/*
 * Wraps a TaskViewPagerX with a row of page dots. initData sizes the pager from the item count,
 * picks how many items go on each page, hands the list to the pager and rebuilds the dots when
 * there is more than one page. The page-change listener keeps currentPosition and the highlighted
 * dot in step with the pager, and reports an analytics event the first time the user changes page.
 * setPvId should be called before initData, because the pager passes its pvId to each page adapter
 * when initData builds the pages.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatImageView;

/**
 * des: viewpager layout
 */

public class TaskViewPagerLayoutX extends RelativeLayout{
    private static final String TAG = "TaskViewPagerLayoutX";
    private Context mContext;
    public int currentPosition = 0;//viewpager 当前选中的页面
    public TaskViewPagerX taskViewPager;
    private LinearLayout idotLayout;//点布局
    /**
     * Items per page, chosen in initData; counts that match no rule there keep the previous value,
     * starting with 8.
     */
    private int pageSize = 8;    // 每页显示的最大数量
    /**
     * Dot views from the latest initDots, indexed by page and read by onPageSelected.
     */
    private List<ImageView> listDots = new ArrayList<ImageView>();
    private String pvId;
    /**
     * Set after the first scroll report and never cleared, so the event fires at most once per
     * instance.
     */
    private boolean isReport;
    private List<KingKongBean.ContentBean> beanList;

    public TaskViewPagerLayoutX(Context context) {
        this(context, null);
    }

    public TaskViewPagerLayoutX(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskViewPagerLayoutX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.task_viewpage_layout_x, this);
        taskViewPager = view.findViewById(R.id.task_viewpager);
        idotLayout = (LinearLayout) view.findViewById(R.id.dot_layout);
        taskViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The first page change of this instance triggers the single analytics event, with
                // the pvId current at that moment.
                reportFirstScrollEvent();
                currentPosition = position;
                if (listDots != null && listDots.size() > 0) {
                    for (int i = 0; i < listDots.size(); i++) {
                        // Only the dot for the selected page gets the pressed shape; all others
                        // are reset to normal.
                        if (i == position) {
                            listDots.get(i).setImageResource(R.drawable.shape_card_strip_press);
                        } else {
                            listDots.get(i).setImageResource(R.drawable.shape_card_strip_normal);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void reportFirstScrollEvent() {
        if (!isReport) {
            DataAnalysisUtil.event("9091", DataAnalysisUtil.getBury("my", "9093", "1",
              pvId), "");
            isReport = true;
        }
    }

    // 传递当前页面的pvId
    public void setPvId(String pvId) {
        this.pvId = pvId;
        taskViewPager.setPvId(pvId);
    }

    public void initData(List<KingKongBean.ContentBean> beanList) {
        //看相同数据不做重复更新
        String oldDataMd5 = StringUtil.md5(JSON.toJSONString(this.beanList));
        String newDataMd5 = StringUtil.md5(JSON.toJSONString(beanList));
        if (newDataMd5.equals(oldDataMd5)) {
            return;
        } else {
            this.beanList = beanList;
        }

        //1、先设置viewpager高度，宽度
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) taskViewPager.getLayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        // Height by item count: up to 2 items 80dp, 3 to 5 items 102dp, 6 or more 184dp.
        if (beanList.size() <= 2) {
            lp.height = DisplayUtil.dip2px(80);
        } else if (beanList.size() <= 5) {
            lp.height = DisplayUtil.dip2px(102);
        } else {
            lp.height = DisplayUtil.dip2px(184);
        }
        taskViewPager.setLayoutParams(lp);
        if (beanList.size() > 2) {
            // Lists of more than 2 items get 16dp top and bottom padding; left and right padding
            // are kept.
            taskViewPager.setPadding(taskViewPager.getPaddingLeft(), DisplayUtil.dip2px(16),
                    taskViewPager.getPaddingRight(), DisplayUtil.dip2px(16));
        }

        //2 先设置每页展示的数量
        if (beanList.size() <= 2) {
            pageSize = 4;
        }
        else if (beanList.size() == 5) {
            pageSize = 10;
        } else if (beanList.size() > 8) {
            pageSize = 10;
        } else if (beanList.size() >=4 && beanList.size() <= 8) {
            pageSize = 8;
        }

        //3 计算页数
        int pageCount = (int) Math.ceil(beanList.size() * 1.0f / pageSize);
        taskViewPager.initData(beanList, pageCount, pageSize);
        if (pageCount > 1) {
            // Dots appear only for 2 or more pages; a single page hides the row.
            initDots(pageCount);
            idotLayout.setVisibility(VISIBLE);
        } else {
            idotLayout.setVisibility(GONE);
        }
    }

    // 初始化分页的圆点
    private void initDots(int pagerCount) {
        // Old dots are removed from both the layout and listDots, so indexes stay aligned with the
        // new page count.
        idotLayout.removeAllViews();
        listDots.clear();
        for (int i = 0; i < pagerCount; i++) {
            ImageView dotImage = new SkinCompatImageView(mContext);
            dotImage.setLayoutParams((new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT)));
            dotImage.setPadding(0, 0, DisplayUtil.dip2px(4), 0);

            // The first dot starts pressed, marking page 0.
            if (i == 0) {
                dotImage.setImageResource(R.drawable.shape_card_strip_press);
            } else {
                dotImage.setImageResource(R.drawable.shape_card_strip_normal);
            }
            idotLayout.addView(dotImage);
            listDots.add(dotImage);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Updates only the stored field; neither the pager's page nor the dots change.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
