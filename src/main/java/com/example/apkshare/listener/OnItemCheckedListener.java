package com.example.apkshare.listener;

/**
 * Callback for a change in an item's checked state, identified by adapter position.
 */
public interface OnItemCheckedListener {

    /**
     * Invoked when the checked state of an item changes.
     *
     * @param position  The position of the item.
     * @param isChecked Whether the item is checked.
     */
    void onItemChecked(int position, boolean isChecked);
}
