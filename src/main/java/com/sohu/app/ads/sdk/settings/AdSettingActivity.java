/*
 * A settings screen for a "jp" flag and for how the ad channel number is chosen: follow the
 * default, pick one from a spinner, or type one in. Each widget change is written straight to the
 * AdSettingsStore singleton, and initViews first reads the store so the widgets open in the saved
 * state. Typed input is only read when the screen pauses. At that point saveChannelSetting
 * reconciles the input with the stored channel type and, unless the type is 0, copies the stored
 * number into the global Const.sChannelNum before showing it in a toast.
 */
package com.sohu.app.ads.sdk.settings;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.sohu.app.ads.sdk.R;
import com.sohu.app.ads.sdk.common.Const;
import com.sohu.newsscadsdk.utils.ViewUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

public class AdSettingActivity extends Activity{

    private CheckBox jpCheckBox;
    private RadioGroup channelRadioGroup;
    private Spinner channelSpinner;
    private EditText channelInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_setting);
        initViews();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews(){
        jpCheckBox = (CheckBox) findViewById(R.id.aas_jp);
        if(AdSettingsStore.getInstance().isJpEnabled()){
            jpCheckBox.setChecked(true);
        }
        channelRadioGroup = (RadioGroup) findViewById(R.id.aas_rbgroup);
        channelSpinner = (Spinner) findViewById(R.id.aas_channels_choose);
        channelInput = (EditText) findViewById(R.id.aas_channel_input);
        updateChannelRadio();
        // Spinner items are read as comma-separated strings with the channel number second. For
        // example, "Store,1001" splits into ["Store","1001"], and the row is selected if "1001"
        // matches the saved number. Items without a comma are skipped.
        String savedNum = AdSettingsStore.getInstance().getChannelNum();
        for(int i = 0; i < channelSpinner.getCount(); i++){
            String[] item = (channelSpinner.getItemAtPosition(i) + "").split(",");
            if(item.length > 1 && item[1].equals(savedNum)){
                channelSpinner.setSelection(i);
                break;
            }
        }
        // Listeners are attached only after updateChannelRadio has checked a button, so restoring
        // the saved type does not pass through the radio listener a second time.
        jpCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AdSettingsStore.getInstance().setJpEnabled(isChecked);
            }
        });
        // 渠道类型：0 跟随渠道，1 选择渠道，2 输入渠道
        channelRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.aas_rb_choose_channel){
                    channelSpinner.setVisibility(View.VISIBLE);
                    channelInput.setVisibility(View.GONE);
                    AdSettingsStore.getInstance().setChannelType(1);
                }else if(checkedId == R.id.aas_rb_input_channel){
                    channelSpinner.setVisibility(View.GONE);
                    channelInput.setVisibility(View.VISIBLE);
                    AdSettingsStore.getInstance().setChannelType(2);
                }else {
                    channelSpinner.setVisibility(View.GONE);
                    channelInput.setVisibility(View.GONE);
                    AdSettingsStore.getInstance().setChannelType(0);
                }
            }
        });
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                QAPMActionInstrumentation.onItemSelectedEnter(view, position, this);
                // Appending "" turns a null selection into the text "null", which has no comma and
                // is ignored. Only the part after the first comma is stored.
                String str = channelSpinner.getSelectedItem() + "";
                if(!TextUtils.isEmpty(str)){
                    String[] strs = str.split(",");
                    if(strs.length > 1){
                        AdSettingsStore.getInstance().setChannelNum(strs[1] + "");
                    }
                }
                QAPMActionInstrumentation.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void updateChannelRadio(){
        RadioButton rb = null;
        // Types 0 to 2 set both the visibility and the checked button. Any other stored value
        // checks the follow button but leaves the two views' visibility as the layout defined it.
        switch (AdSettingsStore.getInstance().getChannelType()){
            case 2:
                ViewUtils.show(channelInput);
                ViewUtils.hide(channelSpinner);
                rb = (RadioButton) findViewById(R.id.aas_rb_input_channel);
                break;
            case 1:
                ViewUtils.show(channelSpinner);
                ViewUtils.hide(channelInput);
                rb = (RadioButton) findViewById(R.id.aas_rb_choose_channel);
                break;
            case 0:
                ViewUtils.hide(channelInput, channelSpinner);
                rb = (RadioButton) findViewById(R.id.aas_rb_follow_channel);
                break;
            default:
                rb = (RadioButton) findViewById(R.id.aas_rb_follow_channel);
                break;
        }
        if(rb != null){
            rb.setChecked(true);
        }
        // The input is prefilled with the stored number whatever the type, so switching to input
        // mode shows the last saved number.
        channelInput.setText(AdSettingsStore.getInstance().getChannelNum());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause means typed channel numbers are committed each time the screen leaves
        // the foreground, not on every keystroke.
        saveChannelSetting();
    }

    private void saveChannelSetting(){
        // Spinner choices are already stored by their listener, so only input mode needs reading
        // here. Blank or whitespace-only text falls back to type 0 and keeps the old stored
        // number. Other text is stored untrimmed.
        if(channelRadioGroup.getCheckedRadioButtonId() == R.id.aas_rb_input_channel){
            String str = channelInput.getText() + "";
            if(TextUtils.isEmpty(str.trim())){
                AdSettingsStore.getInstance().setChannelType(0);
            }else {
                AdSettingsStore.getInstance().setChannelNum(str);
            }

        }
        // With type 0 the global keeps its current value, and the toast still reports it.
        if(AdSettingsStore.getInstance().getChannelType() != 0){
            Const.sChannelNum = AdSettingsStore.getInstance().getChannelNum();
        }
        Toast.makeText(this, "当前渠道号：" + Const.sChannelNum, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override and the lifecycle overrides below only wrap the framework callbacks with
        // QAPM monitoring calls.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
