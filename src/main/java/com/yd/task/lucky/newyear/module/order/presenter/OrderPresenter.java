/*
 * Drives the prize order screen: on init it fills the form from locally saved order fields, then
 * reads the prize passed in the launching intent, shows its title and image, and wires the submit
 * button. Region picker data comes from a locally cached string parsed on a worker thread or, when
 * none is stored, from a network request, and setAddress then attaches the picker to the city
 * field on the UI thread. The citys field carries the spaced picker text from selection to a
 * successful submit, where it is saved with the other fields. Submitting validates the form, locks
 * the button and sends the order.
 */
package com.yd.task.lucky.newyear.module.order.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.yd.base.base.Presenter;
import com.yd.base.dialog.TipDialogFragment;
import com.yd.base.pojo.HelpPoJo;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.helper.LuckyNewYearDataStorage;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.order.pojo.AddressPoJo;
import com.yd.task.lucky.newyear.module.order.pojo.LocationPoJo;
import com.yd.task.lucky.newyear.module.order.view.OrderView;
import com.yd.task.lucky.newyear.module.order.widget.OptionsPickerView;
import com.yd.task.lucky.newyear.module.order.widget.builder.OptionsPickerBuilder;
import com.yd.task.lucky.newyear.module.order.widget.listener.OnOptionsSelectChangeListener;
import com.yd.task.lucky.newyear.module.order.widget.listener.OnOptionsSelectListener;
import com.yd.task.lucky.newyear.pojo.exchange.ProductExchangePoJo;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter bound to an OrderView; it reaches widgets through getView() and uses the base class's
 * activity for intents, threads and system services.
 */
public class OrderPresenter extends Presenter<OrderView>{
    /**
     * Parsed region tree, written on the worker thread in requestAddress.
     */
    private AddressPoJo addressPoJo;
    /**
     * Built on the first tap of the city field and null until then, which is why show() checks it.
     */
    private OptionsPickerView pvOptions;
    /**
     * Region text with its original spaces, loaded in initView or set by a picker selection; the
     * city field shows it with spaces removed, and this form is what gets saved on success.
     */
    private String citys;
    /**
     * Latest dialog opened by showTipDialog, kept so the missing-address dialog can dismiss itself
     * before opening the picker.
     */
    private TipDialogFragment tipDialogFragment;
    @Override
    public void init() {
        // initView fills the fields first; loadData may then close the screen when no prize was
        // passed.
        initView();
        loadData();
    }

    /**
     * Fetches exchange details for the prize id and on success replaces the image and title set in
     * loadData with the returned icon and tip; on error the loadData values stay.
     */
    private void requestQueryInfo(String id) {
        LuckyNewYearHttpDataStorage.getInstance().requestQueryInfo(id, new LuckyNewYearHttpDataStorage.OnHttpDataListener<ProductExchangePoJo>() {
            @Override
            public void resort(ProductExchangePoJo productExchangePoJo) {
                ImageLoadManager.getInstance().loadImage(productExchangePoJo.icon,getView().picImageView());
                // Concatenating with an empty string turns a null tip into the text null instead
                // of throwing.
                getView().titleTextView().setText(""+productExchangePoJo.tip);
            }

            @Override
            public void error(Exception e) {

            }
        });
    }

    /**
     * Pre-fills the form from values saved after an earlier successful submit; a null or empty
     * value leaves its field untouched.
     */
    private void initView() {
        String name = LuckyNewYearDataStorage.getInstance().getOrderName();
        if (!TextUtils.isEmpty(name)){
            getView().nameFixedEditText().setText(name);
        }
        String phone = LuckyNewYearDataStorage.getInstance().getOrderPhone();
        if (!TextUtils.isEmpty(phone)){
            getView().phoneFixedEditText().setText(phone);
        }
        String address = LuckyNewYearDataStorage.getInstance().getOrderAddress();
        if (!TextUtils.isEmpty(address)){
            // Keeping the spaced form in citys means a resubmit without reopening the picker saves
            // the same text again.
            citys = address;
            getView().cityFixedEditText().setText(address.replace(" ",""));
        }
        String addressdt = LuckyNewYearDataStorage.getInstance().getOrderDetailAddress();
        if (!TextUtils.isEmpty(addressdt)){
            getView().addressFixedEditText().setText(addressdt);
        }
    }

