/*
 * Passes the search text to the adapter's filter on every change and on submit. Returning false
 * leaves SearchView's default handling in place.
 */
package com.example.apkshare

import android.support.v7.widget.SearchView

class SearchQueryListener(private val activity: MainActivity): SearchView.OnQueryTextListener{
	override fun onQueryTextSubmit(newText: String?): Boolean {
		activity.applicationAdapterInstalled.filter.filter(newText)
		return false
	}

	override fun onQueryTextChange(newText: String?): Boolean {
		activity.applicationAdapterInstalled.filter.filter(newText)
		return false
	}

}
