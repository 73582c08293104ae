/*
 * Feedback screen where the user enters text, a contact and up to five pictures; a send click
 * queues them as replies on the feedback manager's default thread and syncs that thread. Picked
 * gallery images come back in onActivityResult. getFilePath turns each one into a file path, and
 * the paths are shown through picAdapter wrapped in headerAdapter. The wrapper's footer is the
 * add-picture button while fewer than five pictures are listed. Unsent text is kept as an unsynced
 * reply: saveDraft stores it with extraInfo appended, and initContentViews puts it back with
 * extraInfo stripped. The static bitmapCache is shared with PicViewDelegate and cleared on
 * destroy.
 */
package com.sohu.feedbackModel;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.leancloud.leancloudfeedback.R;
import com.leancloud.modules.feedback.FeedbackReply;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.PermissionUtils;
import com.sohu.commonLib.utils.RomUtils;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.widget.recyclerview.MultiItemTypeAdapter;
import com.sohu.widget.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.widget.SkinCompatImageView;

public class CustomThreadActivity extends Activity {

    /**
     * Request code that onActivityResult matches to pick out the gallery result from any other
     * result.
     */
    private static final int REQUEST_PICK_IMAGE = 1000;

    private com.leancloud.modules.feedback.FeedbackManager feedbackManager;
    private com.leancloud.modules.feedback.FeedbackThread conversation;
    /**
     * Built in initContentViews and handed to conversation.sync. It reattaches sendClickListener
     * in both outcomes, because the click handler detaches itself while a send is in flight.
     */
    private com.leancloud.modules.feedback.FeedbackThread.SyncCallback sendCallback;

    private UINavigation navigationBar;
    private EditText contentEdit;
    private ImageView addPicButton;
    private HeaderAndFooterWrapper headerAdapter;
    private RecyclerView picList;
    private Button sendButton;
    private EditText contactEdit;
    /**
     * Kept as a field so it can be detached during a send and attached again afterwards.
     */
    private View.OnClickListener sendClickListener;

    /**
     * Thumbnails keyed by image file path. Soft references can be cleared by the VM, so every
     * reader checks get() for null. PicViewDelegate's decoding task fills it, and onDestroy
     * empties it.
     */
    public static Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();

    /**
     * Holds the last toast so showToast can cancel it before showing the next one.
     */
    private Toast toast;

    /**
     * Suffix appended to every text reply and removed again from a restored draft; it stays empty
     * until onCreate builds it.
     */
    private String extraInfo = "";

    private PicAdapter picAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SDK 的全局参数未配置时不能使用此界面
        if (TextUtils.isEmpty(AVOSCloud.applicationId) || TextUtils.isEmpty(AVOSCloud.clientKey)
                || AVOSCloud.applicationContext == null) {
            // 未配置 SDK 直接退出此处理界面
            super.onCreate(savedInstanceState);
            // Activity requires super.onCreate before finishing, so it runs on this early-exit
            // path too.
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

        // Pan mode shifts the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_custom);

        // 这里获取传递过来的参数，作为用户需要的状态信息。
        Intent intent = getIntent();
        // An absent extra is concatenated as the text null. For example, did "a" and version "1"
        // with no phone or uid give "_____&did=a&version=1&phone=null&uid=null".
        extraInfo = "_____&did=" + intent.getStringExtra("did") + "&version=" + intent.getStringExtra("version")
                + "&phone=" + intent.getStringExtra("phone") + "&uid=" + intent.getStringExtra("uid");


        navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run after navigationBar is found, because it changes that view's top margin.
        initStatusBar();

        // 新建一个 Conversation 对象
        feedbackManager = new com.leancloud.modules.feedback.FeedbackManager(this);
        // The thread has to exist before initContentViews, which reads its contact and replies.
        conversation = feedbackManager.getDefaultThread();

        initContentViews(savedInstanceState);
    }

