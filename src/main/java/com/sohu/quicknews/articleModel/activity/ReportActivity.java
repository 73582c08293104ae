/*
 * Builds a report screen for one article. initData reads the article id, recommendation reason and
 * type from the intent extras, picks a list of nine reason codes by type, and turns each code into
 * a checkable text view shown in a grid. Checking reasons and typing text both drive one rule for
 * the submit button: it is enabled once at least one reason is checked or the trimmed text has two
 * or more characters. Submitting sends a report log with the checked codes and the text, except
 * for type -100, then shows a success toast and closes the page one second later.
 */
package com.sohu.quicknews.articleModel.activity;

import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.QCheckTextView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.reportModel.bean.ReportLogBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.UIEditText;
import com.sohu.uilib.widget.UIGridView;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 文章举报 页面
 */
public class ReportActivity extends BaseActivity {
    @BindView(R.id.submit)
    UIButton mSubmit;
    @BindView(R.id.report_content)
    UIEditText mEditText;
    @BindView(R.id.report_body)
    LinearLayout mReportBody;
    @BindView(R.id.gridView)
    UIGridView mGridView;
    @BindView(R.id.report_navigation)
    UINavigation mUINavigation;
    /**
     * Article type from the extras. Types 3 and 7 choose their own reason lists, -100 skips the
     * report log, and any other value gets the default list.
     */
    private int mArticleType;
    private String mArticleId;
    private int mArticleRecReason;
    /**
     * Reason codes currently checked, in the order they were checked; they are sent as they are in
     * the report log.
     */
    private ArrayList<Integer> mSelectedOption;
    /**
     * Maps each reason code to its display text. It is a LinkedHashMap, so the grid shows reasons
     * in the order they are put, not sorted by code.
     */
    private LinkedHashMap<Integer, String> mOptions;
    /**
     * One prebuilt check view per reason, in map order; the grid adapter hands these out directly.
     */
    private ArrayList<QCheckTextView> mData;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        // initData and the listeners use these collections, so initView has to run before them.
        mSelectedOption = new ArrayList<>();
        mOptions = new LinkedHashMap<>();
        mData = new ArrayList<>();
        mEditText.setTextMaxLine(2);
    }

    @Override
    protected void initData() {
        // Without extras there is no article to report, so the page closes before any option is
        // built.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }
        // Missing keys fall back to an empty id and to 0 for the reason and the type; type 0 gets
        // the default reason list.
        mArticleId = getIntent().getExtras().getString("topicId", "");
        mArticleRecReason = getIntent().getExtras().getInt("articleRecReason", 0);
        mArticleType = getIntent().getExtras().getInt("articleType", 0);
        // Each branch puts nine codes. For type 7 the grid shows 10, 13, 3, 14, 15, 16, 17, 8, 9
        // in that order.
        if (mArticleType == 3) {
            mOptions.put(10, getResources().getString(R.string.reason_10));
            mOptions.put(11, getResources().getString(R.string.reason_11));
            mOptions.put(12, getResources().getString(R.string.reason_12));
            mOptions.put(4, getResources().getString(R.string.reason_4));
            mOptions.put(5, getResources().getString(R.string.reason_5));
            mOptions.put(6, getResources().getString(R.string.reason_6));
            mOptions.put(7, getResources().getString(R.string.reason_7));
            mOptions.put(8, getResources().getString(R.string.reason_8));
            mOptions.put(9, getResources().getString(R.string.reason_9));
        } else if (mArticleType == 7) {
            mOptions.put(10, getResources().getString(R.string.reason_10));
            mOptions.put(13, getResources().getString(R.string.reason_13));
            mOptions.put(3, getResources().getString(R.string.reason_3));
            mOptions.put(14, getResources().getString(R.string.reason_14));
            mOptions.put(15, getResources().getString(R.string.reason_15));
            mOptions.put(16, getResources().getString(R.string.reason_16));
            mOptions.put(17, getResources().getString(R.string.reason_17));
            mOptions.put(8, getResources().getString(R.string.reason_8));
            mOptions.put(9, getResources().getString(R.string.reason_9));
        } else {
            mOptions.put(1, getResources().getString(R.string.reason_1));
            mOptions.put(2, getResources().getString(R.string.reason_2));
            mOptions.put(3, getResources().getString(R.string.reason_3));
            mOptions.put(4, getResources().getString(R.string.reason_4));
            mOptions.put(5, getResources().getString(R.string.reason_5));
            mOptions.put(6, getResources().getString(R.string.reason_6));
            mOptions.put(7, getResources().getString(R.string.reason_7));
            mOptions.put(8, getResources().getString(R.string.reason_8));
            mOptions.put(9, getResources().getString(R.string.reason_9));
        }
        // Each listener captures its own entry, so checking the third view on a type-3 page adds
        // code 12.
        for (final Map.Entry<Integer, String> entry : mOptions.entrySet()) {
            final QCheckTextView qTextView = new QCheckTextView(mContext);
            qTextView.setText(entry.getValue());
            qTextView.setOnCheckedChangeListener(new QCheckTextView.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    if (isChecked) {
                        mSelectedOption.add(entry.getKey());
                    } else {
                        // getKey() returns an Integer, so this calls remove(Object) and drops the
                        // code by value, not the element at that index.
                        mSelectedOption.remove(entry.getKey());
                    }
                    // Same rule as the text watcher in another form: length <= 1 here matches
                    // length < 2 there. With no codes checked and the text "ok" (2 chars), submit
                    // stays enabled.
                    if (mSelectedOption.size() <= 0 && mEditText.getText().toString().trim().length() <= 1) {
                        mSubmit.setEnabled(false);
                    } else {
                        mSubmit.setEnabled(true);
                    }
                }
            });
            mData.add(qTextView);
        }
        MAdapter MAdapter = new MAdapter(mData);
        mGridView.setAdapter(MAdapter);
    }

    @Override
    protected void setListener() {
        mEditText.setTextWatcher(new UIEditText.UIEditTextTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rechecked after every edit, so clearing the text disables submit only when no
                // reason is checked. For example, " a " trims to 1 char and, with nothing checked,
                // disables it.
                if (editable.toString().trim().length() < 2 && mSelectedOption.size() == 0) {
                    mSubmit.setEnabled(false);
                } else {
                    mSubmit.setEnabled(true);
                }
            }
        });

        mUINavigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SingleClickHelper.click(mSubmit, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every type but -100 first sends the checked reasons and the text as a report log.
                if (mArticleType != -100) {
                    // Report type 6. The last argument is true only when the recommendation reason
                    // from the extras is 2.
                    ReportUtil.getInstance().sendLog(6, new ReportLogBean(mArticleId, mSelectedOption, mEditText.getText().toString().trim(), mArticleRecReason == 2), null);
                }
                handleReportResult();
            }
        });

        // Tapping the page body dismisses the soft keyboard.
        SingleClickHelper.click(mReportBody, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.hideKeyBoard(mContext);
            }
        });
    }

    private void handleReportResult() {
        // Shown on every submit, including type -100, where no log was sent.
        UINormalToast.makeText(MApplication.mContext, R.string.report_success, 2000.0F).show();
        // Finishing is posted on the submit button with a 1000 ms delay rather than happening at
        // once.
        mSubmit.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1 * 1000);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this page does all its work in the activity.
        return null;
    }

    /**
     * Grid adapter over the prebuilt check views, one per reason.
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
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Returns the stored view for the position and ignores convertView, so each reason
            // keeps its own view, check state and listener across scrolling.
            return data.get(position);
        }
    }
}
