/*
 * Shows a full-screen, three-level picker of provinces, cities and counties, filled from an
 * AddressPoJo that showDialog stores in the arguments bundle. onCreateView inflates the layout and
 * hands it to loadData. loadData restores any entries flagged isSelected, builds the label in the
 * edit text from them, then wires click handlers so that a click on one level fills the next
 * level's adapter. Picking a county, picking an item with no children, tapping the edit text's
 * parent or the ok button all end in dismiss(String), which passes the label to the OnDismiss
 * listener before closing.
 */
package com.yd.task.lucky.module.order.dialog;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yd.base.util.MyLayoutAnimationHelper;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.order.adapter.CityAdapter;
import com.yd.task.lucky.module.order.adapter.CountyAdapter;
import com.yd.task.lucky.module.order.adapter.ProvinceAdapter;
import com.yd.task.lucky.module.order.pojo.AddressPoJo;
import com.yd.task.lucky.module.order.widget.OrderRecycleView;

import java.lang.ref.WeakReference;
import java.util.Random;

public class AddressDialogFragment extends DialogFragment {

    /**
     * These start empty rather than null, so the equals comparisons in loadData and in the click
     * handlers always have a string to compare; each one holds the latest name picked or restored
     * at its level.
     */
    String provinceName = "";
    String cityName = "";
    String countyName = "";
    /**
     * The three adapters are created in loadData; the item clicks of one adapter load the data of
     * the next one.
     */
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;
    /**
     * These positions are set by clicks on the province and city lists, and provincePosition also
     * by restoring a saved selection. The city handler reads provincePosition to find the county list.
     */
    int provincePosition;
    /**
     * Set by a city click just before it is used to index that city's counties.
     */
    int cityPosition;

