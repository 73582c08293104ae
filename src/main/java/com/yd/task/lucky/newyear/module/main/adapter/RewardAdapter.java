/*
 * Runs a grid-style lucky draw over a RecyclerView whose items form a 3x3 or 4x4 board with the
 * inner cells hidden, while a Handler walks a highlight around the outer ring. requestRotate
 * fetches the winning entry, then start() sends message 0, which moves the highlight along a fixed
 * path with changing delays. In the fifth lap, reaching the winning product switches to message 1,
 * which blinks that cell, after which showReward opens the dialog. Dismissing the dialog calls the
 * refresh listener and clears isRun, which isClick reports to callers.
 */
package com.yd.task.lucky.newyear.module.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.third.YdAdManager;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.dialog.LuckyDialogFragment;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyDialogPoJo;
import com.yd.task.lucky.newyear.module.main.adapter.viewholder.RewardViewHolder;
import com.yd.task.lucky.newyear.module.main.presenter.MainPresenter;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardViewHolder> {
    private Context context;
    private List<ProductPoJo> productPoJos;
    /**
     * Created in the constructor with the no-argument Handler constructor, so the adapter must be
     * built on a thread with a Looper, and the spin runs on that thread.
     */
    private final TimerTaskHandler timerTaskHandler;
    private MainPresenter mainPresenter;
    /**
     * True from start() until the reward dialog is dismissed while a refresh listener is set;
     * isClick returns its negation.
     */
    private boolean isRun;
    /**
     * The draw result: isSure compares each stepped product's id with its productPoJo.id, so it
     * must be set before the spin starts.
     */
    private LuckyDialogPoJo luckyDialogPoJo;
    private YdAdManager ydAdManager;
    private int width;
    private OnRefreshListener onRefreshListener;

    public RewardAdapter(Context context) {
        this.context = context;
        timerTaskHandler = new TimerTaskHandler();
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RewardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_new_year_item_rewad, parent, false));
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        // Holders are recycled, so visibility is reset before the hidden-cell rule is applied
        // again.
        holder.itemView.setVisibility(View.VISIBLE);

        // With more than 9 items, cells 5, 6, 9 and 10 are the hidden centre of a 4x4 board; with
        // 9 or fewer, cell 4 is the hidden centre of a 3x3 board. PATH12 and PATH9 never visit
        // these cells.
        if (getItemCount() > 9 && (position == 5 || position == 6 || position == 9 || position == 10)) {
            holder.itemView.setVisibility(View.GONE);
        } else if (getItemCount() <= 9 && position == 4) {
            holder.itemView.setVisibility(View.GONE);
        }
        holder.setWidth(width);
        holder.setData(productPoJos.get(position));
        // Clearing the listener and any running animation removes leftovers from an earlier
        // binding of this recycled holder.
        holder.itemView.setOnClickListener(null);
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        if (productPoJos == null) {
            return 0;
        } else {
            return productPoJos.size();
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<ProductPoJo> productPoJos) {
        this.productPoJos = productPoJos;
        notifyDataSetChanged();
    }

    public void setMainPresenter(MainPresenter mainPresenter) {
        this.mainPresenter = mainPresenter;
    }

    /**
     * 奖励弹窗
     */
    public void showReward() {
        LuckyDialogFragment luckyDialogFragment = new LuckyDialogFragment();
        // The context must be a FragmentActivity, since the dialog is shown through its support
        // fragment manager.
        luckyDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), luckyDialogPoJo);
        luckyDialogFragment.setDismissListener(new LuckyDialogFragment.OnDismissListener() {
            @Override
            public void dismiss() {
                if (onRefreshListener != null) {
                    onRefreshListener.refresh();
                    isRun = false;
                }
            }
        });
    }

    /**
     * 选中第几个 按钮:
     */
    void selectedItem(int index) {
        // Indices past the list end, which PATH12 produces when fewer than 16 items are set, leave
        // the current highlight unchanged.
        if (index >= productPoJos.size()) {
            return;
        }
        for (ProductPoJo productPoJo : productPoJos) {
            productPoJo.isSelected = false;
        }
        productPoJos.get(index).isSelected = true;
        productPoJos.set(index, productPoJos.get(index));
        notifyDataSetChanged();
    }

    /**
     * 是否是中奖项:
     */
    boolean isSure(int index) {
        if (index >= productPoJos.size()) {
            return false;
        }
        return productPoJos.get(index).id.equals(luckyDialogPoJo.productPoJo.id);
    }


    /**
     * 开始抽奖:
     */
    void start() {
        isRun = true;
        timerTaskHandler.sendEmptyMessage(0);
    }

    /**
     * 开始抽奖:
     */
    public void start(LuckyDialogPoJo luckyDialogPoJo) {
        this.luckyDialogPoJo = luckyDialogPoJo;
        start();
    }

    /**
     * 标记全部奖品为已结束
     */
    public void setEnd() {
        if (productPoJos == null) {
            return;
        }
        for (ProductPoJo productPoJo : productPoJos) {
            productPoJo.isEnd = true;
        }
        notifyDataSetChanged();
    }

    public void setYdAdManager(YdAdManager ydAdManager) {
        this.ydAdManager = ydAdManager;
    }

    /**
     * 请求 后台 抽奖结果:
     */
    public void requestRotate() {
        LuckyNewYearHttpDataStorage.getInstance().requestRotate(new LuckyNewYearHttpDataStorage.OnHttpDataListener<LuckyDialogPoJo>() {
            @Override
            public void resort(LuckyDialogPoJo luckyDialogPoJo) {
                // destroy() nulls the context, so a response arriving after teardown is dropped
                // here.
                if (context == null) {
                    return;
                }
                // Any code other than 200 marks every product as ended, and the spin never starts.
                if (luckyDialogPoJo.code != 200) {
                    setEnd();
                    return;
                }
                RewardAdapter.this.luckyDialogPoJo = luckyDialogPoJo;
                start();
            }

            @Override
            public void error(Exception e) {
                // On failure no spin runs; the presenter is asked to enable the draw button again.
                if (mainPresenter != null) {
                    mainPresenter.luckyBtnEnabled(true);
                }
            }
        });
    }

    public void setViewWidth(int width) {
        this.width = width;
    }

    /**
     * 定时器
     */
    private class TimerTaskHandler extends Handler {
        /**
         * 路径集合 9 宫格 12 宫格:
         */
        private final int[] PATH12 = new int[]{0, 1, 2, 3, 7, 11, 15, 14, 13, 12, 8, 4, 0, 1, 2, 3, 7, 11, 15, 14, 13, 12, 8, 4, 0, 1, 2, 3, 7, 11, 15, 14, 13, 12, 8, 4, 0, 1, 2, 3, 7, 11, 15, 14, 13, 12, 8, 4, 0, 1, 2, 3, 7, 11, 15, 14, 13, 12, 8, 4, 0};
        /**
         * Each path repeats the ring five times and ends back on cell 0: PATH12 has 61 steps over
         * the 12 outer cells of a 4x4 board, and PATH9 has 41 steps over the 8 outer cells of a
         * 3x3 board.
         */
        private final int[] PATH9 = new int[]{0, 1, 2, 5, 8, 7, 6, 3, 0, 1, 2, 5, 8, 7, 6, 3, 0, 1, 2, 5, 8, 7, 6, 3, 0, 1, 2, 5, 8, 7, 6, 3, 0, 1, 2, 5, 8, 7, 6, 3, 0};

        /**
         * 延迟确定位置
         */
        private static final int MAX_SURE_SIZE = 3;
        /**
         * 定时器 位置
         */
        int position = 0;
        /***
         * 中奖项下标
         */
        int sureIndex = 0;
        /***
         * 确定位置
         */
        int surePosition = 0;

        int time = 200;


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (getItemCount() > 9) {
                    // A stop is allowed only from index 48, the start of the fifth lap. The check
                    // runs before the highlight moves, so the ring pauses on the cell before the
                    // winner; for example, a winner at cell 7 is found at index 52 (0, 1, 2, 3,
                    // 7).
                    if (position >= 48 && isSure(PATH12[position])) {
                        sureIndex = PATH12[position];
                        removeMessages(0);
                        sendEmptyMessage(1);
                        return;
                    }
                    selectedItem(PATH12[position]);

                    // Steps start at 200 ms, speed up to 100 ms from step 12 and 50 ms from step
                    // 23, then slow to 300 ms from step 47 while the winner is sought.
                    if (position >= 47) {
                        time = 300;
                    } else if (position < 12) {
                        time = 200;
                    } else if (position < 23) {
                        time = 100;
                    } else {
                        time = 50;
                    }
                    // Reaching the last step without finding the winner ends the spin with the
                    // position reset and no reward shown.
                    if (position >= PATH12.length - 1) {
                        position = 0;
                        removeMessages(0);
                        return;
                    }
                } else {
                    // On the 3x3 board stopping starts at index 32, again the fifth lap; a winner
                    // at cell 5 is found at index 35 (0, 1, 2, 5).
                    if (position >= 32 && isSure(PATH9[position])) {
                        sureIndex = PATH9[position];
                        removeMessages(0);
                        sendEmptyMessage(1);
                        return;
                    }
                    selectedItem(PATH9[position]);
                    // Here steps 0 to 8 take 200 ms, 9 to 16 take 100 ms, 17 to 31 take 50 ms, and
                    // 32 onward take 300 ms.
                    if (position >= 32) {
                        time = 300;
                    } else if (position < 9) {
                        time = 200;
                    } else if (position < 17) {
                        time = 100;
                    } else {
                        time = 50;
                    }
                    if (position >= PATH9.length - 1) {
                        position = 0;
                        removeMessages(0);
                        return;
                    }
                }
                // Removing any queued step before resending keeps a single chain of step messages
                // even if another 0 was already queued.
                removeMessages(0);
                sendEmptyMessageDelayed(0, time);
                position++;
            } else if (msg.what == 1) {
                // The first blink clears every highlight, then each 200 ms tick toggles the
                // winning cell. Ticks run for surePosition 0 to 4, so the cell blinks five times
                // and ends selected before showReward.
                if (surePosition == 0) {
                    for (ProductPoJo productPoJo : productPoJos) {
                        productPoJo.isSelected = false;
                    }
                }
                productPoJos.get(sureIndex).isSelected = !productPoJos.get(sureIndex).isSelected;
                notifyDataSetChanged();
                if (surePosition > MAX_SURE_SIZE) {
                    showReward();
                    position = 0;
                    surePosition = 0;
                    sureIndex = 0;
                    time = 200;
                    removeMessages(1);
                    return;
                }
                removeMessages(1);
                sendEmptyMessageDelayed(1, 200);
                surePosition++;
            }
        }

    }

    public interface OnRefreshListener {
        void refresh();
    }

    public void destroy() {
        // Dropping queued messages stops the spin from touching the list or opening the dialog
        // after teardown.
        if (timerTaskHandler != null) {
            timerTaskHandler.removeCallbacksAndMessages(null);
        }
        if (ydAdManager != null) {
            ydAdManager.destroy();
        }
        context = null;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public boolean isClick() {
        return !isRun;
    }
}
