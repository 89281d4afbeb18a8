/*
 * Supplies county names to a spinner, one row per string, in list order. getView reuses a recycled
 * row when the spinner passes one in and otherwise inflates a new one. It keeps the row's text
 * view in an ItemHolder stored as the view's tag, so later binds skip the lookup.
 */
package com.jd.vallario.ui.customviews.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jd.vallario.util.CustomTextView
import com.size.R

/**
 * Adapter used for county spinner item.
 *
 * @param context context
 * @param data county list data
 */
class CountySpinnerAdapter(context: Context, data: List<String>) : android.widget.BaseAdapter() {
    private var items: List<String> = data
    private val inflater: LayoutInflater = context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * @see BaseAdapter.getView
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        val holder: ItemHolder
        if (convertView == null) {
            view = inflater.inflate(
                R.layout.address_county_spinner_list_item, parent,
                false
            )
            holder = ItemHolder(view)
            // The recycled branch reads this tag back, so a convertView whose tag is not an
            // ItemHolder would fail the cast there.
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ItemHolder
        }
        // Both branches end here, so a recycled row always gets the text for its new position.
        holder.text.setText(items[position])
        return view
    }

    /**
     * @see BaseAdapter.getCount
     */
    override fun getCount(): Int {
        return items.size
    }

    /**
     * @see BaseAdapter.getItem
     */
    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * @see BaseAdapter.getItemId
     */
    override fun getItemId(position: Int): Long {
        // The id is the position itself, so ids identify rows only while the list stays the same.
        return position.toLong()
    }

    private class ItemHolder(view: View?) {
        val text: CustomTextView = view?.findViewById<View>(R.id.county_spinner_text) as CustomTextView
    }
}
