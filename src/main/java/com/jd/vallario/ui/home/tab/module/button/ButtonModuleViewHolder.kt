/*
 * Renders a row as a set of tappable text buttons, one per item, rebuilt inside a data-bound
 * container each time the holder is bound. bindViewModel must be called before render, because
 * render uses the lateinit view model. Each button forwards its item to the onClick callback
 * passed to render.
 */
package com.jd.vallario.ui.home.tab.module.button

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonModuleBindingBase
import com.jd.vallario.ui.home.tab.module.Renderable
import com.jd.vallario.util.CustomTextView
import com.vallario.domain.entities.home.Item
import com.vallario.domain.entities.home.Row
import com.size.R

class ButtonModuleViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView), Renderable<ButtonModuleViewModel> {

    private lateinit var buttonModuleViewModel: ButtonModuleViewModel
    /**
     * Throws at construction if binding the item view returns null.
     */
    private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView)!!

    /**
     * Clears the container first because holders are recycled, so buttons from a previously shown
     * row would otherwise pile up. Throws if the row's item list is null.
     */
    override fun render(row: Row, onClick: (Item) -> Unit) {
        buttonModuleViewModel.bindRow(row)
        (binding as ButtonModuleBindingBase).buttonContainer.removeAllViews()
        row.item!!.forEach { item ->
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                binding.root.context.resources.getDimension(R.dimen._45sdp).toInt()
            )

            // Every button gets the same weight, so the container splits its weighted space
            // evenly. For example, two buttons take half each.
            params.weight = 0.5F
            params.setMargins(
                binding.root.context.resources.getDimension(R.dimen._8sdp).toInt(),
                binding.root.context.resources.getDimension(R.dimen._8sdp).toInt(),
                binding.root.context.resources.getDimension(R.dimen._8sdp).toInt(),
                binding.root.context.resources.getDimension(R.dimen._8sdp).toInt()
            )

            // The text is forced to one line and ellipsized at the end, so long titles keep the
            // fixed height.
            val buttonView = CustomTextView(binding.root.context)
            buttonView.layoutParams = params
            buttonView.gravity = Gravity.CENTER
            buttonView.text = item.title
            buttonView.isAllCaps = false
            buttonView.setPadding(
                binding.root.context.resources.getDimension(R.dimen._3sdp).toInt(), 0,
                binding.root.context.resources.getDimension(R.dimen._3sdp).toInt(), 0
            )
            buttonView.isSingleLine = true
            buttonView.ellipsize = TextUtils.TruncateAt.END
            buttonView.setLines(1)
            buttonView.setBackgroundResource(R.drawable.rounded_border_standard_black)
            buttonView.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.black
                )
            )
            // The tag stores the item's target, but nothing in this class reads it back.
            buttonView.tag = item.target
            buttonView.setOnClickListener { handleItemClick(onClick, item, it) }
            binding.buttonContainer.addView(buttonView)
        }
    }

    /**
     * The clicked view is ignored, and only the item reaches the callback.
     */
    private fun handleItemClick(onClick: (Item) -> Unit, item: Item, it: View) {
        onClick.invoke(item)
    }

    /**
     * Sets the view model as a binding variable and flushes bindings at once, so the layout
     * reflects it before render runs.
     */
    override fun bindViewModel(viewModel: ButtonModuleViewModel) {
        this.buttonModuleViewModel = viewModel
        // Binding variable id 6 holds the view model.
        binding.setVariable(6, buttonModuleViewModel)
        binding.executePendingBindings()
    }
}
