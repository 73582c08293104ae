/*
 * Shows a report screen where the user ticks reasons in a grid and may type extra text before
 * submitting. initView creates the three collections. initData then reads the intent extras, fills
 * reasonsById with a reason list chosen by articleType, and builds one QCheckTextView per reason
 * for the grid. setListener wires the text watcher, the back button, the submit button and
 * keyboard dismissal. The submit button's enabled state is recomputed in two places, the reason
 * checkboxes and the text watcher, using one rule: it stays disabled only while no reason is
 * ticked and the trimmed text is shorter than two characters.
 */
package com.sohu.businesslibrary.articleModel.activity;

import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleModel.widget.QCheckTextView;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.uilib.widget.UIEditText;
import com.sohu.uilib.widget.UIGridView;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 举报页面
 */
public class ReportActivity extends BaseActivity {

    //提交按钮
    @BindView(R2.id.submit)
    UIButton mSubmit;
    //输入框
    @BindView(R2.id.report_content)
    UIEditText mEditText;
    //输入框所在根View
    @BindView(R2.id.report_body)
    LinearLayout mReportBody;
    //GridView
    @BindView(R2.id.gridView)
    UIGridView mGridView;
    //导航栏
    @BindView(R2.id.report_navigation)
    UINavigation mUINavigation;
    //被举报的id
    private String topicId;
    private int articleRecReason;
    /**
     * Selects the reason list in initData: 3 and 7 have their own lists, and any other value gets
     * the default list. In the submit handler, -100 is the only value acted on.
     */
    private int articleType;
    //被选中的选项id
    private ArrayList<Integer> selectedReasonIds;
    //按照key 拼接对应的选项
    private LinkedHashMap<Integer, String> reasonsById;
    //选项集合
    private ArrayList<QCheckTextView> reasonViews;

