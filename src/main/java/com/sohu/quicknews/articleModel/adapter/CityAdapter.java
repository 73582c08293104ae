/*
 * Shows a list of CitiesBean rows and, through the ItemSource methods, supplies header holders
 * grouped by each city's first letter. bindItemViewHolder either shows a retry label or wires a
 * single-click handler that writes the picked city's ad code and name to SpUtil and then calls the
 * OnCityChangedListener. getItemIdAt turns positions into section numbers, and
 * bindHeaderViewHolder renders the header text. getPositionForLetter finds the first row for a
 * letter picked in an index.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.CitiesBean;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.commonLib.utils.SingleClickHelper;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter implements ItemSource {

    private List<CitiesBean> cities;
    private LayoutInflater inflater;
    /**
     * Picks the SpUtil keys that a click writes to; 100 is handled apart from every other value.
     */
    private int cityType;
    /**
     * lastLetter and sectionIndex are rebuilt from position 0 on each getItemIdAt call; 0 means no
     * letter has been seen yet.
     */
    private char lastLetter = 0;
    private int sectionIndex = 0;
    private SingleClickHelper.OnClickListener itemClickListener;
    private OnCityChangedListener cityChangeListener;

    public CityAdapter(Context context, List<CitiesBean> cities, int cityType) {
        this.inflater = LayoutInflater.from(context);
        this.cities = cities;
        this.cityType = cityType;
    }

    /**-- 城市列表 --**/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CityItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CityItemViewHolder(inflater.inflate(R.layout.item_city_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((CityItemViewHolder) holder, position);
    }

    public void bindItemViewHolder(CityItemViewHolder holder, int position) {
        holder.itemText.setText(cities.get(position).cityName);
        if(cities.get(position).shouldRetry){
            // Retry rows clear both the click listener and the cached city info, so a recycled
            // holder cannot save the city it showed before.
            holder.itemView.setOnClickListener(null);
            holder.setCityInfo("", "");
            holder.retryView.setText(MApplication.appContext.getResources().getString(R.string.city_retry));
            holder.retryView.setVisibility(View.VISIBLE);
        }else {
            // The holder caches the ad code and name here, and the click handler reads them back
            // from the holder at click time rather than from the list.
            holder.setCityInfo(cities.get(position).adCode,cities.get(position).cityName);
            SingleClickHelper.click(holder.itemView, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 100 saves the pick as the local city in SpUtil; other types go to
                    // SpUtil under keys suffixed with cityType, e.g. city_name5 for type 5.
                    if (100 == cityType){
                        SpUtil.getInstance().putString("local_city_adcode", holder.getAdCode());
                        SpUtil.getInstance().putString("local_city_name", holder.getCityName());
                    }else {
                        SpUtil.getInstance().putString("city_name"+cityType, holder.getCityName());
                        SpUtil.getInstance().putString("city_adcode"+cityType, holder.getAdCode());
                    }
                    // The listener runs only after both SpUtil strings are written, so it can read
                    // the new values.
                    notifyCityChanged();
                }
            });
            // Hides a retry label that a recycled holder may still show from an earlier retry row.
            holder.retryView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**-- 城市列表首字母标示 --**/
    @Override
    public long getItemIdAt(int position) {
        // Ids count changes of first letter from position 0 up to position, so call order does not
        // matter. Example: letters A, A, B, C give 0, 0, 1, 2. An empty letter string throws here.
        lastLetter = 0;
        sectionIndex = 0;
        for (int i = 0; i < position; i++) {
            // Letters are compared case-sensitively here, unlike in getPositionForLetter, so "a"
            // and "A" count as different sections. Each call rescans every earlier row, so its
            // cost grows with position.
            char letter = cities.get(i).letter.charAt(0);
            if (lastLetter != 0 && lastLetter != letter) {
                sectionIndex++;
            }
            lastLetter = letter;
        }
        char currentLetter = cities.get(position).letter.charAt(0);
        // Only reached at position 0, where the loop does not run; that row opens section 0.
        if (lastLetter == 0) {
            lastLetter = currentLetter;
            return sectionIndex;
        }
        if (lastLetter != currentLetter) {
            lastLetter = currentLetter;
            sectionIndex++;
            return sectionIndex;
        } else {
            return sectionIndex;
        }
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    public CityHeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new CityHeaderViewHolder(inflater.inflate(R.layout.item_city_head, parent, false));
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((CityHeaderViewHolder) holder, position);
    }

    public void bindHeaderViewHolder(CityHeaderViewHolder headerViewHolder, int position) {
        // The city_current string is shown whole; any other letter shows only its first character
        // in upper case, for example "bj" gives "B".
        if (!MApplication.appContext.getResources().getString(R.string.city_current).equals(cities.get(position).letter)) {
            headerViewHolder.headerText.setText("" + cities.get(position).letter.toUpperCase().charAt(0));
        } else {
            headerViewHolder.headerText.setText(cities.get(position).letter);
        }
    }

    @Override
    public String describeHolder(RecyclerView.ViewHolder holder) {
        // Returns whatever text bindHeaderViewHolder last put on this header.
        return getHeaderText((CityHeaderViewHolder) holder);
    }

    public String getHeaderText(CityHeaderViewHolder holder) {
        return holder.headerText.getText().toString();
    }

    /**
     * 返回首字母与给定字母相同的第一个位置，没有则返回 -1
     */
    public int getPositionForLetter(char l) {
        for (int i = 0; i < getItemCount(); i++) {
            // Only the stored letter is uppercased, so l must be passed in upper case: 'b' never
            // matches a row whose letter is "b", while 'B' does.
            if (cities.get(i).letter.toUpperCase().charAt(0) == l) {
                return i;
            }
        }
        return -1;
    }


    /**-- 城市弹窗 ViewHolder集合 --**/

    /**
     * header
     */
    static class CityHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public CityHeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.text_header);
        }
    }

    /**
     * item
     */
    static class CityItemViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;
        public TextView retryView;
        /**
         * Both stay empty until setCityInfo runs, and retry rows set them back to empty.
         */
        private String adCode = "";
        private String cityName = "";

        public CityItemViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.text_item);
            retryView = (TextView) itemView.findViewById(R.id.tv_retry);
            // A tap on the retry label posts an EventItem of type 87 on RxBus rather than calling
            // into the adapter; the label is visible only on retry rows.
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventItem eventItem = new EventItem();
                    eventItem.type = 87;
                    RxBus.getInstance().post(eventItem);
                }
            });
        }

        public void setCityInfo(String adCode, String cityName){
            this.adCode = adCode;
            this.cityName = cityName;
        }

        public String getAdCode(){
            return adCode;
        }

        public String getCityName(){
            return cityName;
        }
    }


    /**-- 回调接口  --**/

    public void setCityChangeListener(OnCityChangedListener cityChangeListener){
        this.cityChangeListener = cityChangeListener;
    }

    public interface OnCityChangedListener {
        void onCityChanged();
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void notifyCityChanged(){
        if(cityChangeListener != null){
            cityChangeListener.onCityChanged();
        }
    }
}
