/*
 * Keeps one data observer on whichever adapter is current and moves it on each setAdapter. On
 * inserts, removals and full changes, it shows either the list or the empty view, chosen by the
 * adapter's item count.
 */
package com.galdevan.squareloyalty.square.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that, whenever its adapter's data changes, shows its empty view in its own place
 * while the adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {
    private View mEmptyView;

    /**
     * Item updates and moves leave the count unchanged, so they are not watched.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detached from the old adapter first, so that adapter's later changes stop toggling this
        // view.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    private void checkIfEmpty() {
        // Nothing toggles until both an empty view and an adapter are set; after that, an adapter
        // with 0 items shows the empty view and one with 3 shows the list.
        if (mEmptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