    private void loadData() {
        // The extra must hold a serialized ProductPoJo; without it the screen is closed and
        // nothing else is wired.
        final ProductPoJo productPoJo = (ProductPoJo)mActivity.getIntent().getSerializableExtra("6tq}yLRG9MY)");
        if (productPoJo == null){
            mActivity.onBackPressed();
            return;
        }
        // type 2 selects the collected-fragments wording, any other type the won-prize wording; a
        // null name prints as null because of the concatenation.
        getView().titleTextView().setText(String.format(productPoJo.type == 2 ?"恭喜你集齐%s碎片":"恭喜你抽中%s" ,""+productPoJo.name));
        // A fixed transition name lets a shared-element transition from the launching screen match
        // this image.
        ViewCompat.setTransitionName(getView().picImageView(),"NcbB7L7*EMG;Xh");
        ImageLoadManager.getInstance().loadImage(productPoJo.url,getView().picImageView());
        getView().submitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id and nonce are captured from the intent's product once, so every submit sends
                // the same pair.
                checkInData(productPoJo.id,productPoJo.nonce);
            }
        });
        // Address data and exchange info are requested one after the other without either waiting
        // for the other's result.
        requestAddress();
        requestQueryInfo(productPoJo.id);
    }

    private void requestAddress() {
        String address = LuckyNewYearDataStorage.getInstance().getAddress();
        if (!TextUtils.isEmpty(address)){
            // Parsing runs off the UI thread; setAddress posts back with runOnUiThread before
            // touching views.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    addressPoJo = new AddressPoJo().parseData(LuckyNewYearDataStorage.getInstance().getAddress());
                    setAddress(addressPoJo);
                }
            }).start();
        }else{
            // With no cached string the server copy is used; on error no click listener is set, so
            // tapping the city field opens nothing.
            LuckyNewYearHttpDataStorage.getInstance().requestAddress(new LuckyNewYearHttpDataStorage.OnHttpDataListener<AddressPoJo>() {
                @Override
                public void resort(AddressPoJo addressPoJo) {
                    setAddress(addressPoJo);
                }

                @Override
                public void error(Exception e) {

                }
            });
        }
    }

    /**
     * Until this runs, tapping the city field does nothing, and show() from the missing-address
     * dialog does nothing either because pvOptions is still null.
     */
    private void setAddress(final AddressPoJo addressPoJo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getView().cityFixedEditText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the keyboard first so it does not cover the picker.
                        hiddenInputMethodManager(v);
                        showPickerView(addressPoJo.options1Items, addressPoJo.options2Items, addressPoJo.options3Items);
                    }
                });
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: empty name, empty phone,
     * empty city, empty detail, phone under 11 characters, then detail under 2. For example phone
     * 1380013800 has 10 characters, so it passes the empty check and fails the length check.
     */
    public void checkInData(String id, String nonce) {
        String name = getView().nameFixedEditText().getText().toString();
        String phone = getView().phoneFixedEditText().getText().toString();
        String address = getView().cityFixedEditText().getText().toString();
        String address_dt = getView().addressFixedEditText().getText().toString();
        String tip = "";
        if (TextUtils.isEmpty(name)){
            getView().nameFixedEditText().requestFocus();
            tip = "名字不能为空~";
        }else if (TextUtils.isEmpty(phone)){
            getView().phoneFixedEditText().requestFocus();
            tip = "联系人电话不能为空～";
        }else if (TextUtils.isEmpty(address)){
            // An empty city gets its own dialog whose button dismisses it and opens the picker,
            // returning before the shared tip dialog below.
            showTipDialog("请选择地址～", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tipDialogFragment != null){
                        tipDialogFragment.dismiss();
                    }
                    show();
                }
            });
            return;
        }else if (TextUtils.isEmpty(address_dt)){
            getView().addressFixedEditText().requestFocus();
            tip = "收货地址不能为空";
        }else if (phone.length() < 11){
            getView().phoneFixedEditText().requestFocus();
            tip = "请检查电话号码～";
        }else if (address_dt.length() < 2){
            getView().addressFixedEditText().requestFocus();
            tip = "请输入正确的收货地址~";
        }
        if (!TextUtils.isEmpty(tip)){
            showTipDialog(tip,null);
            return;
        }else{
            // Disabling the button blocks a second submit while the request runs; the non-200 and
            // error paths re-enable it.
            getView().submitButton().setText("提交中");
            getView().submitButton().setEnabled(false);
            // City and detail are joined with one space, then newlines and tabs are stripped and
            // ends trimmed; city AB with detail Road 5 plus a newline becomes AB Road 5.
            String address_finish = address+" "+address_dt;
            address_finish = address_finish.replace("\n","");
            address_finish = address_finish.replace("\t","");
            address_finish = address_finish.trim();
            LuckyNewYearHttpDataStorage.getInstance().requestOrderSubmit(name, phone, address_finish, id, nonce, new LuckyNewYearHttpDataStorage.OnHttpDataListener<String>() {
                @Override
                public void resort(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Only code 200 counts as success; any other value, including 0 when the
                        // field is absent, shows the server message and restores the button.
                        int code = jsonObject.optInt("code");
                        if (code != 200){
                            showTipDialog(jsonObject.optString("msg"),null);
                            getView().submitButton().setEnabled(true);
                            getView().submitButton().setText("提交信息");
                        }else{
                            // Success dialog whose button closes it and then leaves the screen.
                            final TipDialogFragment rewardDialogFragment = new TipDialogFragment();
                            Bundle b = new Bundle();
                            HelpPoJo helpPoJo = new HelpPoJo();
                            helpPoJo.title = "提示";
                            helpPoJo.desc = "订单提交成功";
                            helpPoJo.button = "好的";
                            b.putSerializable("xzDJ82iMCrP&]H",helpPoJo);
                            rewardDialogFragment.showDialog(new WeakReference<>((FragmentActivity) context).get().getSupportFragmentManager(), b);
                            rewardDialogFragment.setOnSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rewardDialogFragment.dismiss();
                                    mActivity.onBackPressed();
                                }
                            });
                            getView().submitButton().setText("提交成功");
                            // After success the name, phone and detail inputs are frozen so the
                            // sent order cannot be edited here.
                            getView().nameFixedEditText().setEnabled(false);
                            getView().phoneFixedEditText().setEnabled(false);
                            getView().addressFixedEditText().setEnabled(false);
                            // Saved values pre-fill the next order through initView; citys is
                            // saved instead of the field text so the spaced form is kept.
                            LuckyNewYearDataStorage.getInstance().putOrderName(name);
                            LuckyNewYearDataStorage.getInstance().putOrderPhone(phone);
                            LuckyNewYearDataStorage.getInstance().putOrderAddress(citys);
                            LuckyNewYearDataStorage.getInstance().putOrderDetailAddress(address_dt);
                        }
                    }catch (Exception e){

                    }
                }

                @Override
                public void error(Exception e) {
                    getView().submitButton().setEnabled(true);
                    getView().submitButton().setText("提交信息");
                }
            });
        }
    }

    /**
     * Every warning shares the same title and button text, with the tip as its body; with a null
     * listener no submit listener is set on the dialog.
     */
    private void showTipDialog(String tip, View.OnClickListener listener) {
        TipDialogFragment dialogFragment = new TipDialogFragment();
        Bundle b = new Bundle();
        HelpPoJo helpPoJo = new HelpPoJo();
        helpPoJo.title = "警告";
        helpPoJo.desc = tip;
        helpPoJo.button = "去填写";
        b.putSerializable("xzDJ82iMCrP&]H",helpPoJo);
        dialogFragment.showDialog(new WeakReference<>((FragmentActivity) context).get().getSupportFragmentManager(), b);
        if (listener != null){
            dialogFragment.setOnSubmitClickListener(listener);
        }
        // Remembered so a listener, such as the missing-address one, can dismiss it.
        tipDialogFragment = dialogFragment;
    }

    /**
     * Builds a new picker on each city tap; a selection writes citys and the shown field text.
     */
    private void showPickerView(final List<LocationPoJo> options1Items, final ArrayList<ArrayList<String>> options2Items, final ArrayList<ArrayList<ArrayList<String>>> options3Items) {// 弹出选择器

        pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                // Each level is guarded by size checks so an empty level gives an empty string;
                // choosing 0, 1, 2 takes province 0, its city 1 and that city's district 2.
                String tx2 = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                String tx3 = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";
                // The three texts are joined with nothing between them.
                citys = tx + tx2 + tx3;
                getView().cityFixedEditText().setText(citys.replace(" ",""));
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Lists are indexed in parallel: options2Items at i holds the cities of options1Items at
        // i, and options3Items at i and j the districts of that city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        show();
    }

    /**
     * Safe to call before the picker exists; it then does nothing.
     */
    private void show(){
        if (pvOptions != null){
            pvOptions.show();
        }
    }

    /**
     * Returns false when the view is null or has no window token to hide the keyboard from;
     * otherwise returns the input method manager's result.
     */
    public boolean hiddenInputMethodManager(View view){
        if (view != null && view.getWindowToken() != null){
            return ((InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);

        }else{
            return false;
        }
    }



}
