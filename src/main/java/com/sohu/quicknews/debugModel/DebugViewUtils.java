/*
 * Builds an in-app debug settings panel entirely from views created in code, and drives an
 * optional floating overlay window that shows debug text. setDebugItem appends a
 * DebugSettingLayout to a caller's ViewGroup. That layout stacks the row widgets defined here,
 * separated by one-dip divider views, and each row writes its setting straight to SPUtil or to a
 * static field when tapped. The float-window toggle is the one row routed back through
 * DebugSettingLayout.onCheckedChanged, which lazily creates the shared static mDebugFloatView and
 * then opens or removes its window. addDebugInfo reaches that same static instance, so its text
 * appears only between the toggle opening the window and closing it.
 */
package com.sohu.quicknews.debugModel;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatTextView2;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.pushModel.manager.PushManager;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;
import com.sohu.uilib.widget.toast.UINormalToast;

public class DebugViewUtils {

    /**
     * Prefix for the SPUtil boolean keys that record toggle states. The toggle's view id is
     * appended to it, so the float-window toggle is stored under "debug_key_1002".
     */
    public static final String DEBUG_SP_KEY = "debug_key_";
    /**
     * View id given to the float-window ToggleButton. onCheckedChanged switches on this id, and
     * also uses it to find the toggle again when the window cannot be created.
     */
    private static final int ID_DEBUG_WINDOW_SWITCH = 1002;

    /**
     * Builds a fresh panel on every call and appends it to viewGroup. Calling it twice shows two
     * panels, and both share the same static float window.
     */
    public static void setDebugItem(Context context, ViewGroup viewGroup) {
        DebugSettingLayout debugSettingLayout = new DebugSettingLayout(context);
        viewGroup.addView(debugSettingLayout);
    }

    /**
     * Does nothing until the float-window toggle has created mDebugFloatView. After that, addInfo
     * itself drops the text whenever the window is closed.
     */
    public static void addDebugInfo(Context context, String info) {
        // Shown only while the debug float window is open.
        if (mDebugFloatView != null) {
            mDebugFloatView.addInfo(info);
        }
    }


    /**
     * A row with a title at the top left, an optional description below it and a ToggleButton at
     * the top right. The owner wires the toggle up through setSwitchListener and setSwitchId.
     */
    private static class BaseSwitchItem extends RelativeLayout{
        Context mContext;
        TextView title;
        TextView des;
        ToggleButton itemSwitch;
        /**
         * Local id that lets the description be laid out BELOW the title. Ids only need to be
         * unique within this RelativeLayout, so the value 1 used again in ServerHostSwitchItem
         * does not clash.
         */
        private static final int ID_TITLE = 1;

        public BaseSwitchItem(Context context) {
            this(context, null);
        }

        public BaseSwitchItem(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.mContext = context;
            initView();

        }

