/*
 * Builds an in-app debug settings panel entirely in code and lets a caller attach it to any
 * ViewGroup through addDebugSettings. DebugSettingLayout is the vertical root: it creates each
 * nested item in a fixed order and puts a 1dp grey separator between items. While it is being
 * built, it reads the current values from the device, user, push, configuration and ServerHost
 * singletons. Each handler does one of four things: writes a SPUtil preference key, switches the
 * ServerHost setting, passes typed or clipboard text to the Actions router, or starts a debug web
 * view activity. The remaining buttons only show toasts. The views keep no values of their own
 * beyond widget references, so the settings live in SPUtil and ServerHost.
 */
package com.sohu.businesslibrary.debugModel;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;

import com.sohu.action_core.Actions;
import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.bean.ConfigurationResponseBean;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.ConfigurationUtil;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.lib_skin.inflaters.views.SkinCompatTextView2;
import com.sohu.pushlibrary.pushModel.manager.PushManager;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * The only public entry point is addDebugSettings. Every view class below is private and nested,
 * so the panel can only be created through that method.
 */
public class DebugViewUtils {

    /**
     * Used twice: as the view id of the overlay toggle and as the suffix of its preference key.
     * onCheckedChanged can therefore rebuild the key from buttonView.getId() alone.
     */
    private static final int DEBUG_SWITCH_ID = 1002;
    /**
     * Prefix of the boolean preference keys written for debug toggles. Combined with
     * DEBUG_SWITCH_ID, the full key is "debug_key_1002".
     */
    public static final String DEBUG_KEY_PREFIX = "debug_key_";

    /**
     * Creates a new panel on every call and appends it to parent, so calling twice adds two
     * independent panels. Each panel reads its initial values once, at construction, so showing
     * current data again needs a fresh call.
     */
    public static void addDebugSettings(Context context, ViewGroup parent){
        DebugSettingLayout settingLayout = new DebugSettingLayout(context);
        parent.addView(settingLayout);
    }

    /**
     *  方法说明：热启动时间开关
     **/
    private static class HotReboot extends LinearLayout {
        private TextView label;
        public HotReboot(Context context) {
            super(context);
            buildLayout(context);
        }
        /**
         * The label and a vertical wrapper holding one switch are stacked inside this vertical
         * container. The switch stores hot_reboot_time as 15 when on and -1 when off.
         */
        void buildLayout(final Context context) {


            LinearLayout layout =new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);


            label = new SkinCompatTextView2(context);
            label.setText("下方开关打开，表示热启动时间为15分钟；\n" +
                    "关闭则表示退到后台即为热启动 :");
            addView(label);


