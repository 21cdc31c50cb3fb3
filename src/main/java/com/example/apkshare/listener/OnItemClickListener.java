package com.example.apkshare.listener;

import android.view.View;

/**
 * Callback for an item click, giving the clicked view and its position.
 */
public interface OnItemClickListener {

    /**
     * Invoked when an item is clicked.
     *
     * @param v        The view that was clicked.
     * @param position The position of the item clicked.
     */
    void onItemClick(View v, int position);
}
