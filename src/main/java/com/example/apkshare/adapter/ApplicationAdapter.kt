/*
 * Displays a list of app entries in a RecyclerView, one row per AppInfo with label, size and
 * version, icon and a checkbox, and filters the rows by label text. The secondary constructor
 * stores one list as both applicationList, the full data, and applicationListFilter, the rows
 * shown. Binding and counting read only applicationListFilter. The Filter builds a new list from
 * applicationList, and publishResults swaps it in and refreshes every row. A row click is passed
 * to itemSelectListener, and a checkbox change is written into AppInfo.isSelected before
 * checkedChangeListener is told, both with the position in the shown list.
 */
package com.example.apkshare.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import com.example.apkshare.ViewIds.Id as ViewIds
import com.example.apkshare.listener.OnItemCheckedListener
import com.example.apkshare.listener.OnItemClickListener
import com.example.apkshare.model.AppInfo
import com.logicgrabberinfosoft.anyshare.R

class ApplicationAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private val adViewType = 0
    private val applicationViewType: Int = 1
    private lateinit var context: Context
    /**
     * Full, unfiltered data; every element that can reach applicationListFilter must be an
     * AppInfo, because binding casts without checking.
     */
    lateinit var applicationList: ArrayList<Any>
    private var itemSelectListener: OnItemClickListener? = null
    private var checkedChangeListener: OnItemCheckedListener? = null

    /**
     * The only path that sets the lateinit fields; with the bare primary constructor, reading
     * context or either list throws UninitializedPropertyAccessException.
     */
    constructor(context: Context,
                applicationList: ArrayList<Any>,
                itemSelectListener: OnItemClickListener,
                checkedChangeListener: OnItemCheckedListener) : this() {
        this.context = context
        this.applicationList = applicationList
        // Both fields point at the same ArrayList object, so the full list is shown until a filter
        // result is published.
        this.applicationListFilter = applicationList
        this.itemSelectListener = itemSelectListener
        this.checkedChangeListener = checkedChangeListener
    }

    override fun getItemViewType(position: Int): Int {
        return applicationViewType
    }

    /**
     * Rows currently shown; positions passed to binding and to both listeners index this list, not
     * applicationList.
     */
    lateinit var applicationListFilter: ArrayList<Any>

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {

        return when {
            viewType == applicationViewType -> {

                val v = LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.adapter_application, viewGroup, false)

                ApplicationViewHolder(v)
            }
            viewType == adViewType -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.adapter_adview, viewGroup, false)

                AdViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.adapter_adview, viewGroup, false)

                AdViewHolder(v)
            }
        }
    }
    class ApplicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = this.applicationViewType

        if(viewType == applicationViewType){
            val appInfo: AppInfo = applicationListFilter[position] as AppInfo

            viewHolder.itemView.findViewById<TextView>(ViewIds.tvAppName).text = appInfo.applicationLabel
            viewHolder.itemView.findViewById<TextView>(ViewIds.tvAppSizeVersionName).text = "${appInfo.sizeReadable} (v.${appInfo.versionName})"

            viewHolder.itemView.findViewById<ImageView>(ViewIds.ivApp).setImageURI(Uri.parse(appInfo.icon))

            // A recycled holder still carries the previous row's listener, so it is removed first;
            // otherwise setting isChecked below would fire it and overwrite the old AppInfo's
            // selection.
            viewHolder.itemView.findViewById<CheckBox>(ViewIds.cbApp).setOnCheckedChangeListener(null)
            // A null isSelected is shown as unchecked.
            viewHolder.itemView.findViewById<CheckBox>(ViewIds.cbApp).isChecked = appInfo.isSelected ?: false

            // The position is captured at bind time and refers to the filtered list; the listener
            // is null only when the bare constructor was used, in which case the click throws.
            viewHolder.itemView.setOnClickListener { itemSelectListener!!.onItemClick(it, position) }

            // Writing the state back to the model keeps the check across recycling and filtering,
            // since both lists hold the same AppInfo objects.
            viewHolder.itemView.findViewById<CheckBox>(ViewIds.cbApp).setOnCheckedChangeListener { _, isChecked ->
                appInfo.isSelected = isChecked
                checkedChangeListener!!.onItemChecked(position, isChecked)
            }
        }
    }

    override fun getItemCount(): Int {
        return applicationListFilter.size
    }

    override fun getFilter(): Filter {
        return  object : Filter() {

            override fun performFiltering(charSequence: CharSequence?): Filter.FilterResults {
                // Kotlin's toString on a null CharSequence returns the text "null", so a null
                // query is matched as that text, not as empty.
                val charString = charSequence.toString()
                val filteredList: ArrayList<Any>
                // An empty query returns applicationList itself, so after publishing, the shown
                // and full lists are one object again.
                filteredList = if (charString.isEmpty())
                    applicationList
                else {
                    val matches = ArrayList<Any>()
                    for (item in applicationList) {
                        // Case-insensitive substring match in the default locale, so "cam" matches
                        // "Camera"; elements that are not AppInfo are dropped.
                        if (item is AppInfo &&
                                (item.applicationLabel.toLowerCase().contains(charString.toLowerCase())))
                            matches.add(item)
                    }
                    matches
                }
                // This runs on a worker thread, so the shown list is swapped only in publishResults.
                val filterResults = Filter.FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, results: Filter.FilterResults?) {
                // Runs on the main thread; the force unwrap and the cast rely on performFiltering
                // always returning a FilterResults holding an ArrayList.
                applicationListFilter = results!!.values as ArrayList<Any>
                // A filter can add or remove any rows, so every row is refreshed.
                notifyDataSetChanged()
            }
        }
    }
}