    /**
     * Shows the success toast using the application context rather than this activity. It then
     * posts finish on the submit button with a 1000 ms delay, so the toast is already visible when
     * the screen closes.
     */
    private void showReportSuccessAndExit() {
        UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), R.string.report_success, 2000.0F).show();
        mSubmit.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);//返回上一页
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {
        // Without extras the screen closes at once, before any reason view is built, and the grid
        // never gets an adapter.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }
        // Missing keys fall back to an empty topic id and type 0. Type 0 selects the default
        // reason list.
        topicId = getIntent().getExtras().getString("topicId", "");
        articleRecReason = getIntent().getExtras().getInt("articleRecReason", 0);
        articleType = getIntent().getExtras().getInt("articleType", 0);
        // reasonsById is a LinkedHashMap, so the grid shows reasons in the order they are put
        // here; for type 3 that is 10, 11, 12 and then 4 to 9. Each branch adds nine distinct ids.
        if (articleType == 3) {
            reasonsById.put(10, getResources().getString(R.string.reason_10));
            reasonsById.put(11, getResources().getString(R.string.reason_11));
            reasonsById.put(12, getResources().getString(R.string.reason_12));
            reasonsById.put(4, getResources().getString(R.string.reason_4));
            reasonsById.put(5, getResources().getString(R.string.reason_5));
            reasonsById.put(6, getResources().getString(R.string.reason_6));
            reasonsById.put(7, getResources().getString(R.string.reason_7));
            reasonsById.put(8, getResources().getString(R.string.reason_8));
            reasonsById.put(9, getResources().getString(R.string.reason_9));
        } else if (articleType == 7) {
            reasonsById.put(10, getResources().getString(R.string.reason_10));
            reasonsById.put(13, getResources().getString(R.string.reason_13));
            reasonsById.put(3, getResources().getString(R.string.reason_3));
            reasonsById.put(14, getResources().getString(R.string.reason_14));
            reasonsById.put(15, getResources().getString(R.string.reason_15));
            reasonsById.put(16, getResources().getString(R.string.reason_16));
            reasonsById.put(17, getResources().getString(R.string.reason_17));
            reasonsById.put(8, getResources().getString(R.string.reason_8));
            reasonsById.put(9, getResources().getString(R.string.reason_9));
        } else {
            reasonsById.put(1, getResources().getString(R.string.reason_1));
            reasonsById.put(2, getResources().getString(R.string.reason_2));
            reasonsById.put(3, getResources().getString(R.string.reason_3));
            reasonsById.put(4, getResources().getString(R.string.reason_4));
            reasonsById.put(5, getResources().getString(R.string.reason_5));
            reasonsById.put(6, getResources().getString(R.string.reason_6));
            reasonsById.put(7, getResources().getString(R.string.reason_7));
            reasonsById.put(8, getResources().getString(R.string.reason_8));
            reasonsById.put(9, getResources().getString(R.string.reason_9));
        }

        // Each listener captures its own final entry, so ticking or unticking a view always adds
        // or removes that entry's id. reasonViews keeps the same order as reasonsById, which
        // becomes the grid order.
        for (final Map.Entry entry : reasonsById.entrySet()) {
            QCheckTextView reasonView = new QCheckTextView(mContext);
            reasonView.setText((String) entry.getValue());
            reasonView.setOnCheckedChangeListener(new QCheckTextView.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    if (isChecked) {
                        selectedReasonIds.add((Integer) entry.getKey());
                    } else {
                        // entry is a raw Map.Entry, so getKey returns Object and this calls
                        // List.remove(Object). That removes the id value itself, not the element
                        // at that index.
                        selectedReasonIds.remove(entry.getKey());
                    }
                    //判断选中集合数和输入框内容长度
                    if (selectedReasonIds.size() <= 0 && mEditText.getText().toString().trim().length() <= 1) {
                        // Reached only when no reason is ticked and the trimmed text has at most
                        // one character. For example, " a " trims to length 1; one ticked reason
                        // or the text "ab" takes the else branch instead.
                        mSubmit.setEnabled(false);
                    } else {
                        mSubmit.setEnabled(true);
                    }
                }
            });
            reasonViews.add(reasonView);
        }
        //设置GridView适配器
        MAdapter mAdatper = new MAdapter(reasonViews);
        // The adapter hands back these prebuilt views as they are, so the grid never inflates its
        // own rows.
        mGridView.setAdapter(mAdatper);
    }

    @Override
    protected void initView() {
        // initData adds to these collections, so it needs this method to have run first.
        selectedReasonIds = new ArrayList<>();
        reasonsById = new LinkedHashMap<>();
        reasonViews = new ArrayList<>();
        //输入框最多显示2行
        mEditText.setTextMaxLine(2);
    }

    @Override
    protected void setListener() {
        mEditText.setTextWatcher(new UIEditText.UIEditTextTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the checkbox listener, written here as < 2. For example, with
                // nothing ticked, "  x " trims to length 1 and disables submit.
                if (s.toString().trim().length() < 2 && selectedReasonIds.size() == 0) {
                    mSubmit.setEnabled(false);
                } else {
                    mSubmit.setEnabled(true);
                }
            }
        });
        //导航栏返回按键监听
        mUINavigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //提交按钮事件
        SingleClickHelper.setDefaultSingleClickListener(mSubmit, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the -100 article type reaches the success path in this handler.
                if (articleType == -100) {
                    showReportSuccessAndExit();
                }
            }
        });
        //输入区域的点击事件
        SingleClickHelper.setDefaultSingleClickListener(mReportBody, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the area around the input hides the soft keyboard.
                SystemUtil.hideSoftKeyboard(mContext);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter; all of its logic lives in its own listeners.
        return null;
    }

    /**
     * Wraps the list of ready-made reason views, and uses each position as its item id.
     */
    class MAdapter extends BaseAdapter {

        private ArrayList<QCheckTextView> data;

        public MAdapter(ArrayList<QCheckTextView> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Ignores the recycled view and returns the stored view for that position. Each row is
            // therefore always the same QCheckTextView, keeping its checked state.
            return (View) data.get(i);
        }
    }
}
