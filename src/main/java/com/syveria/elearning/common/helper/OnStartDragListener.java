/*
 * Lets a row ask its owner to start dragging that row.
 */
package com.syveria.elearning.common.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
