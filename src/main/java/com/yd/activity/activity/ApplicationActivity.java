/*
 * Lists the installed apps that appear in a server-supplied list. initData sets up the
 * RecyclerView and starts requestDeepLink with a progress bar showing. loadData then works on a
 * background thread: it maps local app info by package name, keeps only the server entries whose
 * package is installed, and copies the local label and icon into them. The matches are added to
 * the adapter on the UI thread, and the progress bar is hidden.
 */
package com.yd.activity.activity;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.R;
import com.yd.activity.adapter.AppAdapter;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.app.AppPoJo;
import com.yd.base.util.ApplicationListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationActivity extends BaseCustomActivity implements ShowTabBarListener, Runnable {

    private AppAdapter appAdapter;

    @Override
    protected int getRootCustomLayoutId() {
        return R.layout.hd_activity_application;
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        appAdapter = new AppAdapter();
        recyclerView.setAdapter(appAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.requestDeepLink();
    }

    @Override
    public void run() {

    }

    /**
     * Builds one entry per app returned by queryFilterAppInfo, keyed by package name and holding
     * the label and icon loaded through the PackageManager. Loading these can be slow, so it runs
     * off the UI thread.
     */
    public Map<String, AppPoJo> getLocalAppInfoPoJos() {
        Map<String, AppPoJo> appInfoPoJos = new HashMap<>();
        List<ApplicationInfo> applicationInfos = ApplicationListUtil.queryFilterAppInfo(this);
        for (ApplicationInfo applicationInfo : applicationInfos) {
            String name = applicationInfo.loadLabel(getPackageManager()).toString();
            String packageName = applicationInfo.packageName;
            Drawable drawable = applicationInfo.loadIcon(getPackageManager());
            AppPoJo appPoJo = new AppPoJo(name, packageName, drawable);
            appInfoPoJos.put(packageName, appPoJo);
        }
        return appInfoPoJos;
    }

    @Override
    public void setTopBarViewContent(LinearLayout backLinearLayout, LinearLayout contentLinearLayout, LinearLayout rightLinearLayout) {
        BaseTopBarView.backImageView(this, backLinearLayout);
        BaseTopBarView.contentTextView(this, "\u6253\u5f00\u5e94\u7528\u4efb\u52a1", contentLinearLayout);
    }

    private void requestDeepLink() {
        showProgressBar();
        new HDHttpDataStorage().requestDeepLink(new HDHttpDataStorage.OnHttpDataListener<List<AppPoJo>>() {
            @Override
            public void resort(List<AppPoJo> data) {
                ApplicationActivity.this.loadData(data);
            }

            @Override
            public void error(Exception e) {
                ApplicationActivity.this.hideProgressBar();
            }
        });
    }

    /**
     * The server list is passed in from the request callback, and the thread reads and changes
     * those same AppPoJo objects in place before handing them to the adapter.
     */
    private void loadData(List<AppPoJo> appPoJos) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, AppPoJo> appPoJoMap = getLocalAppInfoPoJos();
                final List<AppPoJo> matched = new ArrayList<>();
                // Keeps the server's order and drops entries whose package is not installed. For
                // example, a server list [a, b] with only b installed yields [b], carrying b's
                // local name and icon.
                for (AppPoJo appPoJo : appPoJos) {
                    AppPoJo appInfoPoJo = appPoJoMap.get(appPoJo.getPackageName());
                    if (appInfoPoJo == null) {
                        continue;
                    }
                    String name = appInfoPoJo.getName();
                    Drawable drawable = appInfoPoJo.getIcon();
                    appPoJo.setName(name);
                    appPoJo.setIcon(drawable);
                    matched.add(appPoJo);
                }
                // The adapter is changed only on the UI thread. The progress bar is hidden here
                // rather than in resort because matching finishes later, on the worker thread.
                ApplicationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (AppPoJo item : matched) {
                            appAdapter.addItem(item);
                        }
                        appAdapter.notifyDataSetChanged();
                        ApplicationActivity.this.hideProgressBar();
                    }
                });
            }
        }).start();
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }
}