    /**
     * These authority checks let getFilePath choose how a document id is mapped to a path.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * 获取图片的路径,4.4以上版本的另一种处理方法
     *
     * @return 路径
     */
    private static String getFilePath(final Context context, final Uri uri) {
        // Resolves a picked Uri in four ways. Document Uris from the external storage, downloads
        // or media providers are mapped by their id. Other content Uris are read through their
        // _data column, and file Uris return their path. Anything else returns null, which
        // onActivityResult reports and then drops.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            Log.i("dev---", " 0. isKitKat = true");
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // For example, the id "primary:DCIM/a.jpg" gives type "primary" and the path
                // external storage directory + "/DCIM/a.jpg". Any type other than primary falls
                // through to the final null.
                final String[] split = docId.split(":");
                final String type = split[0];
                Log.i("dev---", " 1. type = " + type);
                if ("primary".equalsIgnoreCase(type)) {
                    String p = Environment.getExternalStorageDirectory() + "/" + split[1];
                    return p;
                }

            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The downloads document id is parsed as a long and appended to the public
                // downloads Uri, then looked up through _data.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(id));
                Log.i("dev---", " 2. contentUri = " + contentUri.toString());
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // An id such as "image:42" selects the image table and queries row _id 42. The
                // types image, video and audio each map to their own media table.
                final String[] split = docId.split(":");
                final String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(type))
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(type))
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};
                Log.i("dev---", " 3. contentUri = " + contentUri.toString());
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // MediaStore (and general)
            Log.i("dev---", " 4. content ");
            // A plain content Uri that is not a document Uri is queried directly for its _data
            // column.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            Log.i("dev---", " 5. file");
            return uri.getPath();
        }
        Log.i("dev---", " 6. null");
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        // Returns the _data value of the first matching row, or null when the query gives no
        // cursor or no rows. The finally block closes the cursor even if getColumnIndexOrThrow
        // throws.
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Reacts only to a successful result of the image pick request.
        if (REQUEST_PICK_IMAGE == requestCode && resultCode == RESULT_OK && data.getData() != null) {
            final Uri url = data.getData();
            Log.i("dev---", url.toString());
            final String filePath = getFilePath(this, url);
            if (null == filePath) {
                // An unresolvable Uri is reported to the crash reporter and no picture is added.
                CrashReport.postCatchedException(
                        new Throwable("dev---, filePath = null, url = " + url)
                );
                return;
            }
            Log.i("dev---", filePath);
            // The picture is added in a task posted to picList's queue 20 ms later, not inline.
            picList.postDelayed(new Runnable() {
                @Override
                public void run() {

                    PicItem pic = new PicItem(filePath);
                    if (picAdapter != null) {
                        picAdapter.addItem(pic);
                        // Once the fifth picture is in, the add button footer is removed so no
                        // more can be picked; onChildClick puts it back.
                        if (picAdapter.getItemCount() >= 5) {
                            headerAdapter.removeFooters();
                        }
                    }
                    // The wrapper is notified because the RecyclerView is bound to it and its
                    // positions include the footer.
                    headerAdapter.notifyDataSetChanged();

                }
            }, 20);
        }
    }

    /**
     * From Lollipop on, the status bar is made translucent when RomUtils.isEmui() is true;
     * otherwise content is drawn under a transparent bar. On KitKat the bar is made translucent,
     * and below KitKat the method returns without changes. Both drawn-under cases then push the
     * navigation bar down by the status bar height.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (RomUtils.isEmui()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                } else {
                    Window w = getWindow();
                    w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    // These layout flags let the content start underneath the status bar.
                    w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    w.setStatusBarColor(Color.TRANSPARENT);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            return;
        }

        KeyboardUtils.setStatusBarStyle(getApplicationContext(), getWindow(), true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams top_rl_lb =
                    (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
            // The top margin equals the status bar height, so the navigation bar sits just below
            // the bar that now overlaps the layout.
            top_rl_lb.topMargin = getStatusBarHeight(this);
            navigationBar.setLayoutParams(top_rl_lb);
        } else {
            return;
        }
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name and returns its size in pixels.
        int resourceId =
                context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    private void initContentViews(Bundle savedInstanceState) {
        // Wiring order: send callback, restored pictures, adapters and footer, contact and send
        // button, click listeners, text watcher, then draft restore. The send listener reads
        // contentEdit, which is assigned later, but only when clicked, after this method has
        // finished.
        sendCallback =
                new com.leancloud.modules.feedback.FeedbackThread.SyncCallback() {
                    @Override
                    public void onRepliesSend(List<FeedbackReply> messages, AVException e) {
                        // On success the inputs are cleared and all three controls locked. The
                        // screen closes 2.5 seconds later, so the success toast stays visible.
                        if (e == null) {
                            contentEdit.setText("");
                            picAdapter.clearItems();
                            headerAdapter.notifyDataSetChanged();

                            showToast(R.string.submit_success_toast);
                            contentEdit.setEnabled(false);
                            contactEdit.setEnabled(false);
                            sendButton.setEnabled(false);
                            sendButton.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 2500);
                        } else {
                            // On failure only the send button is re-enabled, so the user can try
                            // again.
                            showToast(R.string.submit_fail_toast);
                            sendButton.setEnabled(true);
                            Log.e("dev---", Log.getStackTraceString(e));
                        }
                        sendButton.setOnClickListener(sendClickListener);
                    }

                    @Override
                    public void onRepliesFetch(List<FeedbackReply> messages, AVException e) {
                    }
                };

        TextView linkView = findViewById(R.id.bottom_bar);

        // The tip string is rendered as HTML.
        linkView.setText(Html.fromHtml(getString(R.string.tip)));

        List<String> imageUris = null;
        // Picture paths saved under "pics" by onSaveInstanceState are restored here, so picks
        // survive recreation.
        if (null != savedInstanceState) {
            imageUris = savedInstanceState.getStringArrayList("pics");
        }
        List<PicItem> picItems = new ArrayList<>();
        if (null != imageUris) {
            for (String uri : imageUris) {
                picItems.add(new PicItem(uri));
            }
        }

        picAdapter = new PicAdapter(this, picItems);
        // Only clicks on the delete view inside a picture row reach onChildClick.
        picAdapter.setChildClickViewId(R.id.delete_feedback_image);
        picAdapter.setOnItemClickListener(
                new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
                        picAdapter.removeItem(position);
                        // The footer count check keeps the add button from being added twice when
                        // a picture is removed while under five.
                        if (picAdapter.getItemCount() < 5 && headerAdapter.getFootersCount() == 0) {
                            headerAdapter.addFooterView(addPicButton);
                        }
                        headerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    }

                    @Override
                    public boolean onItemLongClick(
                            View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

        // The wrapper appends addPicButton after the pictures as a footer.
        headerAdapter = new HeaderAndFooterWrapper(picAdapter);
        addPicButton = new SkinCompatImageView(this);
        // Example: at density 3.0, 2 dp gives 2*3+0.5 = 6.5, which truncates to 6 px padding.
        int padding = dp2px(getApplicationContext(), 2);
        addPicButton.setPadding(padding, padding, padding, padding);
        addPicButton.setImageResource(R.drawable.ic_setting_feedback_addpic);
        headerAdapter.addFooterView(addPicButton);
        picList = findViewById(R.id.feedback_image_list);
        picList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        picList.setAdapter(headerAdapter);

        contactEdit = findViewById(R.id.feedback_contact);
        // Prefilled from the contact stored on the thread, including one saved by saveDraft.
        contactEdit.setText(conversation.getContact());
        sendButton = findViewById(R.id.feedback_send);
        ((UIButton) sendButton).applyTypeAndSize(1, 4);
        sendClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network nothing is queued and the listener stays attached, so the user
                // can simply click again.
                if (!NetworkUtils.isNetworkAvailable()) {
                    showToast(R.string.submit_no_network_toast);
                    return;
                }
                // 发送过程中不再响应点击
                sendButton.setOnClickListener(null);
                conversation.setContact(contactEdit.getText().toString().trim());

                String contentText = contentEdit.getText().toString();
                // True for any non-empty text; a successfully added picture also sets it.
                boolean hasSendthing = (null != contentText && contentText.length() > 0);

                List<FeedbackReply> currentReplys = conversation.getReplies();
                // The text is added only when it differs from the last unsynced reply, or when
                // there is no such reply. A matching unsynced reply was already stored by
                // saveDraft, with the extra info, and goes out with this sync, so adding it again
                // would send it twice.
                if (null == currentReplys || currentReplys.size() <= 0
                        || currentReplys.get(currentReplys.size() - 1).isSynced()
                        || null == currentReplys.get(currentReplys.size() - 1).getContent()
                        || !currentReplys.get(currentReplys.size() - 1).getContent().equals(contentText + extraInfo)
                        || !conversation.getContact().equals(contactEdit.getText().toString().trim())) {
                    //输入信息不同时且不为空才发出
                    if (hasSendthing) {
                        // The queued text carries extraInfo, matching the form saveDraft stores.
                        conversation.add(new FeedbackReply(contentText + extraInfo));
                    }
                }
                // Each picture becomes its own file reply. A picture whose reply constructor
                // throws AVException is skipped and does not count as something to send.
                List<PicItem> picItems = picAdapter.getItems();
                for (PicItem pic : picItems) {
                    try {
                        FeedbackReply msg =
                                new FeedbackReply(new File(pic.getPath()));
                        conversation.add(msg);
                        hasSendthing = true;
                    } catch (AVException e) {
                        e.printStackTrace();
                    }
                }

                // Syncs only when something was queued, and keeps the button disabled until the
                // callback runs. Otherwise the listener is reattached so the button responds
                // again.
                if (hasSendthing) {
                    conversation.sync(sendCallback);
                    sendButton.setEnabled(false);
                    showToast(R.string.submit_ongoing_toast);
                } else {
                    sendButton.setOnClickListener(sendClickListener);
                }
            }
        };
        sendButton.setOnClickListener(sendClickListener);

        addPicButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same five-picture cap that removes the footer, checked again at click
                        // time.
                        if (picAdapter.getItems().size() >= 5) {
                            showToast(R.string.select_image_over_toast);
                            return;
                        }

                        // When requestPermission returns false, the pick is not started on this
                        // click.
                        if (!PermissionUtils.requestPermission(
                                CustomThreadActivity.this,
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                1,
                                true)) {
                            showToast(R.string.permission_toast);
                            return;
                        }
                        // The chosen image returns to onActivityResult under REQUEST_PICK_IMAGE.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        try {
                            startActivityForResult(intent, CustomThreadActivity.REQUEST_PICK_IMAGE);
                        } catch (Exception e) {
                            // Shown when startActivityForResult throws, for example when no
                            // installed app handles the pick intent.
                            showToast(R.string.nosurpport_toast);
                            e.printStackTrace();
                        }
                    }
                });

        contentEdit = findViewById(R.id.feedback_text);
        // 设置输入内容监听事件
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Send is enabled only from two characters on: "ok" enables it, "o" disables it.
                if (arg0.length() >= 2) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
            }
        });

        //加载未发送的信息至显示窗口
        List<FeedbackReply> currentReplys = conversation.getReplies();
        // The last reply counts as a draft only while unsynced. Its text is put back without the
        // extra info and the cursor placed at the end.
        if (null != currentReplys && currentReplys.size() > 0
                && !currentReplys.get(currentReplys.size() - 1).isSynced()) {
            String draft = currentReplys.get(currentReplys.size() - 1).getContent();
            // Example: a stored draft "bug" + extraInfo comes back as "bug". This setText also
            // fires the watcher that was just added.
            contentEdit.setText(null == draft ? null : draft.replace(extraInfo, ""));
            contentEdit.setSelection(contentEdit.getText().length());
        }

        // Covers the case where no draft was restored, so the watcher never fired.
        if (contentEdit.getText().length() >= 2) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    private void showToast(int resId) {
        // Cancelling the previous toast makes a new message replace it instead of queueing behind
        // it.
        if (null != toast) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT);
        // Centered, offset 10 px on the y axis.
        toast.setGravity(Gravity.CENTER, 0, 10);
        toast.show();
    }

    // 保存未发送的联系方式和内容作为草稿
    private void saveDraft() {
        String contactn = contactEdit.getText().toString().trim();
        // The contact is set on the thread before either early return.
        conversation.setContact(contactn);
        String contentText = contentEdit.getText().toString();
        List<FeedbackReply> currentReplys = conversation.getReplies();
        // Nothing new is stored when the last unsynced reply already holds this exact text (with the
        // extra info) and the contact is unchanged. This keeps repeated saves (rotation, then
        // destroy) from piling up duplicate drafts.
        if (null != currentReplys && currentReplys.size() > 0
                && !currentReplys.get(currentReplys.size() - 1).isSynced()
                && null != currentReplys.get(currentReplys.size() - 1).getContent()
                && currentReplys.get(currentReplys.size() - 1).getContent().equals(contentText + extraInfo)
                && conversation.getContact().equals(contactn)) {
            return;
        }
        // Empty text with no pictures stores nothing. With pictures, a reply holding only
        // extraInfo is stored.
        if (null == contentText || contentText.length() <= 0) {
            if (null == picAdapter || picAdapter.getItemCount() <= 0) {
                return;
            }
        }

        // The draft carries the extra info, since a send of the same text syncs this reply.
        conversation.add(new FeedbackReply(contentText + extraInfo));
        // commit is reached only when a reply has just been added.
        conversation.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The draft is saved first, then the picture paths are written under "pics" for
        // initContentViews to read back.
        saveDraft();
        ArrayList<String> imageUris = new ArrayList<>();
        List<PicItem> picItems = picAdapter.getItems();
        for (PicItem pic : picItems) {
            imageUris.add(pic.getPath());
        }
        savedInstanceState.putStringArrayList("pics", imageUris);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // contactEdit is still null when onCreate finished early because of missing SDK
        // configuration, so no draft is saved then.
        if (null != contactEdit) {
            saveDraft();
        }
        CustomThreadActivity.bitmapCache.clear();
    }

    public static int dp2px(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }
}
