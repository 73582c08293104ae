/*
 * Shows one paged list of order records in a RecyclerView, the list kind being the int given to
 * newInstance and kept in the fragment arguments. onCreateView inflates the layout, and loadData
 * wires the list and asks for the first page; after that, scrolling near the end asks for further
 * pages through the shared HTTP storage singleton. The fields page, isRequesting and
 * isCanRequestData hold the paging state: a request sets isRequesting, each callback clears it,
 * and a success also advances page and records whether more data exists. A result code of 217
 * resets everything and reloads from page 1.
 */
package com.yd.task.lucky.newyear.module.record.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.yd.base.util.MyLayoutAnimationHelper;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.record.adapter.RecordAdapter;
import com.yd.task.lucky.newyear.pojo.profile.ProfilePoJo;
import com.yd.task.lucky.newyear.pojo.profile.order.OrderPoJo;

import java.util.List;

public class RecordFragment extends Fragment {

    private RecordAdapter recordAdapter;
    private RecyclerView recordRecyclerView;

    private TextView tipsTextView;
    private ImageView noImageView;
    private OnRefreshListener onRefreshListener;

    /**
     * Next page to request: starts at 1, grows by one after each successful response, and is set
     * back to 1 by the reload in onActivityResult.
     */
    private int page = 1;
    /**
     * True while a page request is in flight, so the scroll listener cannot start a second one.
     */
    private boolean isRequesting;
    /**
     * Copies the last response's isMore flag; it stays false until the first page arrives, so
     * scrolling cannot request before then.
     */
    private boolean isCanRequestData;
    /**
     * Arguments key under which newInstance stores the list type that requestGetResultInfo reads
     * back.
     */
    private static final String BUNDLE_TYPE = "78312dsukah";

    /**
     * The type goes into the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static RecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE, type);
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.lucky_activity_list, container, false);
        loadData(view);
        return view;
    }

    private void loadData(View view) {
        recordAdapter = new RecordAdapter(this);
        recordRecyclerView = view.findViewById(R.id.rv);
        tipsTextView = view.findViewById(R.id.tips_tv);
        noImageView = view.findViewById(R.id.no_iv);

        // With change animations off, rows updated in place are not cross-faded.
        if (recordRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recordRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordRecyclerView.setAdapter(recordAdapter);
        recordRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Prefetch rule: with 20 rows, getItemCount() - 4 is 16, so a visible last
                // position of 17, 18 or 19 asks for the next page; dy != 0 skips the onScrolled
                // call RecyclerView makes after layout without any scroll.
                if (lastPosition > recordAdapter.getItemCount() - 4 && !isRequesting && isCanRequestData && dy != 0) {
                    requestGetResultInfo();
                }

                // The tips footer shows only when the final row is visible: with 20 rows only
                // position 19 exceeds 18. The early returns skip setting a visibility that is
                // already in place.
                if (lastPosition > recordAdapter.getItemCount() - 2) {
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
        // The first page loads at once; later pages come only from the scroll listener.
        requestGetResultInfo();
    }

    private void requestGetResultInfo() {
        // Set before the asynchronous call so that scrolling while it runs does not start another
        // request.
        isRequesting = true;

        LuckyNewYearHttpDataStorage.getInstance().requestGetResultInfo(getArguments().getInt(BUNDLE_TYPE), page, new LuckyNewYearHttpDataStorage.OnHttpDataListener<ProfilePoJo>() {
            @Override
            public void resort(ProfilePoJo result) {
                // The page advances only on success, so after an error the next request asks for
                // the same page again.
                isCanRequestData = result.isMore;
                isRequesting = false;
                ++page;

                List<OrderPoJo> list = result.orderPoJos;
                if (list != null && list.size() > 0) {

                    // The layout animation plays only when the list was empty, that is for the
                    // first batch and not for appended pages.
                    if (recordAdapter.getItemCount() == 0) {
                        MyLayoutAnimationHelper.getInstance().playLayoutAnimation(recordRecyclerView,
                                789321);
                    }
                    recordAdapter.addAllData(list);
                }

                // Once no more pages exist, the empty image shows only if no row was ever loaded,
                // and the footer text becomes the server's tips.
                if (!isCanRequestData) {
                    noImageView.setVisibility(recordAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    tipsTextView.setText(result.tips);
                }
            }

            @Override
            public void error(Exception e) {
                LogUtil.printE(e.getMessage());
                // Only the in-flight flag is cleared; if the very first request fails,
                // isCanRequestData is still false and scrolling will not ask again.
                isRequesting = false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The request code is ignored. The null check skips the reload when onCreateView has not
        // built the adapter yet; otherwise the rows are cleared and page 1 is fetched anew.
        if (resultCode == 217) {
            if (recordAdapter != null) {
                page = 1;
                recordAdapter.clear();
                requestGetResultInfo();
            }
        }
    }

    /**
     * Forwards to the listener stored by setOnDismissListener and does nothing when none was set.
     */
    public void sendRefresh() {
        if(onRefreshListener != null){
            onRefreshListener.refresh();
        }
    }

    public interface OnRefreshListener {
        void refresh();
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void setOnDismissListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }
}
