/*
 * Shows one paged list of prize records for the type passed to newInstance, loading page after
 * page as the user scrolls. The view, the scroll listener and the request callback share page,
 * isRequesting and isCanRequestData. The first page is requested as soon as the view is built.
 * Later pages are requested from the scroll listener. When the server reports no more data, an
 * empty-state image or an end-of-list tip is shown. A result code of 217 in onActivityResult
 * clears the list and reloads from page one.
 */
package com.yd.task.lucky.module.record.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.yd.base.util.MyLayoutAnimationHelper;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.R;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;
import com.yd.task.lucky.module.record.adapter.RecordAdapter;
import com.yd.task.lucky.pojo.profile.ProfilePoJo;
import com.yd.task.lucky.pojo.profile.order.OrderPoJo;

import java.util.List;

public class RecordFragment extends Fragment {

    private RecyclerView recordRecyclerView;
    private RecordAdapter recordAdapter;
    /**
     * True while a request is in flight, so scrolling does not start a second load.
     */
    private boolean isRequesting;
    /**
     * Stays false until a response sets it from isMore, so scrolling cannot request a page before
     * the first response arrives.
     */
    private boolean isCanRequestData;
    private int page = 1;
    private static final String BUNDLE_TYPE = "78312dsukah";
    private TextView tipsTextView;
    private ImageView noImageView;

    /**
     * The type is kept in the arguments bundle, so requestGetResultInfo can read it back whenever
     * it asks for another page.
     */
    public static RecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE, type);
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.lucky_activity_list, container, false);
        loadData(view);
        return view;
    }

    private void loadData(View view) {

        recordAdapter = new RecordAdapter(this);
        recordRecyclerView = view.findViewById(R.id.rv);
        tipsTextView = view.findViewById(R.id.tips_tv);
        noImageView = view.findViewById(R.id.no_iv);

        // Turns off change animations so items that are rebound do not cross-fade.
        if (recordRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recordRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordRecyclerView.setAdapter(recordAdapter);

        recordRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Prefetches when the last visible row is within the last three rows. For example,
                // with 20 items this fires at position 17 or later.
                if (lastVisibleItem > recordAdapter.getItemCount() - 4 && !isRequesting && isCanRequestData) {
                    // onScrolled is also called with zero deltas after layout, so loading only on
                    // real vertical movement avoids a request that the user did not scroll for.
                    if (dy != 0) {
                        requestGetResultInfo();
                    }
                }
                // Shows the tip only when the very last row is visible. With 20 items that is
                // position 19. The visibility checks skip redundant sets on every scroll event.
                if (lastVisibleItem > recordAdapter.getItemCount() - 2) {
                    if (tipsTextView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    tipsTextView.setVisibility(View.VISIBLE);
                } else {
                    if (tipsTextView.getVisibility() == View.GONE) {
                        return;
                    }
                    tipsTextView.setVisibility(View.GONE);
                }
            }
        });

        requestGetResultInfo();
    }

    private void requestGetResultInfo() {
        isRequesting = true;
        // Requests the current page for this fragment's type, and the callback advances page only
        // on success.
        LuckyHttpDataStorage.getInstance().requestGetResultInfo(getArguments().getInt(BUNDLE_TYPE), page, new LuckyHttpDataStorage.OnHttpDataListener<ProfilePoJo>() {
            @Override
            public void resort(ProfilePoJo response) {
                isCanRequestData = response.isMore;
                isRequesting = false;
                page += 1;
                List<OrderPoJo> orderPoJos = response.orderPoJos;
                if (orderPoJos != null && orderPoJos.size() > 0) {
                    // Plays the layout animation only for the first batch added to an empty list.
                    if (recordAdapter.getItemCount() == 0) {
                        MyLayoutAnimationHelper.getInstance().playLayoutAnimation(recordRecyclerView, 789321);
                    }
                    recordAdapter.addAllData(orderPoJos);
                }
                // Once there are no more pages, shows the empty-state image if nothing was loaded
                // and puts the server's tip text in the footer.
                if (!isCanRequestData) {
                    noImageView.setVisibility(recordAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    tipsTextView.setText(response.tips);
                }
            }

            @Override
            public void error(Exception e) {
                LogUtil.printE(e.getMessage());
                // page is left unchanged, so the next qualifying scroll asks for the same page
                // again.
                isRequesting = false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The null check covers a result that arrives before the view, and so the adapter, has
        // been created.
        if (resultCode == 217) {
            if (recordAdapter == null) {
                return;
            }
            page = 1;
            recordAdapter.clear();
            requestGetResultInfo();
        }
    }
}
