package com.syveria.elearning.common.helper;

/**
 * A row told when a drag picks it up and when it is let go.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
