/*
 * Shows a full-screen, three-level address picker (province, then city, then county) built from an
 * AddressPoJo passed through the fragment arguments. On creation it restores any levels already
 * flagged isSelected, fills the lower lists and writes the joined names into city_et. Each tap
 * stores the chosen name and position in fields that the next level's listener reads, so the
 * levels must be picked top-down. Tapping an item with no children below it, a county, the OK
 * button or the edit text's parent hands city_et's text to the OnDismiss listener and closes the
 * dialog.
 */
package com.yd.task.lucky.newyear.module.order.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yd.base.util.MyLayoutAnimationHelper;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.order.adapter.CityAdapter;
import com.yd.task.lucky.newyear.module.order.adapter.CountyAdapter;
import com.yd.task.lucky.newyear.module.order.adapter.ProvinceAdapter;
import com.yd.task.lucky.newyear.module.order.pojo.AddressPoJo;
import com.yd.task.lucky.newyear.module.order.widget.OrderRecycleView;

import java.lang.ref.WeakReference;
import java.util.Random;

public class AddressDialogFragment extends DialogFragment {

    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;
    private ProvinceAdapter provinceAdapter;

    /**
     * Names picked so far. They start empty and are compared with each other so a level whose name
     * equals the one above it is not written twice.
     */
    String provinceName="";
    String cityName="";
    String countyName="";

    /**
     * Indices into addressPoJo.provincePoJos and into that province's cityPoJos; the city listener
     * reads provincePosition to find the list to show.
     */
    int cityPosition,provincePosition;
    public void showDialog(FragmentManager fragmentManager, AddressPoJo addressPoJo) {
        // Only shows when no dialog exists yet and a manager is given, so a second call while open
        // does nothing. The arguments are set before show so loadData can read them when the view
        // is created.
        if (getDialog() == null && fragmentManager != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("xzDJ82iMCrP&]H", addressPoJo);
            setArguments(bundle);
            try {
                // The tag is a random number from 0 to 4999. If show throws, a short toast asks
                // the user to retry, and any failure of the toast itself is swallowed.
                show(fragmentManager, "" + new Random().nextInt(5000));
            } catch (Exception e) {
                try {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e2) {

                }
            }
        }
    }

