package com.yd.em.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 资讯视频详情。The video comes from an outside news SDK that this app does not ship, so the page
 * only says so.
 */
public class EmVideoDetailActivity extends Activity {

    public static void launch(Context context, int type, String uuid, String userId, String publisher, String channel) {
        Intent intent = new Intent(context, EmVideoDetailActivity.class);
        intent.putExtra("uuid", uuid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("暂无视频");
        setContentView(textView);
    }
}
