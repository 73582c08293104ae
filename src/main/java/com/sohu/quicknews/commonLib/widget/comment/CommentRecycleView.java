/*
 * Shows a vertical list of comments that has no pull-to-refresh and no item animations. setData
 * first sets each comment's praised flag from PraiseStore on an io thread. It then, on the main
 * thread, either creates the adapter or hands the list to the existing one. Inserts and full
 * changes in the adapter schedule a listener callback 200 ms later, so the owner can react after
 * the list has been laid out. The reply limit is only passed when the adapter is created, so it
 * must be set before the first setData.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.quicknews.articleModel.adapter.CommentAdapter;
import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.commonLib.utils.PraiseStore;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommentRecycleView extends SohuRecyclerView {

    private Context context;
    private CommentAdapter adapter;
    private OnRectChangedListener rectChangedListener;

    /**
     * Unlimited by default; it is read only when the first adapter is built.
     */
    private int replyMaxCount = Integer.MAX_VALUE;

    public CommentRecycleView(Context context) {
        super(context);
        init(context);
    }

    public CommentRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setPullRefreshEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        setItemAnimator(null);
    }

    public void setData(final List<CommentDataBean> data, final String eventProducer) {
        // A null list is ignored, which leaves the current items in place.
        if (data == null) return;
        Observable.create(new ObservableOnSubscribe<List<CommentDataBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CommentDataBean>> e) throws Exception {
                for (CommentDataBean bean : data) {
                    // The praised flag is written on the io thread straight into the caller's
                    // beans, before any adapter sees them.
                    bean.hasPraised = PraiseStore.getInstance().hasPraised(bean.commentId);
                }

                e.onNext(data);
                e.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<CommentDataBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<CommentDataBean> o) {
                // Errors from the praise lookup reach onError, which does nothing, so the list is
                // then not updated.
                applyData(o);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            public void applyData(final List<CommentDataBean> list) {
                if (adapter == null) {
                    // The adapter is built from the captured data, which is the same list that was
                    // emitted.
                    adapter = new CommentAdapter(context, data, replyMaxCount, eventProducer);
                    // Only onChanged and onItemRangeInserted are overridden, so removals, moves
                    // and item changes schedule no callback.
                    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                        @Override
                        public void onChanged() {
                            scheduleRectChanged();
                        }

                        @Override
                        public void onItemRangeInserted(int positionStart, int itemCount) {
                            scheduleRectChanged();
                        }

                    });
                    setAdapter(adapter);
                    //调用refresh()后 会调用到AdapterDataObserver 类中的onChanged()方法
                    refresh();
                } else {
                    // Later calls reuse the adapter and its observer, and the eventProducer
                    // argument is not passed on.
                    adapter.updateData(data);
                }
            }
        });

    }

    private void scheduleRectChanged(){

        // Each notification posts its own runnable, so several changes within 200 ms cause several
        // callbacks. The listener is read when the runnable runs, not when it is posted.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(rectChangedListener != null){
                    rectChangedListener.onCommentRectChanged();
                }
            }
        }, 200);

    }

    public void setReplyMaxCount(int count) {
        replyMaxCount = count;
    }

    public List<CommentDataBean> getData() {
        // Null until the first setData result arrives on the main thread, or after clearAdapter.
        return adapter != null ? adapter.getData() : null;
    }

    public void refresh() {
        if (adapter == null) {
            return;
        }
        int size = adapter.getData().size();
        // A hidden list is shown again as soon as it has at least one item, but an empty list is
        // never hidden here.
        if (size > 0 && (getVisibility() == View.INVISIBLE || getVisibility() == View.GONE)) {
            setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshItem(int selected) {
        if (adapter == null)
            return;
        int size = adapter.getData().size();
        if (size > 0 && (getVisibility() == View.INVISIBLE || getVisibility() == View.GONE)) {
            setVisibility(View.VISIBLE);
        }
        // selected must be a valid adapter position.
        adapter.notifyItemChanged(selected);
    }

    public void setCommentRectChangedListener(OnRectChangedListener listener) {
        rectChangedListener = listener;
    }

    public OnRectChangedListener getCommentRectChangedListener() {
        return rectChangedListener;
    }

    public void clearAdapter() {
        // Drops only this reference: the RecyclerView keeps the old adapter until the next setData
        // builds a new one with a new observer.
        adapter = null;
    }

    public void destroy() {
        if (adapter != null) {
            // The adapter is released but still referenced, so later refresh or setData calls
            // still reach it.
            adapter.release();
        }
    }

    public interface OnRectChangedListener {
        void onCommentRectChanged();
    }
}
