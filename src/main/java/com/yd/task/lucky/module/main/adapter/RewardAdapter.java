/*
 * Drives a nine-cell lucky-draw grid whose centre cell, position 4, acts as the start button. A
 * tap requests a rewarded video through YdAdManager. Only a video closed after its reward leads to
 * the draw request, whose result is stored in luckyDialogPoJo before TimerTaskHandler starts. The
 * handler walks the outer ring cell by cell, changing speed, stops on the won product, blinks it,
 * then opens the reward dialog. The tapped view stays disabled until a failure or the dialog's
 * dismissal re-enables it, and isRun marks a spin from start until that dismissal.
 */
package com.yd.task.lucky.module.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.base.CustomActivity;
import com.yd.base.dialog.TipDialogFragment;
import com.yd.base.pojo.AdPoJo;
import com.yd.base.pojo.HelpPoJo;
import com.yd.base.third.YdAdManager;
import com.yd.config.exception.YdError;
import com.yd.task.lucky.R;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;
import com.yd.task.lucky.module.dialog.LuckyDialogFragment;
import com.yd.task.lucky.module.dialog.pojo.LuckyDialogPoJo;
import com.yd.task.lucky.module.main.adapter.viewholder.RewardViewHolder;
import com.yd.task.lucky.module.main.presenter.MainPresenter;
import com.yd.task.lucky.pojo.main.ProductPoJo;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardViewHolder> {

    private MainPresenter mainPresenter;

    private List<ProductPoJo> productPoJos;

    private AdPoJo adPoJo;

    private Context context;

    /**
     * Cell width handed to each holder on bind; it stays 0 until setViewWidth is called.
     */
    private int width;

    private boolean isRun = false;// whether the wheel is spinning

    private YdAdManager ydAdManager;

    private final TimerTaskHandler timerTaskHandler;

    /**
     * Start cell's view from the latest tap; ad, draw and dialog callbacks re-enable it, and
     * destroy clears it.
     */
    private View luckyView;

    private OnRefreshListener onRefreshListener;

    /**
     * Draw result from requestRotate; isSure and the reward dialog both read it, so it must be set
     * before start runs.
     */
    private LuckyDialogPoJo luckyDialogPoJo;

    public RewardAdapter(Context context) {
        this.context = context;
        timerTaskHandler = new TimerTaskHandler();
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RewardViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lucky_item_rewad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RewardViewHolder holder, int position) {
        // Holders are recycled, so the click listener and any running animation are cleared before
        // the centre cell alone may get them back.
        holder.setWidth(width);
        holder.setData(productPoJos.get(position));
        holder.itemView.setOnClickListener(null);
        holder.itemView.clearAnimation();
        // Position 4 is the grid's centre; it pulses and accepts taps only while the draw has not
        // ended and no spin is running.
        if (position == 4 && !productPoJos.get(position).isEnd && !isRun) {
            Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.lucky_anim_scale);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            holder.itemView.startAnimation(animation);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((FragmentActivity) holder.itemView.getContext() instanceof CustomActivity) {
                        ((CustomActivity) ((RewardViewHolder) holder).itemView.getContext()).baiDuAnalyseEvent("TurntableButtonClick", "抽奖");
                    }
                    // The view stays disabled so repeated taps cannot request more ads. Ad
                    // failure, closing without a reward, a failed draw request, or dismissing the
                    // reward dialog turns it back on.
                    holder.luckyBtnRelativeLayout.clearAnimation();
                    luckyView = view;
                    luckyView.setEnabled(false);
                    showVideo(adPoJo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (null == productPoJos) {
            return 0;
        }
        return productPoJos.size();
    }

    public void setData(List<ProductPoJo> productPoJos) {
        this.productPoJos = productPoJos;
        notifyDataSetChanged();
    }

    public void setMainPresenter(MainPresenter mainPresenter) {
        this.mainPresenter = mainPresenter;
    }

    public void showReward() {
        LuckyDialogFragment luckyDialogFragment = new LuckyDialogFragment();
        // The tapped view's context is cast to FragmentActivity to reach its fragment manager, so
        // luckyView must still be set here.
        luckyDialogFragment.showDialog(((FragmentActivity) luckyView.getContext()).getSupportFragmentManager(), luckyDialogPoJo);
        luckyDialogFragment.setDismissListener(new LuckyDialogFragment.OnDismissListener() {
            @Override
            public void dismiss() {
                // All three steps run only when a refresh listener is registered; without one the
                // start view stays disabled and isRun stays true.
                if (null != onRefreshListener) {
                    onRefreshListener.refresh();
                    luckyView.setEnabled(true);
                    isRun = false;
                }
            }
        });
    }

    private class TimerTaskHandler extends Handler {
        /**
         * Clockwise walk of the 3x3 ring (0,1,2 top, 5 right, 8,7,6 bottom, 3 left), repeated five
         * times plus a closing 0, for 41 entries; the centre 4 never appears.
         */
        private final int[] PATH = new int[]{0, 1, 2, 5, 8, 7, 6, 3,
                0, 1, 2, 5, 8, 7, 6, 3,
                0, 1, 2, 5, 8, 7, 6, 3,
                0, 1, 2, 5, 8, 7, 6, 3,
                0, 1, 2, 5, 8, 7, 6, 3, 0};

        /**
         * The blink phase ends once surePosition exceeds this, after five toggles (on, off, on,
         * off, on), which leaves the won cell selected.
         */
        private static final int MAX_SURE_SIZE = 3;

        int position = 0;
        int sureIndex = 0;
        int surePosition = 0;
        /**
         * Delay in ms before the next step message; it is derived again from position on every
         * step.
         */
        int time = 200;


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The stop check starts at index 32, so the pointer runs four full laps before it
                // can stop on the won cell during the last lap.
                if (position >= 32 && isSure(PATH[position])) {
                    sureIndex = PATH[position];
                    removeMessages(0);
                    sendEmptyMessage(1);
                    return;
                }
                selectedItem(PATH[position]);
                // Step delays are 200 ms for indices 0-8, 100 ms for 9-16, 50 ms for 17-31 and 300
                // ms on the final lap, so the pointer speeds up and then slows before stopping.
                if (position >= 32) {
                    time = 300;
                } else if (position < 9)
                    time = 200;
                else if (position < 17)
                    time = 100;
                else
                    time = 50;

                // If no ring cell matches the won id, the walk stops at index 40 with position
                // reset and no reward shown.
                if (position >= PATH.length - 1) {
                    position = 0;
                    removeMessages(0);
                    return;
                }
                // Clearing pending step messages first keeps only one step chain running.
                removeMessages(0);
                sendEmptyMessageDelayed(0, time);
                position++;
            } else if (msg.what == 1) {
                // The first blink step clears the highlight left by the walk before toggling the
                // won cell.
                if (surePosition == 0) {
                    for (ProductPoJo productPoJo : productPoJos) {
                        productPoJo.isSelected = false;
                    }
                }
                productPoJos.get(sureIndex).isSelected = !productPoJos.get(sureIndex).isSelected;
                notifyDataSetChanged();
                // All counters reset here, so the next start begins a fresh walk from index 0 at
                // 200 ms.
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

    void selectedItem(int index) {
        for (ProductPoJo productPoJo : productPoJos) {
            productPoJo.isSelected = false;
        }
        productPoJos.get(index).isSelected = true;
        productPoJos.set(index, productPoJos.get(index));
        notifyDataSetChanged();
    }

    boolean isSure(int index) {
        // Matches by product id against the draw result, so luckyDialogPoJo must already be set.
        return productPoJos.get(index).id.equals(luckyDialogPoJo.productPoJo.id);
    }

    void start() {
        // While isRun is true, rebinding gives the centre cell no animation or click until the
        // reward dialog's dismissal clears it.
        isRun = true;
        timerTaskHandler.sendEmptyMessage(0);
    }

    /**
     * Marking every product as ended makes onBindViewHolder skip the centre cell's animation and
     * click listener.
     */
    public void setEnd() {
        if (null == productPoJos) {
            return;
        }
        for (ProductPoJo productPoJo : productPoJos) {
            productPoJo.isEnd = true;
        }
        notifyDataSetChanged();
    }

    public void setYdAdManager(YdAdManager ydAdManager, AdPoJo adPoJo) {
        this.ydAdManager = ydAdManager;
        this.adPoJo = adPoJo;
    }

    private void requestRotate() {
        LuckyHttpDataStorage.getInstance().requestRotate(new LuckyHttpDataStorage.OnHttpDataListener<LuckyDialogPoJo>() {
            @Override
            public void resort(LuckyDialogPoJo response) {
                // destroy nulls luckyView, so a response that arrives after teardown is dropped.
                if (null == luckyView) {
                    return;
                }
                // A non-200 code ends the draw: the start view stays disabled and no spin starts.
                if (response.code != 200) {
                    setEnd();
                    return;
                }
                luckyDialogPoJo = response;
                start();
            }

            @Override
            public void error(Exception exception) {
                // A network failure only re-enables the start view so the user can tap again; no
                // spin starts.
                if (null != luckyView) {
                    luckyView.setEnabled(true);
                }
            }
        });
    }

    public void setViewWidth(int width) {
        this.width = width;
    }

    public void destroy() {
        // Dropping queued step and blink messages stops a running spin from touching the list
        // after teardown.
        if (null != timerTaskHandler) {
            timerTaskHandler.removeCallbacksAndMessages(null);
        }
        if (null != ydAdManager) {
            ydAdManager.destroy();
        }
        luckyView = null;
        // A null context makes showVideo re-enable the view and return, and makes the delayed tip
        // skip its dialog.
        context = null;
    }

    public interface OnRefreshListener {
        void refresh();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    void showVideo(AdPoJo adPoJo) {
        if (null == context) {
            luckyView.setEnabled(true);
            return;
        }
        ydAdManager.setOnVideoListener(new YdAdManager.OnVideoListener() {
            // Set by onVideoReward, then read and reset in onAdClose, so only a video watched up
            // to its reward leads to a draw.
            boolean isReward = false;

            @Override
            public void onVideoPrepared() {
                if (null != mainPresenter) {
                    mainPresenter.hideProgressBar();
                }
                ydAdManager.showVideo();
            }

            @Override
            public void onVideoReward() {
                isReward = true;
            }

            @Override
            public void onAdClose() {
                if (isReward) {
                    requestRotate();
                } else {
                    luckyView.setEnabled(true);
                    // Waits 300 ms on a new thread before showing the tip, and skips it if context
                    // was cleared or the activity is finishing.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                            }
                            if (null == context || ((FragmentActivity) context).isFinishing()) {
                                return;
                            }
                            TipDialogFragment tipDialogFragment = new TipDialogFragment();
                            Bundle bundle = new Bundle();
                            HelpPoJo helpPoJo = new HelpPoJo();
                            helpPoJo.title = "提示";
                            helpPoJo.button = "我知道了";
                            helpPoJo.desc = "观看完广告即可抽奖哦~";
                            bundle.putSerializable("xzDJ82iMCrP&]H", helpPoJo);
                            tipDialogFragment.showDialog(new WeakReference<FragmentActivity>((FragmentActivity) context).get().getSupportFragmentManager(), bundle);
                        }
                    }).start();
                }
                isReward = false;
            }

            @Override
            public void onAdFailed(YdError ydError) {
                if (null != mainPresenter) {
                    mainPresenter.hideProgressBar();
                }
                // destroy may already have cleared luckyView, hence the check.
                if (null != luckyView)
                    luckyView.setEnabled(true);
            }
        });
        // The spinner shown here is hidden again by onVideoPrepared or onAdFailed.
        if (null != mainPresenter) {
            mainPresenter.showProgressBar(true);
        }
        // setYdAdManager must have supplied both ydAdManager and adPoJo before any tap reaches
        // this point.
        ydAdManager.requestVideo(context, adPoJo.videoMedia);
    }

    public boolean isClick() {
        // True when no spin is running; start sets isRun, and only the reward dialog's dismissal
        // clears it.
        return !isRun;
    }

}
