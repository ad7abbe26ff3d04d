// Stand-in for the DiscreteScrollView library (not served): a horizontal RecyclerView whose nearest
// item snaps to the centre, with the members the app calls.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DiscreteScrollView extends RecyclerView {

    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private ScaleTransformer transformer;
    private int transitionTimeMillis = 150;
    private boolean slideOnFling;
    private boolean scrolling;
    private int currentPosition = NO_POSITION;
    private int pendingCentre = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This stub lays items out with a plain horizontal LinearLayoutManager and a
        // LinearSnapHelper. The library instead installs its own layout manager and throws if
        // setLayoutManager is called with another one.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
        applyTransform();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        onItemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(listener);
    }

    /** Jumps to the item; with a looping adapter, to that item in the middle of the looped range. */
    @Override
    public void scrollToPosition(int position) {
        if (getAdapter() instanceof InfiniteScrollAdapter) {
            position = ((InfiniteScrollAdapter) getAdapter()).getMiddlePosition(position);
        }
        currentPosition = position;
        pendingCentre = position;
        super.scrollToPosition(position);
    }

    /** Scrolls the item to the centre, taking the item transition time for the final approach. */
    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }

            @Override
            protected int calculateTimeForDeceleration(int dx) {
                return transitionTimeMillis;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slideOnFling || currentPosition == NO_POSITION) {
            return super.fling(velocityX, velocityY);
        }
        smoothScrollToPosition(currentPosition + (velocityX > 0 ? 1 : -1));
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View view = pendingCentre == NO_POSITION ? null : getLayoutManager().findViewByPosition(pendingCentre);
        if (view != null) {
            pendingCentre = NO_POSITION;
            scrollBy(snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), view)[0], 0);
            for (OnItemChangedListener listener : onItemChangedListeners) {
                listener.onCurrentItemChanged(getChildViewHolder(view), currentPosition);
            }
        }
        applyTransform();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        ViewHolder current = findViewHolderForAdapterPosition(currentPosition);
        if (state != SCROLL_STATE_IDLE) {
            if (!scrolling && current != null) {
                for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
                    listener.onScrollStart(current, currentPosition);
                }
            }
            scrolling = true;
            return;
        }
        View centre = snapHelper.findSnapView(getLayoutManager());
        // A view still off centre means the snap helper is about to settle it.
        if (centre == null || snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), centre)[0] != 0) {
            return;
        }
        scrolling = false;
        ViewHolder holder = getChildViewHolder(centre);
        currentPosition = holder.getAdapterPosition();
        for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
            listener.onScrollEnd(holder, currentPosition);
        }
        for (OnItemChangedListener listener : onItemChangedListeners) {
            listener.onCurrentItemChanged(holder, currentPosition);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransform();
        ViewHolder current = findViewHolderForAdapterPosition(currentPosition);
        if (dx == 0 || current == null) {
            return;
        }
        // Offset of the current item from the centre in item widths; negative while moving to the next one.
        float offset = snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), current.itemView)[0]
                / (float) current.itemView.getWidth();
        float scrollPosition = Math.max(-1f, Math.min(1f, offset));
        int newPosition = currentPosition + (scrollPosition < 0 ? 1 : -1);
        ViewHolder newCurrent = findViewHolderForAdapterPosition(newPosition);
        for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
            listener.onScroll(scrollPosition, currentPosition, newPosition, current, newCurrent);
        }
    }

    private void applyTransform() {
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), child)[0];
            transformer.transformItem(child, distance / (float) child.getWidth());
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T holder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentHolder, int currentPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);

        void onScrollEnd(T currentHolder, int currentPosition);
    }
}
