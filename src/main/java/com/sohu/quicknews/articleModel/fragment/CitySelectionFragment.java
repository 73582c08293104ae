/*
 * Shows a scrollable list of cities to pick from, with a letter index bar for jumping and a first
 * row for the detected current location. A CityPresenter is created for the fragment and
 * subscribed in initData. showCities builds the adapter, header decoration and listeners, and asks
 * the presenter for the location. showLocation then fills row 0. When the adapter reports a city
 * change, an event is posted and the host activity closes.
 */
package com.sohu.quicknews.articleModel.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.CityAdapter;
import com.sohu.quicknews.articleModel.bean.CitiesBean;
import com.sohu.quicknews.articleModel.iView.CitySelectView;
import com.sohu.quicknews.articleModel.presenter.CityPresenter;
import com.sohu.quicknews.articleModel.utils.CityListLoader;
import com.sohu.quicknews.articleModel.widget.CityChannel.CityHeaderDecoration;
import com.sohu.quicknews.articleModel.widget.CityChannel.CityQuickIndexBar;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 对城市列表进行管理
 */

public class CitySelectionFragment extends BaseFragment implements CitySelectView {
    @BindView(R.id.id_recyclerview)
    RecyclerView rv;
    @BindView(R.id.qib)
    CityQuickIndexBar QIBar;

    private CityAdapter adapter;
    /**
     * Holds the same list object given to showCities, so the row 0 that showLocation edits is the
     * placeholder inserted there; it is empty until showCities runs.
     */
    private List<CitiesBean> cities = new ArrayList<>();
    /**
     * Read when showCities builds the adapter and when the change event is posted, so it must be
     * set before those happen.
     */
    private int cityType;
    private LinearLayoutManager layoutManager;

    @Override
    protected BasePresenter createPresenter() {
        return createCitySelectionPresenter();
    }

    protected CityPresenter createCitySelectionPresenter() {
        // Stored in the inherited presenter field, which other methods cast to CityPresenter, so
        // an override must leave a CityPresenter there.
        presenter = new CityPresenter(this);
        return (CityPresenter)presenter;
    }

    @Override
    protected void initViews() {
        layoutManager = new LinearLayoutManager(context);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListeners() {

    }


    public void setCityType(int cityType) {
        this.cityType = cityType;
    }

    @Override
    protected void initData() {
        ((CityPresenter) presenter).ensureSubscribed();
    }

    @Override
    public void showCities(List<CitiesBean> citiesBeans) {
        ((CityPresenter) presenter).detectLocation();

        // Placeholder row whose letter is the current-city label; showLocation later fills in its
        // name and ad code. The insert changes the caller's list.
        CitiesBean cityBean = new CitiesBean();
        cityBean.letter = context.getResources().getString(R.string.city_current);
        citiesBeans.add(0,cityBean);

        cities = citiesBeans;
        adapter = new CityAdapter(context, citiesBeans, cityType);
        CityHeaderDecoration headerDecoration = new CityHeaderDecoration(adapter, new CityHeaderDecoration.HeaderOffsetListener() {
            @Override
            public void onHeaderOffsetChanged(int offset) {
            }
        });
        rv.setAdapter(adapter);
        rv.addItemDecoration(headerDecoration);

        adapter.setCityChangeListener(new CityAdapter.OnCityChangedListener() {
            @Override
            public void onCityChanged() {
                EventItem bean = new EventItem();
                bean.type = 74;
                bean.position = cityType;
                RxBus.getInstance().post(bean);

                getActivity().finish();
            }
        });

        QIBar.setOnLetterChangeListener(new CityQuickIndexBar.OnLetterChangeListener() {

            @Override
            public void onLetterSelected(String letter) {
                // For index letter "B", the first entry whose letter, uppercased, starts with 'B'
                // supplies the char 'B'. The adapter maps that char to a row, and the row scrolls
                // to the top with no offset. A result of -1 means no row is found, and nothing
                // scrolls.
                for (int i = 0; i < citiesBeans.size(); i++) {
                    if (letter.equals(citiesBeans.get(i).letter.toUpperCase().charAt(0) + "")) {
                        int position = adapter.getPositionForLetter(citiesBeans.get(i).letter.toUpperCase().charAt(0));
                        if (position != -1) {
                            layoutManager.scrollToPositionWithOffset(position, 0);
                        }
                        break;
                    }else if("#".equals(letter)){
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        break;
                    }
                }
            }

            @Override
            public void onTouchUp() {

            }
        });
    }

    @Override
    public void showLocation(String adCode, String cityName) {
        // Must run after showCities, since row 0 and the adapter are made there. An empty code or
        // name marks the row as failed and retryable; otherwise the result is stored and the retry
        // flag is cleared.
        if(CharSequenceUtils.isEmpty(adCode)||CharSequenceUtils.isEmpty(cityName)){
            cities.get(0).cityName = context.getResources().getString(R.string.location_failed);
            cities.get(0).shouldRetry = true;
        }else{
            cities.get(0).adCode = adCode;
            cities.get(0).cityName = cityName;
            cities.get(0).shouldRetry = false;
        }
        // Only the location row is rebound; the rest of the list stays in place.
        adapter.notifyItemChanged(0);
    }

    @Override
    public void refreshCities() {
        ((CityPresenter) presenter).detectLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityListLoader.clearCities();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_selection;
    }
}