    /**
     * getDialog() is used unchecked here. The window is stretched to the display's full pixel size
     * and made cancelable by an outside touch; on API 19 and up the status bar is made
     * translucent.
     */
    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WeakReference<FragmentActivity> activityReference = new WeakReference<>(getActivity());
        Window window = getDialog().getWindow();
        if (activityReference.get() != null && window != null) {
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            activityReference.get().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            window.setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.lucky_new_year_dialog_address, null);
        loadData(inflate);
        return inflate;
    }

    /**
     * Dismisses at once when the arguments or the AddressPoJo are missing. Otherwise every
     * province flagged isSelected is walked, then its flagged cities and their flagged counties,
     * so if several are flagged the last one at each level sets the stored names.
     */
    private void loadData(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            dismiss();
            return;
        }

        AddressPoJo addressPoJo  = (AddressPoJo) bundle.getSerializable("xzDJ82iMCrP&]H");
        if (addressPoJo == null) {
            dismiss();
            return;
        }

        final EditText city_et = view.findViewById(R.id.city_et);
        final OrderRecycleView province_rv = view.findViewById(R.id.province_rv);
        provinceAdapter = new ProvinceAdapter();
        province_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        province_rv.setAdapter(provinceAdapter);

        final OrderRecycleView city_rv = view.findViewById(R.id.city_rv);
        cityAdapter = new CityAdapter();
        city_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        city_rv.setAdapter(cityAdapter);

        final OrderRecycleView county_rv = view.findViewById(R.id.county_rv);
        countyAdapter = new CountyAdapter();
        county_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        county_rv.setAdapter(countyAdapter);

        provinceAdapter.setData(addressPoJo.provincePoJos);

        for(int p = 0;p<addressPoJo.provincePoJos.size();p++){
            if(addressPoJo.provincePoJos.get(p).isSelected){
                provinceName = addressPoJo.provincePoJos.get(p).provinceName;
                provincePosition = p;
                cityAdapter.setData(addressPoJo.provincePoJos.get(p).cityPoJos);
                city_rv.setVisibility(View.VISIBLE);
                province_rv.smoothMoveToPosition(p);
                for(int c=0;c<addressPoJo.provincePoJos.get(p).cityPoJos.size();c++){
                    if(addressPoJo.provincePoJos.get(p).cityPoJos.get(c).isSelected){
                        countyAdapter.setData(addressPoJo.provincePoJos.get(p).cityPoJos.get(c).countys);
                        cityName = addressPoJo.provincePoJos.get(p).cityPoJos.get(c).cityName;
                        county_rv.setVisibility(View.VISIBLE);
                        city_rv.smoothMoveToPosition(c);
                        for(int k=0;k<addressPoJo.provincePoJos.get(p).cityPoJos.get(c).countys.size();k++){
                            if(addressPoJo.provincePoJos.get(p).cityPoJos.get(c).countys.get(k).isSelected){
                                countyName =addressPoJo.provincePoJos.get(p).cityPoJos.get(c).countys.get(k).countyName;
                                county_rv.setVisibility(View.VISIBLE);
                                county_rv.smoothMoveToPosition(k);
                            }
                        }
                    }
                }
            }
        }


        // Joins the restored names, e.g. P, C, K gives "P C K" and P, C, C gives "P C". With
        // nothing selected all three are empty and the text stays "".
        String addressText = provinceName;
        if(!provinceName.equals(cityName)) {
            addressText = provinceName + " " + cityName;
        }

        if(!cityName.equals(countyName)) {
            addressText = provinceName + " " + cityName + " " + countyName;
        }

        city_et.setText(addressText);
        // The province list is animated only when nothing was restored, i.e. the text is empty.
        if(TextUtils.isEmpty(city_et.getText().toString())){
            MyLayoutAnimationHelper.getInstance().playLayoutAnimation(province_rv,891302);
        }

        // A province tap makes the city list visible and hides the county list, calls init() on
        // all three lists and initData() on the city and county adapters, then marks the tapped
        // province and loads its cities.
        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItem(TextView textView, int position) {
                county_rv.setVisibility(View.INVISIBLE);
                city_rv.setVisibility(View.VISIBLE);

                province_rv.init();
                city_rv.init();
                county_rv.init();

                cityAdapter.initData();
                countyAdapter.initData();

                provincePosition = position;

                provinceAdapter.setSelected(provincePosition);
                provinceName = textView.getText().toString();
                // Replaces any earlier city and county in the text with the province name alone.
                city_et.setText(provinceName );

                cityAdapter.setData(addressPoJo.provincePoJos.get(provincePosition).cityPoJos);
                // A province with no cities ends the pick here and reports just its name.
                if (cityAdapter.getItemCount() == 0) {
                    dismiss(city_et.getText().toString());
                }
                MyLayoutAnimationHelper.getInstance().playLayoutAnimation(city_rv,891302);
            }
        });

        // Uses the province listener type. The city list it loads depends on provincePosition from
        // the last province tap or the restore loop.
        cityAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItem(TextView textView, int position) {
                county_rv.setVisibility(View.VISIBLE);

                city_rv.init();
                county_rv.init();

                countyAdapter.initData();

                cityPosition = position;

                cityAdapter.setSelected(cityPosition);
                cityName = textView.getText().toString();
                // A city named the same as its province is not appended, so "P P" is never
                // written.
                if(!provinceName.equals(cityName)) {
                    city_et.setText(provinceName + " " + cityName);
                }

                countyAdapter.setData(addressPoJo.provincePoJos.get(provincePosition).cityPoJos.get(cityPosition).countys);

                // A city with no counties ends the pick with "P C".
                if (countyAdapter.getItemCount() == 0) {
                    dismiss(city_et.getText().toString());
                }

                MyLayoutAnimationHelper.getInstance().playLayoutAnimation(county_rv,891302);
            }
        });

        countyAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItem(TextView textView, int position) {

                // A county tap always ends the pick. Its name is appended only when it differs
                // from the city name.
                countyAdapter.setSelected(position);
                county_rv.init();

                if(!cityName.equals(textView.getText().toString())) {
                    city_et.setText(provinceName + " " + cityName + " " + textView.getText().toString());
                }
                dismiss(city_et.getText().toString());

            }
        });


        ((ViewGroup)city_et.getParent()).setOnClickListener(new View.OnClickListener(){

            // Tapping the edit text's parent closes the dialog with whatever text is shown, even
            // if the pick is incomplete.
            @Override
            public void onClick(View v) {
                dismiss(city_et.getText().toString());
            }
        });

        // The OK button reports the current text the same way.
        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss(city_et.getText().toString());
            }
        });



    }

    /**
     * The listener gets the text before the dialog is closed; with no listener set the dialog only
     * closes.
     */
    public void dismiss(String cityName){
        if(onDismiss != null) {
            onDismiss.dismiss(cityName);
        }
        dismiss();
    }
    /**
     * Null until setOnDismiss is called, so it must be set before the user finishes a pick for the
     * result to be delivered.
     */
    private OnDismiss onDismiss;
    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
    /**
     * Receives the joined address text from city_et, which may hold a province, city and county
     * rather than a city alone.
     */
    public interface OnDismiss{
        void dismiss(String cityName);
    }
}