            //开关
            Switch switchs2 = new Switch(context);
            // The switch is checked before the listener is attached, so building the view writes
            // nothing to SPUtil. The switch also never reads the stored value back, so the
            // preference changes only when the user toggles it.
            switchs2.setChecked(true);
            switchs2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        SPUtil.INSTANCE.putInt("hot_reboot_time",15);
                    } else {
                        SPUtil.INSTANCE.putInt("hot_reboot_time",-1);
                    }
                    // The toast reads the value back from SPUtil instead of echoing the local
                    // number, so it shows what was stored, for example "hot reboot time = 15"
                    // after switching on.
                    UINormalToast.makeText(context, "hot reboot time = " +  SPUtil.INSTANCE.getInt("hot_reboot_time"), 2000.0f).show();

                }
            });
            layout.addView(switchs2);

            addView(layout);


            setBackgroundColor(Color.WHITE);
            setOrientation(LinearLayout.VERTICAL);
        }
    }



    /**
     *
     *  方法说明：读取剪贴板内容并进行Action跳转
     **/
    private static class ActionButton extends AppCompatButton {
        /**
         * The button itself is the whole item. A click reads the first clipboard entry and routes
         * its text through Actions as an action URL.
         */
        public ActionButton(final Context context) {
            super(context);
            setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The clipboard service is taken from the context the button was built with,
                    // which is the same context later passed to the router and the toast.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);


                    // getPrimaryClip returns null when the clipboard holds nothing. In that case
                    // the click ends here without any toast.
                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip == null)
                        return;

                    // Only the first item of the clip is used; any further items in a multi-item
                    // clip are ignored.
                    ClipData.Item item = clip.getItemAt(0);
                    if (TextUtils.isEmpty(item.getText().toString())) {
                        UINormalToast.makeText(context, "粘贴板无数据", 0.0f).show();
                    } else {
                        Actions.build(item.getText().toString()
                                .replaceAll("\r|\n", "").trim())
                                .withContext(context).navigationWithoutResult();
                        UINormalToast.makeText(context, item.getText().toString(), 0.0f).show();
                    }

                }
            });
        }
    }

    /**
     *  方法说明：推送时间间隔调整
     **/
    private static class PushTimeSwitch extends LinearLayout {


        public PushTimeSwitch(Context context) {
            super(context);
            buildLayout(context);
        }

        /**
         * Layout: the label, the input field, then a horizontal row with the submit and reset
         * buttons. Both buttons store push_time_interval in milliseconds under the same key, so
         * the last click wins.
         */
        void buildLayout(final  Context context) {

            LinearLayout layout =new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);




            final TextView label = new SkinCompatTextView2(context);
            final EditText editText = new EditText(context);
            editText.setHint("请输入数字时间（单位为分钟，例如输入5，表示5分钟）");
            final Button pushtimeButton = new Button(context);

            label.setText("推送开关时间配置");
            pushtimeButton.setText("提交");

            //下方各控件的添加事件处理逻辑
            pushtimeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = editText.getText().toString();
                    // Empty input shows an error toast and writes nothing. Whitespace is not
                    // empty, so " 5" reaches parseInt and fails there instead.
                    if(TextUtils.isEmpty(text)){
                        UINormalToast.makeText(context, "输入不能为空", 2000.0f).show();
                        return;
                    }
                    try{
                        // parseInt throws NumberFormatException on text such as "5m" or "1.5". The
                        // catch below reports that as invalid input without writing. Zero and
                        // negative numbers parse and are stored as given.
                        int pushTime = Integer.parseInt(text);
                        // Converts minutes to milliseconds. Input 5 gives 5*60*1000 = 300000.
                        long pushTimeInterval = pushTime*60*1000;
                        UINormalToast.makeText(context, "修改成功", 2000.0f).show();
                        SPUtil.INSTANCE.putLong("push_time_interval",pushTimeInterval);
                    }catch (Exception e){
                        UINormalToast.makeText(context, "输入有误", 2000.0f).show();

                    }

                }
            });
            layout.addView(pushtimeButton);

            final Button resetButton = new Button(context);
            resetButton.setText("恢复为7天");
            resetButton.setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UINormalToast.makeText(context, "恢复成功", 2000.0f).show();
                    // Resets to seven days in milliseconds: 7*24*60*60*1000 = 604800000, which
                    // fits in an int before being widened to long.
                    SPUtil.INSTANCE.putLong("push_time_interval",7*24*60*60*1000);

                }
            });
            layout.addView(resetButton);



            // The label and input go straight into this vertical container and the button row goes
            // last, so the buttons appear under the input.
            addView(label);
            addView(editText);
            addView(layout);

            setBackgroundColor(Color.WHITE);
            setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     *  方法说明：debugAction测试跳转调试
     **/

    private static class ActionTestItem extends LinearLayout {
        public ActionTestItem(Context context) {
            super(context);
            buildLayout(context);
        }

        /**
         * The label, URL input and submit button are stacked vertically. Submit sends the typed
         * text to the Actions router exactly as entered, without the line-break stripping and
         * trimming that ActionButton applies.
         */
        void buildLayout(final  Context context) {

            final TextView label = new SkinCompatTextView2(context);
            label.setText("Action跳转测试使用");
            final EditText editText1 = new EditText(context);
            editText1.setHint("请输入带schema的url");
            final Button submitButton = new Button(context);
            submitButton.setText("提交");
            //下方各控件的添加事件处理逻辑


            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input is ignored silently. Whitespace-only input is not empty here, so
                    // it is passed to Actions.build unchanged.
                    if (!TextUtils.isEmpty(editText1.getText())) {
                        Actions.build(editText1.getText().toString()).withContext(context).navigationWithoutResult();

                    }
                }
            });


            addView(label);
            addView(editText1);
            addView(submitButton);


            setBackgroundColor(Color.WHITE);
            setOrientation(LinearLayout.VERTICAL);
        }
    }



    /**
     *  方法说明：debugH5测试跳转调试
     **/

    private static class H5TestItem extends LinearLayout {
        public H5TestItem(Context context) {
            super(context);
            buildLayout(context);
        }

        /**
         * The label, URL input and submit button are stacked vertically. Submit opens the URL in
         * DebugWebViewActivity instead of routing it through Actions.
         */
        void buildLayout(final  Context context) {

            final TextView label = new SkinCompatTextView2(context);
            final EditText input = new EditText(context);
            input.setHint("请输入带schema的url");
            final Button button = new Button(context);
            label.setText("H5测试链接测试使用");
            button.setText("提交");
            //下方各控件的添加事件处理逻辑
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts DebugWebViewActivity with the input under the "url" extra and the
                    // fixed title "testH5". The text is passed even when empty, with no check or
                    // trimming.
                    Intent intent = new Intent(context, DebugWebViewActivity.class);
                    intent.putExtra("url", input.getText().toString());
                    intent.putExtra("title", "testH5");
                    context.startActivity(intent);
                }
            });

            addView(label);
            addView(input);
            addView(button);


            setBackgroundColor(Color.WHITE);
            setOrientation(LinearLayout.VERTICAL);
        }
    }


    /**
     *   方法说明：带标题、说明和开关的设置项
     **/
    private static class BaseSwitchItem extends RelativeLayout {

        /**
         * Kept so the listeners created in buildViews can show toasts with the context the item
         * was built with.
         */
        Context context;

        /**
         * The widget references are kept so the setters below can change text, visibility and
         * switch state after construction.
         */
        TextView titleView;
        TextView subtitleView;
        ToggleButton switchToggle;

        /** View id of the title, used as anchor for the subtitle layout rule. */
        private static final int TITLE_ID = 1;

        public BaseSwitchItem(Context context) {
            this (context, null);
        }

        /**
         * Both constructors end in buildViews, so every widget exists before any setter is called.
         * The setters rely on that, because they dereference the fields without null checks.
         */
        public BaseSwitchItem(Context context, AttributeSet attrs) {
            super (context, attrs);

            this.context = context;

            buildViews ();
        }

        /** Build internal widgets. */
        private void buildViews () {
            // LinearLayout params are used because the item is placed in DebugSettingLayout, a
            // LinearLayout. That parent also sets its own params on the item before adding it.
            LinearLayout.LayoutParams viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            viewLP.gravity = Gravity.CENTER;
            setLayoutParams (viewLP);

            setPadding(20, 20, 20, 20);
            setBackgroundColor(Color.parseColor("#FFFFFF"));

            titleView  = new SkinCompatTextView2(context);
            // This id lets the subtitle's BELOW rule find the title. RelativeLayout resolves rules
            // among siblings, so the id only has to be unique inside this item.
            titleView.setId(BaseSwitchItem.TITLE_ID);
            titleView.setTextSize(14);
            titleView.setTextColor(Color.parseColor("#000000"));

            RelativeLayout.LayoutParams tvLP1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tvLP1.addRule (RelativeLayout.ALIGN_PARENT_LEFT);
            tvLP1.addRule (RelativeLayout.ALIGN_PARENT_TOP);
            titleView.setLayoutParams (tvLP1);

            addView (titleView);

            subtitleView  = new SkinCompatTextView2(context);
            subtitleView.setTextSize(12);
            subtitleView.setTextColor(Color.parseColor("#000000"));
            // Hidden by default, so an item that never gets setSubtitle takes only the height of
            // the title row.
            subtitleView.setVisibility(View.GONE);

            RelativeLayout.LayoutParams tvLP2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tvLP2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tvLP2.addRule(RelativeLayout.BELOW, BaseSwitchItem.TITLE_ID);
            subtitleView.setLayoutParams (tvLP2);
            addView (subtitleView);

            // Tapping the subtitle copies its full text to the clipboard through the application's
            // clipboard service, so multi-line values such as the DID line can be pasted
            // elsewhere.
            subtitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) CommonLibrary.getInstance().getApplication().
                            getSystemService(Context.CLIPBOARD_SERVICE);

                    ClipData clip = ClipData.newPlainText("信息已拷贝到剪切板",subtitleView.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    UINormalToast.makeText(context, "信息已拷贝到剪切板", 2000.0f).show();
                }
            });

            switchToggle = new ToggleButton(context);
            RelativeLayout.LayoutParams tb = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tb.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            switchToggle.setLayoutParams(tb);
            addView (switchToggle);

        }

        /** Set info summary text. */
        public void setSubtitle (String strDes) {
            // Null hides the subtitle. Any other string, even an empty one, makes it visible.
            if (strDes == null) {
                subtitleView.setVisibility (View.GONE);
                return;
            }

            subtitleView.setText(strDes);
            subtitleView.setVisibility (View.VISIBLE);
        }

        /** Set switch state. */
        public void setSwitchChecked (Boolean itemSwitch) {
            // If a listener is already attached, this fires it just like a user toggle.
            // DebugSettingLayout calls this before setSwitchListener, so the initial state is not
            // reported.
            switchToggle.setChecked (itemSwitch);
        }


        public void setSwitchId (int id ) {
            // The shared listener reads this id to build the preference key, so each toggle that
            // uses it needs a distinct id.
            switchToggle.setId (id);
        }

        public void setSwitchListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            switchToggle.setOnCheckedChangeListener (onCheckedChangeListener);
        }

        /** Set title text. */
        public void setTitle (String strTitle) {
            titleView.setText (strTitle);
        }

    }

    /**
     *   方法说明：Debug界面服务器Host切换View
     **/
    private static class ServerHostSwitchItem extends RelativeLayout {
        /**
         * Anchor id for the info column's LEFT_OF rule. It equals BaseSwitchItem.TITLE_ID, but the
         * two views never share a parent, so the rules do not clash.
         */
        private static final int SWITCH_BUTTON_ID = 1;
        Context context;
        Button hostSwitchButton;
        TextView hostValueView;

        public ServerHostSwitchItem(Context context) {
            this(context, null);
        }

        public ServerHostSwitchItem(Context context, AttributeSet attrs) {
            super(context, attrs);

            this.context = context;

            buildViews ();
        }

        /** Build internal widgets. */
        private void buildViews () {
            LinearLayout.LayoutParams viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            viewLP.gravity = Gravity.CENTER;
            setLayoutParams (viewLP);

            setPadding(20, 20, 20, 20);
            setBackgroundColor(Color.parseColor("#FFFFFF"));

            hostSwitchButton = new Button(context);
            hostSwitchButton.setId(SWITCH_BUTTON_ID);
            // The button text shows the current host name and is refreshed after each click.
            hostSwitchButton.setText(ServerHost.getServerHost());

            RelativeLayout.LayoutParams tb = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tb.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            hostSwitchButton.setLayoutParams(tb);
            addView(hostSwitchButton);


            // Each click moves the host one step through dev → debug → alpha → online → dev. Any
            // value not matched by the first three branches, including online or an unknown name,
            // falls back to dev.
            hostSwitchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dev -> debug -> alpha -> online -> dev
                    if (ServerHost.getServerHost().equals("dev")) {
                        ServerHost.setServerHost("debug");
                    } else if (ServerHost.getServerHost().equals("debug")) {
                        ServerHost.setServerHost("alpha");
                    } else if (ServerHost.getServerHost().equals("alpha")) {
                        ServerHost.setServerHost("online");
                    } else {
                        ServerHost.setServerHost("dev");
                    }
                    // Both views are refreshed from ServerHost after the change, not from the
                    // branch taken. hostValueView is assigned later in buildViews but before any
                    // click can run, so it is set here. The report cid preference is then cleared
                    // to an empty string on every switch.
                    hostSwitchButton.setText(ServerHost.getServerHost());
                    hostValueView.setText(ServerHost.getServerInfoText());

                    // 清除上报cid
                    SPUtil.INSTANCE.putString("key_report_cid","");
                }
            });

            // A vertical column holds the title and info text. Its LEFT_OF rule keeps it left of
            // the host button, so the text wraps instead of running under the button.
            LinearLayout line2 = new LinearLayout(context);
            RelativeLayout.LayoutParams hostValueParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            hostValueParam.addRule(RelativeLayout.LEFT_OF,SWITCH_BUTTON_ID);
            line2.setLayoutParams(hostValueParam);
            line2.setOrientation(LinearLayout.VERTICAL);
            addView (line2);

            TextView titleView = new SkinCompatTextView2(context);
            titleView.setTextSize(14);
            titleView.setTextColor(Color.parseColor("#000000"));
            titleView.setText("切换服务器Host");
            RelativeLayout.LayoutParams tvLP1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleView.setLayoutParams (tvLP1);
            line2.addView (titleView);

            hostValueView  = new SkinCompatTextView2(context);
            hostValueView.setTextSize(12);
            hostValueView.setTextColor(Color.parseColor("#000000"));

            hostValueView.setText(ServerHost.getServerInfoText());
            RelativeLayout.LayoutParams tvLP2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            hostValueView.setLayoutParams (tvLP2);
            line2.addView (hostValueView);
            // Same copy-to-clipboard behaviour as the BaseSwitchItem subtitle, except that the
            // toast here uses the application context.
            hostValueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) CommonLibrary.getInstance().getApplication().
                            getSystemService(Context.CLIPBOARD_SERVICE);

                    ClipData clip = ClipData.newPlainText("信息已拷贝到剪切板",hostValueView.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), "信息已拷贝到剪切板", 2000.0f).show();
                }
            });

        }
    }

    /**
     *  方法说明：Debug界面DID修改View
     **/
    private static class ChangeDidItem extends RelativeLayout {

        Context context;
        Button saveButton;
        Button resetButton;
        EditText didInput;
        private static final int DID_INPUT_ID = 104;


        public ChangeDidItem(Context context) {
            this(context, null);
        }

        public ChangeDidItem(Context context, AttributeSet attrs) {
            super(context, attrs);

            this.context = context;

            buildViews();
        }

        /**
         * Trims surrounding spaces so that input made only of spaces counts as empty in the save
         * check, and spaces are never stored.
         */
        private String getDidText(){
            String did = didInput.getText().toString().trim();
            return did;
        }
        /** Build internal widgets. */
        private void buildViews () {
            LinearLayout.LayoutParams viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            viewLP.gravity = Gravity.CENTER;
            setLayoutParams (viewLP);

            setPadding(20, 20, 20, 20);
            setBackgroundColor(Color.parseColor("#FFFFFF"));

            didInput = new EditText(context);
            didInput.setHint("请输入DID");
            didInput.setId(DID_INPUT_ID);
            didInput.setTextColor(Color.parseColor("#000000"));
            didInput.setGravity(Gravity.TOP | Gravity.LEFT );
            RelativeLayout.LayoutParams tb = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tb.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tb.addRule(RelativeLayout.CENTER_VERTICAL);
            didInput.setLayoutParams(tb);
            addView(didInput);

            LinearLayout buttonLL = new LinearLayout(context);
            buttonLL.setOrientation(LinearLayout.VERTICAL);
            buttonLL.setGravity(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout.LayoutParams tb2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The button column is aligned to the right edge, while the input is left-aligned and
            // vertically centred, so the two share one row.
            tb2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            buttonLL.setLayoutParams(tb2);
            addView(buttonLL);

            saveButton = new Button(context);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Save rejects empty or blank input with a toast. Otherwise it writes the
                    // trimmed text to the cid preference and, if the write-storage permission
                    // check passes, to the external INSTALLATION file as well.
                    String did = getDidText();
                    if(TextUtils.isEmpty(did)){
                        UINormalToast.makeText(context, "DID不能为空", 2000.0f).show();
                        return ;
                    }
                    SPUtil.INSTANCE.putString("cid",did);

                    // Without the permission, only the preference is updated. The toast that
                    // follows is shown in both cases.
                    if(PermissionUtil.checkPermission(BaseApplication.mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE,true)){
                        DeviceUtil.getInstance().saveToExternalFile("QuickNews", "INSTALLATION", did);
                    }
                    UINormalToast.makeText(context, "DID已更新，重启应用后生效", 2000.0f).show();
                }
            });
            buttonLL.addView(saveButton);

            resetButton = new Button(context);
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset takes the id returned by getSerialDeviceId and writes it to the same
                    // two places as save, including the same permission check. It then clears the
                    // input field.
                    String did = DeviceUtil.getInstance().getSerialDeviceId();
                    SPUtil.INSTANCE.putString("cid",did);
                    if(PermissionUtil.checkPermission(BaseApplication.mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE,true)){
                        DeviceUtil.getInstance().saveToExternalFile("QuickNews", "INSTALLATION", did);
                    }

                    didInput.setText("");
                    UINormalToast.makeText(context, "DID已恢复，重启应用后生效", 2000.0f).show();
                }
            });
            buttonLL.addView(resetButton);
        }

        /** Set save button text. */
        public void setSaveButtonText (String str) {
            // Only valid after buildViews has run, which both constructors guarantee. The buttons
            // have no text until these setters are called.
            saveButton.setText(str);
        }

        /** Set reset button text. */
        public void setResetButtonText (String str) {
            resetButton.setText(str);
        }

    }

    /**
     * Root of the panel. It is also the checked-change listener for the overlay toggle and stores
     * each toggle's state under DEBUG_KEY_PREFIX plus that toggle's view id.
     */
    private static class DebugSettingLayout extends LinearLayout implements CompoundButton.OnCheckedChangeListener{

        private Context context;

        public DebugSettingLayout(Context context) {
            this(context, null);
        }

        public DebugSettingLayout(Context context, AttributeSet attrs) {
            super(context, attrs);

            this.context = context;

            buildViews();
        }

        /** Build internal widgets. */
        private void buildViews(){
            LinearLayout.LayoutParams viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            setLayoutParams (viewLP);

            setOrientation(LinearLayout.VERTICAL);
            // The translucent grey background uses the same colour as the separators, and the 80px
            // bottom padding leaves space after the last item.
            setBackgroundColor(Color.parseColor("#A0AAAAAA"));

            setPadding(0, 20, 0, 80);

            TextView titleView = new SkinCompatTextView2(context);
            titleView.setText("Debug 配置");
            titleView.setTextSize(16);
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            titleView.setLayoutParams(viewLP);
            titleView.setPadding(20, 20, 20, 20);
            addView (titleView);

            BaseSwitchItem item = new BaseSwitchItem(context);
            item.setTitle ("打开Debug信息浮窗");

            // The subtitle joins DID, user id and push client id with "\r\n", one value per line.
            // It is read once at build time and does not refresh when those values change.
            item.setSubtitle ("DID = " + DeviceUtil.getInstance().getCid2() + " \r\n" +
                    "UID = " + UserInfoManager.getUserInfo().getUserId() + " \r\n" +
                    "=" + PushManager.getInstance().getClientId());

            // The overlay toggle defaults to on. From API 23 it is switched off when
            // Settings.canDrawOverlays reports that the app may not draw over other apps; below 23
            // no check runs and it stays on.
            boolean boolFloatSwitch = true;
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(CommonLibrary.getInstance().getApplication()))
                    boolFloatSwitch = false;
            }

            // The computed state is written on every build, replacing whatever the user chose last
            // time, so after construction the stored value matches the overlay permission.
            SPUtil.INSTANCE.putBoolean(DEBUG_KEY_PREFIX + DEBUG_SWITCH_ID,boolFloatSwitch);
            // Order matters here. The state is set before the listener is attached, so this set
            // does not call onCheckedChanged. The id is set before any user tap, which the
            // listener needs to build the key.
            item.setSwitchChecked (boolFloatSwitch);
            item.setSwitchListener (this);
            item.setSwitchId (DEBUG_SWITCH_ID);
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            item.setLayoutParams (viewLP);
            addView (item);

            View vLine = new View(context);
            vLine.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            // Separator: full width and 1dp high, converted to pixels by DisplayUtil. The same
            // pattern repeats between every later item.
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(1.0f));
            vLine.setLayoutParams(viewLP);
            addView(vLine);

            //服务器host切换
            ServerHostSwitchItem serverHostSwitchItem = new ServerHostSwitchItem(context);
            addView(serverHostSwitchItem);
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(1.0f));
            vLine = new View(context);
            vLine.setLayoutParams(viewLP);
            vLine.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            addView(vLine);


            //DID修改
            ChangeDidItem didItem = new ChangeDidItem(context);
            // The labels are set here because ChangeDidItem leaves both buttons without text.
            didItem.setSaveButtonText("更新DID");
            didItem.setResetButtonText("恢复DID");
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            didItem.setLayoutParams (viewLP);
            addView(didItem);
            vLine = new View(context);
            vLine.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(1.0f));
            vLine.setLayoutParams(viewLP);
            addView(vLine);


            H5TestItem h5TestItem = new H5TestItem(context);
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            h5TestItem.setLayoutParams (viewLP);
            addView (h5TestItem);

            vLine = new View(context);
            vLine.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(1.0f));
            vLine.setLayoutParams(viewLP);
            addView(vLine);

            ActionTestItem actionTestItem = new ActionTestItem(context);
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            h5TestItem.setLayoutParams (viewLP);
            addView (actionTestItem);

            vLine = new View(context);
            vLine.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(1.0f));
            vLine.setLayoutParams(viewLP);
            addView(vLine);


            // The push interval item is placed after the H5 and action test items. The order of
            // addView calls is the on-screen order.
            PushTimeSwitch pushTimeSwitch = new PushTimeSwitch(context);
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            pushTimeSwitch.setLayoutParams(viewLP);
            addView(pushTimeSwitch);


            vLine = new View(context);
            vLine.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(1.0f));
            vLine.setLayoutParams(viewLP);
            addView(vLine);

            // ActionButton gets its label and white background here, not inside its own class.
            Button actionButton = new ActionButton(context);
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            actionButton.setLayoutParams(viewLP);
            actionButton.setText("Action点击跳转");
            actionButton.setBackgroundColor(Color.WHITE);
            addView(actionButton);

            vLine = new View(context);
            vLine.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(1.0f));
            vLine.setLayoutParams(viewLP);
            addView(vLine);

            // HotReboot is added without explicit layout params, so it uses the default params of
            // this vertical LinearLayout.
            HotReboot hoteReboot = new HotReboot(context);
            addView(hoteReboot);

            vLine = new View(context);
            vLine.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(1.0f));
            vLine.setLayoutParams(viewLP);
            addView(vLine);

            LinearLayout hotfix = new LinearLayout(context);
            hotfix.setOrientation(LinearLayout.HORIZONTAL);
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hotfix.setLayoutParams(viewLP);

            Button hot_fix = new Button(context);
            Button hot_fix2 = new Button(context);
            hot_fix.setBackgroundColor(Color.WHITE);
            hot_fix2.setBackgroundColor(Color.WHITE);
            hot_fix.setText("热修复崩溃");
            hot_fix2.setText("热修复_新增法法");
            // One params object is shared by both buttons, so each gets wrap-content size and a
            // 10dp left margin.
            LinearLayout.LayoutParams btnViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            btnViewLp.leftMargin = DisplayUtil.dp2px(10.0f);
            hot_fix.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The app version is read at click time, so the toast reflects whatever
                    // CommonLibrary reports at that moment.
                    UINormalToast.makeText(context, "示例应用 修复了这个方法 6点07 ,当前版本"+CommonLibrary.getInstance().getAppVersion(), 2000.0f).show();

                }
            });
            hot_fix2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegates to showVersionToast, which also reads the app version at click
                    // time.
                    showVersionToast();
                }
            });


            hot_fix.setLayoutParams(btnViewLp);
            hot_fix2.setLayoutParams(btnViewLp);
            hotfix.addView(hot_fix);
            hotfix.addView(hot_fix2);
            addView(hotfix);

            vLine = new View(context);
            vLine.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(1.0f));
            vLine.setLayoutParams(viewLP);
            addView(vLine);

            TextView configurationTv = new SkinCompatTextView2(context);
            viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            configurationTv.setLayoutParams(viewLP);
            configurationTv.setBackgroundColor(Color.WHITE);
            configurationTv.setLineSpacing(0f, 1.15f);

            // When no configuration bean is returned, neither the text nor its separator is added,
            // so the panel ends with the hotfix row's separator.
            ConfigurationResponseBean configurationResponseBean = ConfigurationUtil.getInstance().getConfiguration();
            if(configurationResponseBean!=null) {
                // Shows the bean's toString output as-is, prefixed by a header line.
                configurationTv.setText("配置参数:\n" + configurationResponseBean.toString());
                addView(configurationTv);

                vLine = new View(context);
                vLine.setBackgroundColor(Color.parseColor("#A0AAAAAA"));
                viewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dp2px(1.0f));
                vLine.setLayoutParams(viewLP);
                addView(vLine);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // One listener can serve several toggles, and the view id tells them apart. A toggle
            // left without an id reports View.NO_ID (-1) and would write to "debug_key_-1".
            final int id = buttonView.getId();
            LogUtil.logInfoWithTag("dev---"," switch id = " + id + " isChecked = " + isChecked);

            // Every change is written at once, so the preference always holds the toggle's latest
            // state.
            SPUtil.INSTANCE.putBoolean(DebugViewUtils.DEBUG_KEY_PREFIX + id, isChecked);
        }

        /**
         *  方法说明：显示新增方法提示及当前版本
         **/
        private void showVersionToast() {
            // Shows the current app version read from CommonLibrary at the moment of the click.
            UINormalToast.makeText(context, "新增了一个方法 6点07 " + CommonLibrary.getInstance().getAppVersion(), 2000.0f).show();
        }
    }

}
