package com.yd.task.lucky.newyear.module.dialog.holder;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;

import org.json.JSONObject;

/**
 * 活动规则：规则正文为服务端给出的 HTML
 */
public class RuleViewHolder {
    private static final int RULE_TYPE = 11;
    private final WebView ruleWebView;

    public RuleViewHolder(View view) {
        View ruleView = ((ViewStub) view.findViewById(R.id.rule_vs)).inflate();
        ruleWebView = ruleView.findViewById(R.id.web_v);
        ruleView.findViewById(R.id.close_ib).setVisibility(View.GONE);
    }

    public void show() {
        LuckyNewYearHttpDataStorage.getInstance().requestRule(RULE_TYPE, new LuckyNewYearHttpDataStorage.OnHttpDataListener<String>() {
            @Override
            public void resort(String response) {
                try {
                    String html = new JSONObject(response).optString("data");
                    ruleWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void error(Exception e) {
            }
        });
    }
}
