/*
 * Adapts an optional list of rows for a RecyclerView, with one module view holder per row.
 * ModuleFactory decides each row's view type and builds the matching holder. Taps reported by a
 * holder are routed by action type into two LiveData fields for a host to observe. Holders that
 * implement LifecycleDependent are started when attached to the window and stopped when detached.
 */
package com.jd.vallario.ui.home.tab

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.home.tab.module.LifecycleDependent
import com.jd.vallario.ui.home.tab.module.ModuleFactory
import com.jd.vallario.ui.home.tab.module.Renderable
import com.vallario.domain.entities.home.Row

class HomeTabAdapter(private val context: Context, private val rows: List<Row>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives targets of tapped "mesh" actions; landingPageTarget does the same for
     * "landing_page" actions.
     */
    val meshTarget: MutableLiveData<String> = MutableLiveData()
    val landingPageTarget: MutableLiveData<String> = MutableLiveData()

    override fun getItemCount(): Int {
        // A null rows list shows as an empty list rather than failing.
        return rows?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows?.get(position)
        // Holders that are not Renderable are left unbound, and so are positions whose row is
        // null.
        if (row != null && holder is Renderable<*>) {
            // Routes a tapped action by its type: "landing_page" goes to landingPageTarget, "mesh"
            // to meshTarget, and any other type is dropped. For those two types the target must be
            // non-null.
            holder.render(row) { action ->
                if (action.targetType?.selectBox?.current == "landing_page") {
                    landingPageTarget.postValue(action.target!!)
                } else if (action.targetType?.selectBox?.current == "mesh") {
                    meshTarget.postValue(action.target!!)
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is LifecycleDependent) {
            holder.onStart()
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is LifecycleDependent) {
            holder.onStop()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * The int returned here is the viewType that onCreateViewHolder passes back to ModuleFactory,
     * so both calls must agree on its meaning.
     */
    override fun getItemViewType(position: Int): Int {
        return ModuleFactory.getRowModuleType(rows, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ModuleFactory.createViewHolder(viewType, parent)
    }
}
