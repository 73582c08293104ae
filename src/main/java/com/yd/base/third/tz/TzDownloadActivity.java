package com.yd.base.third.tz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * 拓展下载墙的页面。The wall itself belongs to the BTM SDK, which this app does not ship; the
 * Navigator opens this page only when that SDK is present.
 */
public class TzDownloadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "暂不可用", Toast.LENGTH_SHORT).show();
        finish();
    }
}
