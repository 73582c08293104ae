/*
 * Hosts a YdWebView for one URL under a toolbar whose background, icon tint and height come from a
 * WebBarStylePoJo passed in by launch. onCreate wires the back and close icons, loads the URL and
 * registers a download listener. That listener sends links that look like APK files to the system
 * DownloadManager and sends every other download to an external browser. url is kept in a field so
 * the back icon can tell whether the page shown is the start page.
 */
package com.yd.task.manager.module.web;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.widget.YdWebView;
import com.yd.task.manager.R;

public class WebActivity extends Activity {

    /**
     * Extra key for the serialized style, shared by launch and onCreate.
     */
    private static final String STYLE = "G7XTMt?;Eh3PpY";
    private YdWebView webView;
    private String url;
    Toolbar toolbar;
    private ImageView ivBack, ivClose;
    private WebBarStylePoJo webBarStylePoJo;

    public static void launch(Context context, String url, WebBarStylePoJo webBarStylePoJo ) {
        // A null style is replaced by the master color as background and white icons, and
        // barHeight is not set. FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity
        // start this screen.
        if (webBarStylePoJo == null) {
            webBarStylePoJo = new WebBarStylePoJo();
            webBarStylePoJo.backgroundColor =  HDBaseDataStorage.getInstance().getMasterColor();
            webBarStylePoJo.iconColor = "#FFFFFF";
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(STYLE, webBarStylePoJo);
        intent.putExtra("url", url);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_manager_activity_web);

        webBarStylePoJo = (WebBarStylePoJo) getIntent().getSerializableExtra(STYLE);
        webView = findViewById(R.id.webView);
        ivBack = findViewById(R.id.iv_back);
        ivClose = findViewById(R.id.iv_close);
        toolbar = findViewById(R.id.toolbar);
        // Goes back in web history unless there is none or the current page is the start URL; in
        // both of those cases it leaves the activity. For example, if the page started at A and
        // moved to B, a tap returns to A, and a second tap on A closes the activity. The url field
        // is assigned below, before any click can happen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    if (webView.getUrl().equals(url)) {
                        onBackPressed();
                    } else {
                        webView.goBack();
                    }
                } else {
                    onBackPressed();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        url = getIntent().getStringExtra("url");
        // An empty URL leaves the web view blank while the activity stays open.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        // Each style value is applied only when it is set. Empty colors and a height of zero or
        // less keep the values from the layout, and barHeight is written as a raw pixel height.
        if (webBarStylePoJo != null) {
            if (!TextUtils.isEmpty(webBarStylePoJo.backgroundColor)) {
                toolbar.setBackgroundColor(Color.parseColor(webBarStylePoJo.backgroundColor));
            }
            if (!TextUtils.isEmpty(webBarStylePoJo.iconColor)) {
                ivBack.setColorFilter(Color.parseColor(webBarStylePoJo.iconColor));
                ivClose.setColorFilter(Color.parseColor(webBarStylePoJo.iconColor));
            }
            if (webBarStylePoJo.barHeight > 0) {
                toolbar.getLayoutParams().height = webBarStylePoJo.barHeight;
            }
        }
        bindDownloaderListener();
    }

    private void bindDownloaderListener() {
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }


    /**
     * The file name is guessed from the URL, Content-Disposition and MIME type, and the file is
     * saved to the public Downloads folder. Its notification shows during the download and after
     * it completes.
     */
    private void downloadBySystem(String url, String contentDisposition, String mimeType) {
        // 指定下载地址
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 允许媒体扫描，根据下载的文件类型被加入相册、音乐等媒体库
        request.allowScanningByMediaScanner();
        // 设置通知的显示类型，下载进行时和完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 允许在计费流量下下载
        request.setAllowedOverMetered(true);
        // 允许漫游时下载
        request.setAllowedOverRoaming(true);
        // 允许该记录在下载管理界面可见
        request.setVisibleInDownloadsUi(true);
        // 允许移动网络和 WIFI 下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // 设置下载的路径
        String filename = URLUtil.guessFileName(url, contentDisposition, mimeType); //自动从提供的信息中，提取出合适的文件名称
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);	//放到公有目录的Download，指定名称
        // 获取DownloadManager
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // 将下载请求加入下载队列
        downloadManager.enqueue(request);

        // runOnUiThread runs the toast at once on the main thread and posts it from any other
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WebActivity.this, "正在下载，请稍后...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hands the URL to any app that can browse it; if no app matches, startActivity throws
     * ActivityNotFoundException.
     */
    private void downloadByBrowser(final String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


    class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {

            // Example: ".../app.apk" and ".../app.apk?v=2" go to the system download, and
            // ".../file.zip" goes to the browser. The match is case-sensitive, so ".APK" goes to
            // the browser.
            if (url.endsWith(".apk") || (url.contains(".apk?"))) {
                downloadBySystem(url, contentDisposition, mimetype);
            } else {
                downloadByBrowser(url);
            }
        }
    }
}