    /**
     * Runs only when no dialog exists yet and a manager is given. The pojo is stored under the
     * same key that loadData reads back. The tag is a random number from 0 to 4999. If show
     * throws, a short toast is attempted, and any failure of that is swallowed.
     */
    public void showDialog(FragmentManager manager, AddressPoJo addressPoJo) {
        if (getDialog() == null && manager != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("xzDJ82iMCrP&]H", addressPoJo);
            setArguments(bundle);
            try {
                show(manager, "" + new Random().nextInt(5000));
            } catch (Exception e) {
                try {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "请重试", Toast.LENGTH_SHORT).show();
                } catch (Exception e2) {
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final DisplayMetrics dm = new DisplayMetrics();
        // The window is configured only when both the activity and the dialog window exist.
        final WeakReference<FragmentActivity> activityWeakReference = new WeakReference<FragmentActivity>(getActivity());
        final Window window = getDialog().getWindow();
        if (activityWeakReference.get() != null && window != null) {
            // FLAG_TRANSLUCENT_STATUS is only available from API 19.
            if (Build.VERSION.SDK_INT >= 19) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // The dialog takes the display's full pixel width and height, so the dimmed background
            // covers the whole screen.
            activityWeakReference.get().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setLayout(dm.widthPixels, dm.heightPixels);
            // #80000000 is black at alpha 0x80, which is about half opacity.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.lucky_dialog_address, null);
        loadData(view);
        return view;
    }

    private void loadData(View view) {
        Bundle arguments = getArguments();
        // With no arguments or no pojo, the dialog closes before any adapter or listener is set
        // up.
        if (arguments == null) {
            dismiss();
            return;
        }
        AddressPoJo addressPoJo = (AddressPoJo) arguments.getSerializable("xzDJ82iMCrP&]H");
        if (addressPoJo == null) {
            dismiss();
            return;
        }
        EditText city_et = view.findViewById(R.id.city_et);
        OrderRecycleView orderRecycleView = view.findViewById(R.id.province_rv);
        provinceAdapter = new ProvinceAdapter();
        orderRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecycleView.setAdapter(provinceAdapter);
        OrderRecycleView orderCityRecycleView = view.findViewById(R.id.city_rv);
        cityAdapter = new CityAdapter();
        orderCityRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderCityRecycleView.setAdapter(cityAdapter);

        OrderRecycleView countyRecycleView = view.findViewById(R.id.county_rv);
        countyAdapter = new CountyAdapter();
        countyRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        countyRecycleView.setAdapter(countyAdapter);

        // Restores a saved selection. For each province flagged isSelected, the loop records its
        // name and position, loads and scrolls to its cities, and then does the same for a flagged
        // city and a flagged county. If several entries at one level are flagged, each pass
        // overwrites the names, so the last one wins.
        provinceAdapter.setData(addressPoJo.provincePoJos);
        for (int p = 0; p < addressPoJo.provincePoJos.size(); p++) {
            if (addressPoJo.provincePoJos.get(p).isSelected) {
                provinceName = addressPoJo.provincePoJos.get(p).provinceName;
                provincePosition = p;
                cityAdapter.setData(addressPoJo.provincePoJos.get(p).cityPoJos);
                orderCityRecycleView.setVisibility(View.VISIBLE);
                orderRecycleView.smoothMoveToPosition(p);
                for (int c = 0; c < addressPoJo.provincePoJos.get(p).cityPoJos.size(); c++) {
                    if (addressPoJo.provincePoJos.get(p).cityPoJos.get(c).isSelected) {
                        countyAdapter.setData(addressPoJo.provincePoJos.get(p).cityPoJos.get(c).countys);
                        cityName = addressPoJo.provincePoJos.get(p).cityPoJos.get(c).cityName;
                        countyRecycleView.setVisibility(View.VISIBLE);
                        orderCityRecycleView.smoothMoveToPosition(c);
                        for (int cc = 0; cc < addressPoJo.provincePoJos.get(p).cityPoJos.get(c).countys.size(); cc++) {
                            if (addressPoJo.provincePoJos.get(p).cityPoJos.get(c).countys.get(cc).isSelected) {
                                countyName = addressPoJo.provincePoJos.get(p).cityPoJos.get(c).countys.get(cc).countyName;
                                countyRecycleView.setVisibility(View.VISIBLE);
                                countyRecycleView.smoothMoveToPosition(cc);
                            }
                        }
                    }
                }
            }
        }
        // Builds the label. With "A", "B" and "C" restored, the text becomes "A B C". With
        // province and city both "X", the first branch shows "X", but a county "C" then overwrites
        // it with "X X C". With nothing restored, all three names are "", so the text stays empty.
        if (!provinceName.equals(cityName)) {
            city_et.setText(provinceName + " " + cityName);
        } else city_et.setText(provinceName);
        if (!cityName.equals(countyName)) {
            city_et.setText(provinceName + " " + cityName + " " + countyName);
        }
        // An empty label means nothing was restored, so the province list plays its entry
        // animation.
        if (TextUtils.isEmpty(city_et.getText().toString())) {
            MyLayoutAnimationHelper.getInstance().playLayoutAnimation(orderRecycleView, 891302);
        }

        // Resets all three lists and clears the city and county data before loading the clicked
        // province's cities, so items from an earlier pick never show. The label drops back to the
        // province alone. A province with no cities returns that label at once.
        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItem(TextView textView, int position) {
                countyRecycleView.setVisibility(View.INVISIBLE);
                orderCityRecycleView.setVisibility(View.VISIBLE);
                orderRecycleView.init();
                orderCityRecycleView.init();
                countyRecycleView.init();
                cityAdapter.initData();
                countyAdapter.initData();

                provincePosition = position;
                provinceAdapter.setSelected(position);
                provinceName = textView.getText().toString();
                city_et.setText(provinceName);
                cityAdapter.setData(addressPoJo.provincePoJos.get(position).cityPoJos);
                if (cityAdapter.getItemCount() == 0) {
                    dismiss(city_et.getText().toString());
                }
                MyLayoutAnimationHelper.getInstance().playLayoutAnimation(orderCityRecycleView, 891302);
            }
        });
        // The same listener type is reused for all three adapters. " city" is appended to the
        // label only when the city name differs from the province name. The county list is looked
        // up by provincePosition and the clicked position. A city with no counties returns the
        // label at once.
        cityAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItem(TextView textView, int position) {
                countyRecycleView.setVisibility(View.VISIBLE);
                orderCityRecycleView.init();
                countyRecycleView.init();
                countyAdapter.initData();

                cityPosition = position;
                cityAdapter.setSelected(position);
                cityName = textView.getText().toString();
                if (!provinceName.equals(cityName)) {
                    city_et.setText(provinceName + " " + cityName);
                }
                // This depends on provincePosition from the last province click or restored selection.
                countyAdapter.setData(addressPoJo.provincePoJos.get(provincePosition).cityPoJos.get(cityPosition).countys);
                if (countyAdapter.getItemCount() == 0) {
                    dismiss(city_et.getText().toString());
                }
                MyLayoutAnimationHelper.getInstance().playLayoutAnimation(countyRecycleView, 891302);
            }
        });
        // The full three-part label is written only when the county name differs from cityName.
        // Either way, the current label is returned and the dialog closes.
        countyAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItem(TextView textView, int position) {
                countyAdapter.setSelected(position);
                countyRecycleView.init();
                if (!cityName.equals(textView.getText().toString())) {
                    city_et.setText(provinceName + " " + cityName + " " + textView.getText().toString());
                }
                dismiss(city_et.getText().toString());
            }
        });
        ((ViewGroup) city_et.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(city_et.getText().toString());
            }
        });
        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(city_et.getText().toString());
            }
        });
    }

    /**
     * The listener, if one is set, receives the text before the dialog closes. Without a listener,
     * the dialog just closes.
     */
    public void dismiss(String s) {
        if (onDismiss != null) onDismiss.dismiss(s);
        dismiss();
    }

    private OnDismiss onDismiss;

    public void setOnDismiss(OnDismiss onDismiss_) {
        this.onDismiss = onDismiss_;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Receives the label text, made of up to three names joined by single spaces.
     */
    public interface OnDismiss {
        void dismiss(String data);
    }
}