        private void initView(){
            // LinearLayout params are used because these rows are added to the vertical
            // DebugSettingLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            setLayoutParams(layoutParams);
            setPadding(20, 20, 20, 20);
            setBackgroundColor(Color.parseColor("#FFFFFF"));

            title = new SkinCompatTextView2(mContext);
            title.setId(ID_TITLE);
            title.setTextSize(14);
            title.setTextColor(Color.parseColor("#000000"));

            LayoutParams tvLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tvLayoutParams.addRule(ALIGN_PARENT_LEFT);
            tvLayoutParams.addRule(ALIGN_PARENT_TOP);
            title.setLayoutParams(tvLayoutParams);
            addView(title);

            des = new SkinCompatTextView2(mContext);
            des.setTextSize(12);
            des.setTextColor(Color.parseColor("#000000"));
            // Hidden until setDescription receives non-null text.
            des.setVisibility(GONE);
            RelativeLayout.LayoutParams desLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            desLayoutParams.addRule(ALIGN_PARENT_LEFT);
            desLayoutParams.addRule(BELOW, ID_TITLE);
            des.setLayoutParams(desLayoutParams);
            addView(des);

            // Tapping the description copies its current text to the clipboard and confirms with a
            // 2000 ms toast.
            des.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) MApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("信息已拷贝到剪切板", des.getText().toString());
                    clipboardManager.setPrimaryClip(clipData);
                    UINormalToast.makeText(mContext, "信息已拷贝到剪切板", 2000).show();
                }
            });
            itemSwitch = new ToggleButton(mContext);

            RelativeLayout.LayoutParams itemSwitchParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            itemSwitchParams.addRule(ALIGN_PARENT_RIGHT);
            itemSwitchParams.addRule(ALIGN_PARENT_TOP);
            itemSwitch.setLayoutParams(itemSwitchParams);
            addView(itemSwitch);
        }

        public void setTitle(String text){
            title.setText(text);
        }
        /**
         * Null hides the description. Any other string, including an empty one, makes it visible.
         */
        public void setDescription(String text){
            if (text == null) {
                des.setVisibility(GONE);
            } else {
                des.setText(text);
                des.setVisibility(VISIBLE);
            }
        }
        /**
         * Fires any listener already set. DebugSettingLayout calls this before setSwitchListener,
         * so building the panel does not trigger the listener.
         */
        public void setSwitch(Boolean b){
            itemSwitch.setChecked(b);
        }
        public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener){
            itemSwitch.setOnCheckedChangeListener(listener);
        }
        /**
         * The listener uses this id to tell which toggle changed, and findViewById uses it to
         * locate the toggle later.
         */
        public void setSwitchId(int id){
            itemSwitch.setId(id);
        }

    }

    /**
     * A row with the current ServerHost value on a button at the right and, to its left, a fixed
     * label above ServerHost's description text.
     */
    private static class ServerHostSwitchItem extends RelativeLayout{
        Context mContext;
        TextView des;
        Button itemSwitch;
        /**
         * Id of the host button, so the label column can be placed LEFT_OF it.
         */
        private static final int ID_SERVER_HOST_SWITCH = 1;

        public ServerHostSwitchItem(Context context) {
            this(context, null);
        }

        public ServerHostSwitchItem(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.mContext = context;
            initView();
        }

        private void initView(){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            setLayoutParams(layoutParams);
            setPadding(20, 20, 20, 20);
            setBackgroundColor(Color.parseColor("#FFFFFF"));

            itemSwitch = new Button(mContext);
            itemSwitch.setId(ID_SERVER_HOST_SWITCH);
            // The button text is read once here and is refreshed only by this row's own click
            // handler.
            itemSwitch.setText(ServerHost.getServerHost());
            RelativeLayout.LayoutParams itemSwitchParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            itemSwitchParams.addRule(ALIGN_PARENT_RIGHT);
            itemSwitchParams.addRule(ALIGN_PARENT_TOP);
            itemSwitch.setLayoutParams(itemSwitchParams);
            addView(itemSwitch);

            // cycles dev -> debug -> alpha -> online -> dev
            itemSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any value other than dev, debug or alpha, including online, falls to the
                    // else branch and becomes dev; e.g. debug becomes alpha. The button text and
                    // description are then both re-read from ServerHost.
                    if(ServerHost.getServerHost().equals("dev")) {
                        ServerHost.setServerHost("debug");
                    } else if (ServerHost.getServerHost().equals("debug")) {
                        ServerHost.setServerHost("alpha");
                    }else if (ServerHost.getServerHost().equals("alpha")) {
                        ServerHost.setServerHost("online");
                    } else {
                        ServerHost.setServerHost("dev");
                    }
                    itemSwitch.setText(ServerHost.getServerHost());
                    des.setText(ServerHost.getServerHostDesc());
                    // Each host switch also resets the stored key_report_cid value to an empty
                    // string.
                    SPUtil.INSTANCE.putString("key_report_cid", "");
                }
            });

            LinearLayout desLayout = new LinearLayout(mContext);
            LayoutParams desLayoutLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // MATCH_PARENT width bounded by LEFT_OF keeps the label column from running under the
            // button.
            desLayoutLayoutParams.addRule(LEFT_OF, ID_SERVER_HOST_SWITCH);
            desLayout.setLayoutParams(desLayoutLayoutParams);
            desLayout.setOrientation(LinearLayout.VERTICAL);
            addView(desLayout);

            TextView textView = new SkinCompatTextView2(mContext);
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setText("切换服务器Host");
            textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            desLayout.addView(textView);

            des = new SkinCompatTextView2(mContext);
            des.setTextSize(12);
            des.setTextColor(Color.parseColor("#000000"));
            des.setText(ServerHost.getServerHostDesc());
            RelativeLayout.LayoutParams desLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            des.setLayoutParams(desLayoutParams);
            desLayout.addView(des);

            // Same copy-to-clipboard behaviour as in BaseSwitchItem, except that the toast uses
            // the application context.
            des.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) MApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("信息已拷贝到剪切板", des.getText().toString());
                    clipboardManager.setPrimaryClip(clipData);
                    UINormalToast.makeText(MApplication.mContext, "信息已拷贝到剪切板", 2000).show();
                }
            });
        }
    }

    /**
     * A row with a DID text field on the left and two stacked buttons on the right. One button
     * saves the typed DID and the other replaces it with a newly generated one; both toasts say
     * the change takes effect after a restart.
     */
    private static class ChangeDidItem extends RelativeLayout{
        Context mContext;
        EditText editText;
        Button update;
        Button reCover;
        private static final int ID_CHANGE_DID = 104;

        public ChangeDidItem(Context context) {
            this(context, null);
        }

        public ChangeDidItem(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.mContext = context;
            initView();

        }

        private void initView(){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            setLayoutParams(layoutParams);
            setPadding(20, 20, 20, 20);
            setBackgroundColor(Color.parseColor("#FFFFFF"));

            editText = new EditText(mContext);
            editText.setHint("请输入DID");
            editText.setId(ID_CHANGE_DID);
            editText.setTextColor(Color.parseColor("#000000"));
            editText.setGravity(Gravity.LEFT|Gravity.TOP);

            LayoutParams tvLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tvLayoutParams.addRule(ALIGN_PARENT_LEFT);
            tvLayoutParams.addRule(CENTER_VERTICAL);
            editText.setLayoutParams(tvLayoutParams);
            addView(editText);

            LinearLayout desLayout = new LinearLayout(mContext);
            desLayout.setOrientation(LinearLayout.VERTICAL);
            desLayout.setGravity(Gravity.RIGHT|Gravity.CLIP_HORIZONTAL);
            LayoutParams desLayoutLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            desLayoutLayoutParams.addRule(ALIGN_PARENT_RIGHT);
            desLayout.setLayoutParams(desLayoutLayoutParams);
            addView(desLayout);

            update = new Button(mContext);
            desLayout.addView(update);
            update.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Input is trimmed first, so whitespace-only text counts as empty and nothing
                    // is written.
                    String did = getDid();
                    if (TextUtils.isEmpty(did)) {
                        UINormalToast.makeText(mContext, "DID不能为空", 2000).show();
                        return;
                    }
                    // The DID is stored under the cid key. When the storage permission check
                    // passes, it is also written to a local file via DeviceUtil; without the
                    // permission, only the SPUtil copy changes.
                    SPUtil.INSTANCE.putString("cid", did);
                    if (PermissionUtil.checkPermission(BaseApplication.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, true)) {
                        DeviceUtil.getInstance().writeValueToLocalFile("QuickNews", "INSTALLATION", did);
                    }
                    UINormalToast.makeText(mContext, "DID已更新，重启应用后生效", 2000).show();
                }
            });

            reCover = new Button(mContext);
            desLayout.addView(reCover);
            reCover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Generates a new DID instead of reading the field, stores it in the same two
                    // places as the update button, then clears the field.
                    String did = DeviceUtil.getInstance().generateDid();
                    SPUtil.INSTANCE.putString("cid", did);
                    if (PermissionUtil.checkPermission(BaseApplication.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, true)) {
                        DeviceUtil.getInstance().writeValueToLocalFile("QuickNews", "INSTALLATION", did);
                    }
                    editText.setText("");
                    UINormalToast.makeText(mContext, "DID已恢复，重启应用后生效", 2000).show();
                }
            });
        }

        /**
         * Returns the field text with leading and trailing whitespace removed.
         */
        private String getDid() {
            return editText.getText().toString().trim();
        }

        /**
         * Labels are set by the owner after construction, so both buttons stay blank until
         * setBtn1Text and setBtn2Text run.
         */
        public void setBtn1Text(String text){
            update.setText(text);
        }
        public void setBtn2Text(String text){
            reCover.setText(text);
        }
    }

    /**
     * A label and two buttons, each of which rewrites the pushType field of the stored
     * configuration bean.
     */
    private static class PushItem extends LinearLayout{

        public PushItem(Context context) {
            super(context);
            init(context);
        }

        void init(Context context) {
            TextView textView = new SkinCompatTextView2(context);
            Button button_tuijian = new Button(context);
            Button button_dongli = new Button(context);
            textView.setText("Push按钮切换");
            button_dongli.setText("极光");
            button_tuijian.setText("个推");
            button_dongli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored configuration, or a new default bean when none is saved. It
                    // changes only pushType, to 6, and writes the whole bean back, so the other
                    // fields are kept.
                    ConfigurationResponseBean responseBean = SPUtil.INSTANCE.getParcelable("configuration", ConfigurationResponseBean.class, new ConfigurationResponseBean());
                    responseBean.pushType = 6;
                    SPUtil.INSTANCE.putParcelable("configuration", responseBean);
                }
            });
            button_tuijian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same read-modify-write as the other button, but setting pushType to 1.
                    ConfigurationResponseBean responseBean = SPUtil.INSTANCE.getParcelable("configuration", ConfigurationResponseBean.class, new ConfigurationResponseBean());
                    responseBean.pushType = 1;
                    SPUtil.INSTANCE.putParcelable("configuration", responseBean);
                }
            });
            addView(textView);
            addView(button_dongli);
            addView(button_tuijian);
            setBackgroundColor(Color.WHITE);
            setOrientation(VERTICAL);
        }
    }

    /**
     * A label and a Switch that set the static MApplication.HOT_REBOOT_TIME.
     */
    private static class HotReboot extends LinearLayout {
        private TextView textView;
        public HotReboot(Context context) {
            super(context);
            init(context);
        }
        void init(Context context) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            textView = new SkinCompatTextView2(context);
            textView.setText("下方开关打开，表示热启动时间为15分钟；\n关闭则表示退到后台即为热启动 :");
            addView(textView);
            Switch s = new Switch(context);
            // Starts checked without reading the current HOT_REBOOT_TIME. The listener is attached
            // afterwards, so building the row changes nothing and shows no toast.
            s.setChecked(true);
            s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked stores 15 and unchecked stores -1. The toast then echoes the value
                    // now held in the static field.
                    if (isChecked) {
                        MApplication.HOT_REBOOT_TIME = 15;
                    } else {
                        MApplication.HOT_REBOOT_TIME = -1;
                    }
                    UINormalToast.makeText(context, ("hot reboot time = " + MApplication.HOT_REBOOT_TIME), 2000f).show();
                }
            });
            linearLayout.addView(s);
            addView(linearLayout);
            setBackgroundColor(Color.WHITE);
            setOrientation(VERTICAL);
        }
    }

    /**
     * A minutes field, a submit button and a reset button, all of which store push_time_interval
     * in milliseconds.
     */
    private static class PushTimeSwitch extends LinearLayout {

        public PushTimeSwitch(Context context) {
            super(context);
            init(context);
        }

        void init(Context context){
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            TextView textView = new SkinCompatTextView2(context);
            EditText editText = new EditText(context);
            editText.setHint("请输入数字时间（单位为分钟，例如输入5，表示5分钟）");
            Button button_resume = new Button(context);
            textView.setText("推送开关时间配置");
            button_resume.setText("提交");
            button_resume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw text is parsed without trimming, so surrounding spaces make parseInt
                    // throw.
                    String text = editText.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        UINormalToast.makeText(context, "输入不能为空", 2000).show();
                    } else {
                        // e.g. input 5 gives 5 * 60 * 1000 = 300000. The 60L keeps the product in
                        // long arithmetic, so large minute counts do not overflow int. Text that
                        // is not an int, such as 1.5 or a value beyond the int range, throws
                        // before the toast and the store run. The catch then shows the error toast
                        // and nothing is saved.
                        try {
                            // minutes to milliseconds
                            long time = Integer.parseInt(text) * 60L * 1000;
                            UINormalToast.makeText(context, "修改成功", 2000).show();
                            SPUtil.INSTANCE.putLong("push_time_interval", time);
                        } catch (Exception e) {
                            UINormalToast.makeText(context, "输入有误", 2000).show();
                        }
                    }
                }
            });
            linearLayout.addView(button_resume);

            Button button_postpone= new Button(context);
            button_postpone.setText("恢复为7天");
            button_postpone.setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores 604800000 ms, which is 7 * 24 * 60 * 60 * 1000, matching the
                    // seven-day label on the button.
                    UINormalToast.makeText(context, "恢复成功", 2000).show();
                    SPUtil.INSTANCE.putLong("push_time_interval", 604800000L);
                }
            });
            linearLayout.addView(button_postpone);

            addView(textView);
            addView(editText);
            addView(linearLayout);
            setBackgroundColor(Color.WHITE);
            setOrientation(VERTICAL);
        }
    }

    /**
     * A full-width button that passes the current clipboard text to ActionRouter.
     */
    private static class ActionButton extends AppCompatButton {
        public ActionButton(final Context context) {
            super(context);
            // routes the action currently held in the clipboard
            setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    // A null clip returns silently. A clip whose first item has empty or null text
                    // shows the no-data toast instead.
                    if (clipData == null) return;
                    ClipData.Item item = clipData.getItemAt(0);
                    if (TextUtils.isEmpty(item.getText())) {
                        UINormalToast.makeText(context, "粘贴板无数据", 0).show();
                    } else {
                        String clipboardStr = item.getText().toString();
                        // Every carriage return and line feed is removed, then outer whitespace is
                        // trimmed before routing; e.g. " abc\r\n" routes as "abc". The toast
                        // afterwards shows the original, unstripped text.
                        String clippedData = clipboardStr.replaceAll("\r|\n", "").trim();
                        ActionRouter.route(context, clippedData);

                        UINormalToast.makeText(context, item.getText().toString(), 0).show();
                    }
                }
            });

        }

    }

    /**
     * A field and a submit button that open DebugWebViewActivity, with the typed text as the url
     * extra and a fixed title.
     */
    private static class H5TestItem extends LinearLayout{
        public H5TestItem(Context context) {
            super(context);
            init(context);
        }

        void init(Context context) {
            TextView textView = new SkinCompatTextView2(context);
            EditText editText = new EditText(context);
            editText.setHint("请输入带schema的url");
            Button button_resume = new Button(context);
            textView.setText("H5测试链接测试使用");
            button_resume.setText("提交");
            button_resume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is passed exactly as typed, with no trimming or empty check.
                    Intent intent = new Intent(context, DebugWebViewActivity.class);
                    intent.putExtra("url", editText.getText().toString());
                    intent.putExtra("title", "testH5");
                    context.startActivity(intent);
                }
            });

            addView(textView);
            addView(editText);
            addView(button_resume);
            setBackgroundColor(Color.WHITE);
            setOrientation(VERTICAL);
        }
    }

    /**
     * The panel itself. It is a vertical list of the row widgets with divider views between them,
     * and it also listens to the float-window toggle.
     */
    private static class DebugSettingLayout extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

        private Context mContext;

        public DebugSettingLayout(Context context) {
            this(context, null);
        }
        public DebugSettingLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.mContext = context;
            initView();
        }

        private void initView() {
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setOrientation(LinearLayout.VERTICAL);
            // This translucent grey is also used for every divider and for the float window
            // background.
            setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            setPadding(0, 20, 0, 80);

            TextView titleView = new SkinCompatTextView2(mContext);
            titleView.setText("Debug 配置");
            titleView.setTextSize(16);
            titleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
            titleView.setPadding(20, 20, 20, 20);
            addView(titleView);

            BaseSwitchItem baseSwitchItem = new BaseSwitchItem(mContext);
            baseSwitchItem.setTitle("打开Debug信息浮窗");
            // The description puts the DID, the user id and the push token on separate lines, so
            // tapping it copies all three at once.
            baseSwitchItem.setDescription("DID = " + DeviceUtil.getInstance().getDid()
                    + " \r\nUID = " + UserInfoManager.getUserInfo().getUserId()
                    + " \r\n" + "=" + PushManager.getInstance().getToken());
            // The toggle starts on unless the device runs Android M or later and the app lacks
            // overlay permission. The result is written to SPUtil before the listener is attached,
            // so opening the panel records the state without opening the window.
            boolean isPress = true;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(!Settings.canDrawOverlays(MApplication.mContext)) {
                    isPress = false;
                }
            }
            SPUtil.INSTANCE.putBoolean(DEBUG_SP_KEY + ID_DEBUG_WINDOW_SWITCH, isPress);
            baseSwitchItem.setSwitch(isPress);
            baseSwitchItem.setSwitchListener(this);
            baseSwitchItem.setSwitchId(ID_DEBUG_WINDOW_SWITCH);
            LinearLayout.LayoutParams baseSwitchItemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            baseSwitchItem.setLayoutParams(baseSwitchItemLayoutParams);
            addView(baseSwitchItem);

            View v1 = new View(mContext);
            v1.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            // Each divider is a View one dip high in the panel background colour, converted to
            // pixels with DisplayUtil.dip2px.
            v1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(1)));
            addView(v1);

            ServerHostSwitchItem serverHostSwitchItem = new ServerHostSwitchItem(mContext);
            addView(serverHostSwitchItem);

            View v2 = new View(mContext);
            v2.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            LinearLayout.LayoutParams vLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(1));
            v2.setLayoutParams(vLayoutParams);
            addView(v2);

            ChangeDidItem changeDidItem = new ChangeDidItem(mContext);
            changeDidItem.setBtn1Text("更新DID");
            changeDidItem.setBtn2Text("恢复DID");
            LinearLayout.LayoutParams changeDidItemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            changeDidItem.setLayoutParams(changeDidItemLayoutParams);
            addView(changeDidItem);

            View v3 = new View(mContext);
            v3.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            LinearLayout.LayoutParams v3LayoutParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(1));
            v3.setLayoutParams(v3LayoutParams);
            addView(v3);

            PushItem pushItem = new PushItem(mContext);
            LinearLayout.LayoutParams pushItemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            pushItem.setLayoutParams(pushItemLayoutParams);
            addView(pushItem);

            View v4 = new View(mContext);
            v4.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            LinearLayout.LayoutParams v4LayoutParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(1));
            v4.setLayoutParams(v4LayoutParams);
            addView(v4);

            H5TestItem h5TestItem = new H5TestItem(mContext);
            LinearLayout.LayoutParams h5TestItemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            h5TestItem.setLayoutParams(h5TestItemLayoutParams);
            addView(h5TestItem);

            View v5 = new View(mContext);
            v5.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            LinearLayout.LayoutParams v5LayoutParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(1));
            v5.setLayoutParams(v5LayoutParams);
            addView(v5);

            PushTimeSwitch pushTimeSwitch = new PushTimeSwitch(mContext);
            LinearLayout.LayoutParams pushTimeSwitchLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            pushTimeSwitch.setLayoutParams(pushTimeSwitchLayoutParams);
            addView(pushTimeSwitch);

            View v6 = new View(mContext);
            v6.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            LinearLayout.LayoutParams v6LayoutParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(1));
            v6.setLayoutParams(v6LayoutParams);
            addView(v6);

            ActionButton actionButton = new ActionButton(mContext);
            LinearLayout.LayoutParams actionButtonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            actionButton.setLayoutParams(actionButtonLayoutParams);
            actionButton.setText("Action点击跳转");
            actionButton.setBackgroundColor(Color.WHITE);
            addView(actionButton);

            View line5 = new View(mContext);
            line5.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            LinearLayout.LayoutParams line5LayoutParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(1));
            line5.setLayoutParams(line5LayoutParams);
            addView(line5);

            HotReboot hotReboot = new HotReboot(mContext);
            addView(hotReboot);

            View lineHotReboot = new View(mContext);
            lineHotReboot.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            LinearLayout.LayoutParams lineHotRebootLayoutParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(1));
            lineHotReboot.setLayoutParams(lineHotRebootLayoutParams);
            addView(lineHotReboot);

            // A row of two white buttons that only show toasts.
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(HORIZONTAL);
            linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Button button_resume = new Button(mContext);
            Button button_postpone = new Button(mContext);
            button_resume.setBackgroundColor(Color.WHITE);
            button_postpone.setBackgroundColor(Color.WHITE);
            button_resume.setText("热修复崩溃");
            button_postpone.setText("热修复_新增法法");
            // Both buttons share this one params object, so both get the same 10 dip left margin.
            LinearLayout.LayoutParams button_resumeLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            button_resumeLayoutParams.leftMargin = DisplayUtil.dip2px(10);
            button_resume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UINormalToast.makeText(mContext, "示例应用 修复了这个方法 6点07 ,当前版本5.3.6", 2000).show();
                }
            });
            button_postpone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFuction();
                }
            });
            button_resume.setLayoutParams(button_resumeLayoutParams);
            button_postpone.setLayoutParams(button_resumeLayoutParams);
            linearLayout.addView(button_resume);
            linearLayout.addView(button_postpone);

            addView(linearLayout);

            View line6 = new View(mContext);
            line6.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            LinearLayout.LayoutParams line6LayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(1));
            line6.setLayoutParams(line6LayoutParams);
            addView(line6);

            TextView payloadText = new SkinCompatTextView2(mContext);
            payloadText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            payloadText.setBackgroundColor(Color.WHITE);
            payloadText.setLineSpacing(0, 1.15f);
            // The configuration dump and its divider are added only when ConfigurationUtil returns
            // a non-null bean.
            ConfigurationResponseBean bean = ConfigurationUtil.getInstance().getConfigurationResponseBean();
            if (bean != null ){
                payloadText.setText("配置参数:\n" + bean.toString());

                addView(payloadText);

                View line7 = new View(mContext);
                line7.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
                LinearLayout.LayoutParams line7LayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(1));
                line7.setLayoutParams(line7LayoutParams);
                addView(line7);
            }

        }

        /**
         * Only shows a toast.
         */
        private void addFuction(){
            UINormalToast.makeText(mContext, "新增了一个方法 6点07 5.3.6", 2000).show();
        }

        /**
         * Records every toggle change under DEBUG_SP_KEY plus the toggle's id, and acts further
         * only for the float-window id. Changes to other ids are just logged and stored.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();

            LogUtil.d("debug---"," switch id = " + id + " isChecked = "+isChecked);
            SPUtil.INSTANCE.putBoolean(DEBUG_SP_KEY + id, isChecked);
            switch (id) {
                case ID_DEBUG_WINDOW_SWITCH:
                    // The float view object is created once and kept in the static field across
                    // panels and across close-and-reopen cycles.
                    if ( mDebugFloatView == null) {
                        mDebugFloatView = new DebugFloatView();
                    }
                    if (isChecked) {
                        // Removing the window first means a repeated check never stacks a second
                        // overlay window.
                        mDebugFloatView.removeFloatView();
                        // When creation fails, the toggle is found among this panel's descendants
                        // and unchecked. That re-enters this method with false, which stores false
                        // and calls removeFloatView; the call does nothing because no window was
                        // added.
                        if (!mDebugFloatView.createFloatView(buttonView.getContext())) {
                            ToggleButton toggleButton = findViewById(ID_DEBUG_WINDOW_SWITCH);
                            toggleButton.setChecked(false);
                        }
                    } else {
                        mDebugFloatView.removeFloatView();
                    }
                    break;
            }
        }
    }

    /**
     * Shared by addDebugInfo and by every panel's toggle. It stays null until the toggle is first
     * switched.
     */
    private static DebugFloatView mDebugFloatView;

    /**
     * Owns one overlay window at a time. createFloatView adds it, removeFloatView takes it down
     * and clears the fields, and addInfo writes only while both fields are set.
     */
    private static class DebugFloatView {

        private WindowManager.LayoutParams wmParams;
        private WindowManager mWindowManager;
        private LinearLayout mFloatLayout;
        private Button mButton;
        private TextView mTextView;

        /**
         * On Android M or later without overlay permission, returns false without adding a window.
         * Before returning it opens the system overlay-permission screen; if starting that screen
         * throws, a toast tells the user to grant the permission in settings instead.
         */
        private boolean createFloatView(Context context) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(!Settings.canDrawOverlays(MApplication.mContext)) {
                    try {
                        context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
                        UINormalToast.makeText(context, "请先授予此应用浮窗权限，再重试：）", 2000).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        UINormalToast.makeText(context, "请先到系统设置中授予此应用浮窗权限，再重试：）", 2000).show();
                    }
                    return false;
                }
            }
            wmParams = new WindowManager.LayoutParams();
            mWindowManager = (WindowManager) MApplication.mContext.getSystemService(Context.WINDOW_SERVICE);
            // TYPE_APPLICATION_OVERLAY is used from Android O onward; older releases use
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            wmParams.format = PixelFormat.RGBA_8888;
            // FLAG_NOT_FOCUSABLE lets key input keep going to the app window underneath.
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            wmParams.gravity = Gravity.LEFT | Gravity.TOP;
            wmParams.x = 0;
            wmParams.y = 0;
            // The window is half the screen width by a quarter of its height, anchored top-left;
            // e.g. a 1080 by 1920 screen gives a 540 by 480 window at 0,0.
            wmParams.width =  DisplayUtil.getScreenWidth()/2;
            wmParams.height =  DisplayUtil.getScreenHeight()/4;

            // The window's views are built on MApplication.mContext, not on the context passed in,
            // which is used only for the permission screen and toasts.
            mFloatLayout = new LinearLayout(MApplication.mContext);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

            lp.width = wmParams.width;
            lp.height = wmParams.height;
            mFloatLayout.setLayoutParams(lp);
            mFloatLayout.setAlpha(0.8f);
            mFloatLayout.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            mFloatLayout.setOrientation(LinearLayout.VERTICAL);

            // The layout is added to the window before its children. The children added afterwards
            // are laid out as part of it.
            mWindowManager.addView(mFloatLayout, wmParams);

            mButton = new Button(MApplication.mContext);

            mButton.setAlpha(0.8f);
            mButton.setBackgroundColor(Color.parseColor("#A000FF00"));
            mButton.setTextSize(14);
            mButton.setPadding(10, 10, 10, 10);
            mButton.setText("移动窗口/单击拷贝内容/长按清除内容");

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mButton.setLayoutParams(lp2);
            mFloatLayout.addView(mButton);

            ScrollView scrollView = new ScrollView(MApplication.mContext);
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mFloatLayout.addView(scrollView);

            mTextView = new SkinCompatTextView2(MApplication.mContext);
            mTextView.setAlpha(0.8f);
            mTextView.setTextSize(14);
            mTextView.setTextColor(Color.BLACK);
            mTextView.setBackgroundColor(Color.parseColor("#A000FFFF"));
            mTextView.setText("--- add debug info here ---");
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            mTextView.setLayoutParams(lp3);
            scrollView.addView(mTextView);

            // Measured with unspecified specs only so the half sizes can be logged. The actual
            // window size comes from wmParams.
            mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            LogUtil.d("debug---","Width/2--->" + mFloatLayout.getMeasuredWidth()/2);
            LogUtil.d("debug---","Height/2--->" + mFloatLayout.getMeasuredHeight() / 2);
            // dragging the button moves the floating window
            mButton.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Centres the button on the finger: e.g. rawX 600 with a 540-pixel-wide button
                    // gives x = 330, and y is computed the same way minus a further 25 pixels.
                    // Returning false leaves the event to the button, so its click and long click
                    // still fire.
                    wmParams.x = (int) event.getRawX() - mButton.getMeasuredWidth() / 2;
                    LogUtil.d("debug---","RawX" + event.getRawX());
                    LogUtil.d("debug---","X" + event.getX());
                    wmParams.y = (int) event.getRawY() - mButton.getMeasuredHeight() / 2 - 25;
                    LogUtil.d("debug---","RawY" + event.getRawY());
                    LogUtil.d("debug---","Y" + event.getY());
                    mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                    return false;
                }
            });

            // Copies all the text collected so far to the clipboard.
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) MApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("信息已拷贝到剪切板", mTextView.getText().toString());
                    clipboardManager.setPrimaryClip(clipData);
                    UINormalToast.makeText(MApplication.mContext, "信息已拷贝到剪切板", 2000).show();
                }
            });

            mButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long press resets the text to the initial placeholder. Returning true means
                    // no click follows the long press.
                    mTextView.setText("--- add debug info here ---");
                    return true;
                }
            });
            return true;
        }

        /**
         * Exceptions from removeView are logged and swallowed. The fields are cleared only after a
         * successful removal, so a failed call leaves them set and addInfo keeps writing.
         */
        private void removeFloatView() {
            try {
                if (mFloatLayout != null && mWindowManager != null) {
                    mWindowManager.removeView(mFloatLayout);
                    mFloatLayout = null;
                    mWindowManager = null;
                }
            } catch (Exception e) {
                LogUtil.printException(e);
            }
        }

        /**
         * Newest text goes on top: with existing text T, the view becomes info, a line break, the
         * separator line, then T.
         */
        private void addInfo(String info) {
            LogUtil.d("debug---","addDebugInfo mFloatLayout = " + mFloatLayout + " mWindowManager = " + mWindowManager);
            if (mFloatLayout != null && mWindowManager != null) {
                mTextView.setText(info + "\r\n" + "----- debug info ------\r\n" + mTextView.getText());
            }
        }
    }
}
