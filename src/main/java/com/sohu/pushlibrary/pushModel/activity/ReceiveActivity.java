/*
 * Activity that opens when a push notification is tapped: it pulls a target URI and message
 * metadata out of the launching intent, reports the open to JPush, and navigates to the URI
 * through Actions. onCreate and onNewIntent both run initData, which reads the current intent,
 * runs getUriFromIntent and passes the result to handleEvent. Along the way reportData receives
 * the message's id and type.
 */
package com.sohu.pushlibrary.pushModel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.sohu.action_core.Actions;
import com.sohu.pushlibrary.LogUtil;
import com.sohu.pushlibrary.R;
import com.sohu.pushlibrary.pushModel.manager.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveActivity extends AppCompatActivity {

    /**
     * Extra names read first by getUriFromIntent; when JIGUANG_CHANNEL_ACTION holds a non-empty
     * string, the JSON payload path is skipped entirely.
     */
    public static final String JIGUANG_CHANNEL_ACTION = "jiguang_channel_action";

    public static final String JIGUANG_CHANNEL_ID = "jiguang_channel_id";

    public static final String JIGUANG_CHANNEL_TYPE = "jiguang_channel_type";

    /**
     * Channel codes passed as rom_type to JPush's open report; 0 is also the default when no
     * rom_type extra or JSON key is present.
     */
    public static final byte JIGUANG_CHANNEL = 0;

    public static final byte XIAOMI_CHANNEL = 1;

    public static final byte HUAWEI_CHANNEL = 2;

    public static final byte OPPO_CHANNEL = 4;

    public static final byte VIVO_CHANNEL = 5;

    private static final String TAG = "ReceiveActivity";

    private static final String KEY_EXTRAS = "n_extras";

    private static final String KEY_TITLE = "n_title";

    private static final String KEY_CONTENT = "n_content";

    public static final String KEY_MSGID = "msg_id";

    public static final String KEY_WHICH_PUSH_SDK = "rom_type";

    /**
     * Skips the report when there is no message id, which includes the "" that optString gives for
     * a missing msg_id key.
     */
    private void reportNotificationOpened(String msgId, byte rom_type) {
        if (TextUtils.isEmpty(msgId)) {
            LogUtil.debugWithTag(TAG, "reportNotificationOpened return, for the msgId is null");
            return;
        }
        JPushInterface.reportNotificationOpened(PushManager.application, msgId, rom_type);
    }

    protected void initData() {
        Intent intent = getIntent();
        handleEvent(getUriFromIntent(intent));
    }

    /**
     * Returns null without reporting anything when there is no intent or no payload; otherwise
     * reports the id, type and open event and returns the URI, which may still be null.
     */
    protected Uri getUriFromIntent(Intent intent) {
        Uri uri = null;
        String msgId = null;
        if (intent == null) {
            LogUtil.debugWithTag(TAG, "getUri return null, for the intent is null");
            return null;
        }
        LogUtil.logWithTag(TAG, "intent: " + intent.toString());
        String data = intent.getStringExtra(JIGUANG_CHANNEL_ACTION);
        String id = intent.getStringExtra(JIGUANG_CHANNEL_ID);
        String type = intent.getStringExtra(JIGUANG_CHANNEL_TYPE);
        msgId = intent.getStringExtra(KEY_MSGID);
        byte rom_type = intent.getByteExtra(KEY_WHICH_PUSH_SDK, (byte) 0);
        if (!TextUtils.isEmpty(data)) {
            uri = Uri.parse(data);
        }
        // Fallback source: the intent's data URI as a string, else the JMessageExtra extra, parsed
        // as JSON carrying msg_id, rom_type, n_title, n_content and n_extras.
        if (uri == null) {
            data = null;

            if (intent.getData() != null) {
                data = intent.getData().toString();
            }
            if (TextUtils.isEmpty(data) && intent.getExtras() != null) {
                data = intent.getExtras().getString("JMessageExtra");
            }
            if (data == null) {
                return null;
            }
            LogUtil.logWithTag(TAG, "data: " + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                // These overwrite the values read from extras; missing keys give "" and 0, so a
                // payload without msg_id suppresses the open report.
                msgId = jsonObject.optString(KEY_MSGID);
                rom_type = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
                data = jsonObject.optString(KEY_TITLE);
                String content = jsonObject.optString(KEY_CONTENT);
                String extras = jsonObject.optString(KEY_EXTRAS);
                // n_extras is itself a JSON string; if it is missing or invalid, the JSONException
                // leaves uri null, but msgId and rom_type from the outer object are already set
                // and are still reported.
                JSONObject dataInfo = new JSONObject(extras);
                uri = Uri.parse(dataInfo.optString("action"));
                if (uri != null && !TextUtils.isEmpty(data)) {
                    // A non-empty title is carried to the target as a "title" query parameter; for
                    // example, an action ending "?x=1" with title "Hi" gains "&title=Hi".
                    uri = uri.buildUpon().appendQueryParameter("title", data).build();
                }
                id = dataInfo.optString("id");
                type = dataInfo.optString("type");
                if (uri == null) {
                    uri = intent.getData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached on both paths; on the JSON path id and type come from n_extras, otherwise from
        // the channel extras.
        reportData(id, type);
        reportNotificationOpened(msgId, rom_type);
        return uri;
    }

    /**
     * Receives the message's id and type for every intent that yields a payload; it does nothing
     * here, so subclasses can override it.
     */
    public void reportData(String id, String type) {
    }

    /**
     * A null URI, from a missing intent or an unusable payload, means no navigation; otherwise
     * this activity is the navigation context.
     */
    public void handleEvent(Uri uri) {
        if (uri != null) {
            Actions.build(uri.toString()).withContext(this).navigationWithoutResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive);
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() inside initData see the new notification instead of the one
        // the activity was created with.
        setIntent(intent);
        initData();
    }
}
