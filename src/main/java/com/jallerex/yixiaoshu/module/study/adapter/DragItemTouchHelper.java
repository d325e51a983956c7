/*
 * Drives drag-and-drop reordering for the study-plan adjust list. A long press starts a vertical
 * drag. Each time the row crosses another, onMove forwards both positions to the adapter, which
 * moves its rows and ids. Swiping is off, and the row's background changes while it is dragged and
 * resets when it is released.
 */
package com.jallerex.yixiaoshu.module.study.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.yixiaoshu.R;

public class DragItemTouchHelper extends ItemTouchHelper.Callback {
    private StudyPlanAdjustAdapter mAdapter;

    public DragItemTouchHelper(StudyPlanAdjustAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Allows only up and down drags; the 0 for swipe flags disables swiping.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking from the
        // new position.
        return true;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a drag ends this is called with the idle state, so the highlight is applied only
        // while a row is active; clearView restores the background.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView
                    .setBackgroundResource(R.drawable.bg_adjust_8);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when the interaction is over and resets the background set in onSelectedChanged.
        viewHolder.itemView.setBackgroundResource(R.drawable.bg_white_8);
        super.clearView(recyclerView, viewHolder);
    }
}
