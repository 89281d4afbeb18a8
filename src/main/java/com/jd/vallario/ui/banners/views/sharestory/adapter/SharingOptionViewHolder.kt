/*
 * Gets the data binding of a row view that is already inflated and binds the shared view model to
 * it.
 */
package com.jd.vallario.ui.banners.views.sharestory.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.banners.views.sharestory.ShareToStoryViewModel

class SharingOptionViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! throws if the row's layout has no data binding.
     */
    val binding: ViewDataBinding = DataBindingUtil.bind<ViewDataBinding>(view)!!

    fun bind(viewModel: ShareToStoryViewModel) {
        // 5 is the generated binding variable id for the view model
        binding.setVariable(5, viewModel)
        // Applies the bound values at once, so a reused row does not show old state.
        binding.executePendingBindings()
    }
}
