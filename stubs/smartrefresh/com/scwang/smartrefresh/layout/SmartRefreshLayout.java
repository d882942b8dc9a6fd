// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here), a small
// stand-in written from this app's calls: a layout around the list. Pulling the list down past its
// top calls the OnRefreshListener, pulling it up past its end calls the OnLoadMoreListener (unless
// finishLoadMoreWithNoMoreData() was called since the last refresh or setNoMoreData(false)); a
// label in the gap tells the state, and finishRefresh(int)/finishLoadMore(int) end those states
// after the given delay.
// (The served 2.x kernel needs the support library or, in its AndroidX alpha, a header and footer.)
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int trigger;
    private final TextView header;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    /** +1 while the list is pulled down, -1 while pulled up, 0 otherwise. */
    private int pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (64 * getResources().getDisplayMetrics().density);
        header = label(Gravity.TOP);
        footer = label(Gravity.BOTTOM);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            settle();
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            loading = false;
            settle();
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        loading = false;
        settle();
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
            pull = startingPull(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = startingPull(ev.getY() - downY);
                }
                if (pull != 0 && content != null) {
                    // Half the finger's travel, in the pull's direction, up to twice the trigger.
                    float offset = pull * Math.min(Math.max(pull * (ev.getY() - downY) / 2, 0), 2 * trigger);
                    content.setTranslationY(offset);
                    boolean release = Math.abs(offset) >= trigger;
                    show(pull > 0 ? header : footer, pull > 0 ? (release ? "释放立即刷新" : "下拉刷新") : (release ? "释放立即加载" : "上拉加载更多"));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0 && content != null && Math.abs(content.getTranslationY()) >= trigger) {
                    content.animate().translationY(pull * trigger).setDuration(150).start();
                    if (pull > 0) {
                        refreshing = true;
                        noMoreData = false;
                        show(header, "正在刷新...");
                        refreshListener.onRefresh(this);
                    } else {
                        loading = true;
                        show(footer, "正在加载...");
                        loadMoreListener.onLoadMore(this);
                    }
                } else {
                    settle();
                }
                pull = 0;
                return true;
        }
        return false;
    }

    /** Which pull a move of dy starts: down at the list's top, up at its end, or none. */
    private int startingPull(float dy) {
        View content = content();
        if (refreshing || loading || content == null) {
            return 0;
        }
        if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreListener != null && !noMoreData && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void settle() {
        View content = content();
        if (content != null && !refreshing && !loading) {
            content.animate().translationY(0).setDuration(200).withEndAction(() -> {
                header.setVisibility(INVISIBLE);
                footer.setVisibility(INVISIBLE);
            }).start();
        }
    }

    /** The list this layout wraps: the child that is not one of the two state labels. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private TextView label(int gravity) {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setTextColor(0xFF888888);
        label.setVisibility(INVISIBLE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, trigger, gravity));
        return label;
    }

    private void show(TextView label, String text) {
        label.setText(text);
        label.setVisibility(VISIBLE);
    }
}
