/*
 * Shows stored cards as rows with a radio button each, keeping at most one selected by id and
 * publishing the matching card through selectedCard. The selection lives in selectedCardId.
 * Clicking a radio stores that row's id and rebinds every row, and binding the matching row
 * publishes it. Tapping a card image hands its id to onClickDeleteCard, and this adapter never
 * changes the list itself.
 */
package com.jd.vallario.ui.payment.storedcard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod

import app.binding.StoredCardItemBinding

class StoredCardAdapter(
    storeCardList: List<StoredPaymentMethod>,
    private var selectedCardId: String?,
    private val onClickDeleteCard: (String) -> Unit,
) : RecyclerView.Adapter<StoredCardAdapter.ViewHolder>() {

    private val storedCards = storeCardList

    private val _selectedCard = MutableLiveData<StoredPaymentMethod>()
    val selectedCard: MutableLiveData<StoredPaymentMethod>
        get() = _selectedCard

    /**
     * An initial id that matches no card leaves selectedCard unset.
     */
    init {
        selectedCardId?.let { id ->
            storedCards.firstOrNull { it.id == id }?.let { _selectedCard.value = it }
        }
    }

    inner class ViewHolder(val binding: StoredCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: StoredCardItemViewModel) {
            // data binding variable id of the item's view model
            binding.setVariable(6, viewModel)
            binding.executePendingBindings()
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemViewModel = StoredCardItemViewModel(storedCards[position])
        holder.bind(itemViewModel)

        // check the radio button of the selected card
        if (selectedCardId == null || selectedCardId != storedCards[position].id) {
            holder.binding.selectRadio.isChecked = false
        } else if (selectedCardId == storedCards[position].id) {
            _selectedCard.value = storedCards[position]
            holder.binding.selectRadio.isChecked = true
        }

        holder.binding.selectRadio.setOnClickListener {
            if ((it as RadioButton).isChecked) {
                // bindingAdapterPosition is read at click time, so it points at the row's current
                // card. The full rebind then unchecks the previously selected row.
                selectedCardId = storedCards[holder.bindingAdapterPosition].id
                notifyDataSetChanged()
            }
        }

        holder.binding.cardImage.setOnClickListener {
            // A card with a null id ignores the tap.
            storedCards[holder.bindingAdapterPosition].id?.let { cardId ->
                onClickDeleteCard(cardId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = StoredCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return storedCards.size
    }
}
