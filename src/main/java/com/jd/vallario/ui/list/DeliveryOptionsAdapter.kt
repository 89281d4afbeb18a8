/*
 * Shows delivery methods in a RecyclerView, checking the row whose id matches
 * selectedDeliveryOptionId. An expedited method that accepts notes also gets a length-limited
 * driver-note input. A click only passes the row position to the listener; the adapter never
 * changes the selection itself. Selection and the note come in through setters, and the setters
 * don't redraw any rows. The typed note is stored in deliveryNote: a TextWatcher attached in
 * onBindViewHolder writes it, each bind writes it back into the input, and getDeliveryNote returns
 * it without reading any view.
 */
package com.jd.vallario.ui.list

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.util.CustomEditText
import com.jd.vallario.util.CustomTextView
import com.size.R
import delivery.DeliveryMethod
import pricing.PriceFormatter
import java.util.Locale

class DeliveryOptionsAdapter(
    data: List<DeliveryMethod>,
    private var selectedDeliveryOptionId: String,
    private val listener: DeliveryOptionsAdapterClickListener,
    private var deliveryNote: String?
) : RecyclerView.Adapter<DeliveryOptionsAdapter.DeliveryOptionsHolder>() {
    /**
     * Has no initializer; the init block at the end of the class assigns it from data.
     */
    private val deliveryMethods: List<DeliveryMethod>
    var selectedPosition = 0

    fun getItem(position: Int): DeliveryMethod = deliveryMethods[position]

    override fun onBindViewHolder(holder: DeliveryOptionsHolder, position: Int) {
        // Each bind reads the adapter's current selected id and note, so a row reflects changes
        // from the setters only once it is rebound.
        holder.bind(deliveryMethods[position], selectedDeliveryOptionId, deliveryNote)
        // The position is captured at bind time, and that index is passed to onOptionClick.
        holder.itemView.setOnClickListener { dispatchClick(position) }
        // The watcher copies every edit into deliveryNote, which keeps the note after its row
        // scrolls away. Each bind adds another watcher to the same input view.
        holder.itemView.findViewById<CustomEditText>(R.id.delivery_option_expedited_delivery_note_input)
            ?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    deliveryNote = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryOptionsHolder {
        return DeliveryOptionsHolder(
            LayoutInflater.from(parent.context), parent
        )
    }

    fun setSelectedDeliveryOptionId(selectedDeliveryOptionId: String) {
        // Only stores the id; checkboxes that are already shown keep their state until they are
        // bound again.
        this.selectedDeliveryOptionId = selectedDeliveryOptionId
    }

    fun setDeliveryNote(deliveryNote: String?) {
        this.deliveryNote = deliveryNote
    }

    fun getDeliveryNote(): String? {
        return this.deliveryNote
    }

    fun clearDeliveryNote() {
        // After this, binds leave the input's text as it is, because showDeliveryNotes writes only
        // a non-null note.
        deliveryNote = null
    }

    private fun dispatchClick(index: Int) {
        listener.onOptionClick(index)
    }

    override fun getItemCount(): Int {
        return deliveryMethods.size
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches the row itself. Every
     * view lookup is nullable, so bind skips any view the layout lacks.
     */
    class DeliveryOptionsHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.delivery_option_list_item,
            parent,
            false
        )
    ) {
        private val nameText: CustomTextView? = itemView.findViewById(R.id.delivery_option_name)
        private val descriptionText: CustomTextView? =
            itemView.findViewById(R.id.delivery_option_description)
        private val priceText: CustomTextView? = itemView.findViewById(R.id.delivery_option_price)
        private val selectedCheckBox: CheckBox? = itemView.findViewById(R.id.delivery_option_selected)
        private val expeditedContainer: LinearLayout? =
            itemView.findViewById(R.id.delivery_option_expedited_delivery_container)
        private val noteInput: CustomEditText? =
            itemView.findViewById(R.id.delivery_option_expedited_delivery_note_input)
        private val driverNotesContainer: LinearLayout? =
            itemView.findViewById(R.id.delivery_option_expedited_delivery_driver_notes_input_container)
        private val noteCounter: CustomTextView? =
            itemView.findViewById(R.id.delivery_option_expedited_delivery_note_counter)
        private val vendorLogo: ImageView? =
            itemView.findViewById(R.id.delivery_option_expedited_delivery_vendor_logo)

        /**
         * Order matters: bindSelection sets the checkbox before showDeliveryNotes reads isChecked,
         * so the note input can appear only on the selected row.
         */
        fun bind(
            deliveryMethod: DeliveryMethod,
            selectedDeliveryOptionId: String,
            deliveryNote: String?
        ) {
            bindName(deliveryMethod)
            // When price() is null, the formatter receives null for both the amount and the
            // currency.
            priceText?.text = PriceFormatter.format(
                itemView.context,
                deliveryMethod.price()?.amount(),
                deliveryMethod.price()?.currency(),
                true,
                Locale.getDefault()
            )
            descriptionText?.text = deliveryMethod.description()
            bindSelection(deliveryMethod, selectedDeliveryOptionId)
            updateExpeditedContainer(deliveryMethod)
            showDeliveryNotes(deliveryMethod, deliveryNote)
        }

        private fun showDeliveryNotes(deliveryMethod: DeliveryMethod, deliveryNote: String?) {
            // The block is skipped when expedited() is null, and then driverNotesContainer's
            // visibility is not touched; updateExpeditedContainer hides the outer container
            // instead.
            deliveryMethod.expedited()?.apply {
                val acceptsDeliveryNote: Boolean = deliveryMethod.acceptsDeliveryNote
                val maxNotesLength: Int? = deliveryMethod.maxNotesLength()
                // All three conditions must hold. For example, a method that accepts notes and has
                // maxNotesLength 140 still hides the input when its row is not the checked one.
                if (acceptsDeliveryNote && maxNotesLength != null
                    && selectedCheckBox?.isChecked == true
                ) {
                    driverNotesContainer?.visibility = View.VISIBLE
                    // A null note leaves whatever text the input already holds.
                    if (deliveryNote != null) noteInput?.setText(deliveryNote)
                    // Replaces any earlier filters; the LengthFilter keeps the note at
                    // maxNotesLength characters or fewer.
                    noteInput?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxNotesLength))
                    noteInput?.addTextChangedListener(
                        object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?, start: Int, count: Int, after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?, start: Int, before: Int, count: Int
                            ) {
                                // With 12 characters typed and a limit of 140, the counter reads
                                // "12/140". It changes only when the text changes.
                                val counterText = "${s?.length}/$maxNotesLength"
                                noteCounter?.text = counterText
                            }

                            override fun afterTextChanged(s: Editable?) {}
                        }
                    )
                } else {
                    // set views to gone if necessary
                    driverNotesContainer?.visibility = View.GONE
                }
            }
        }

        private fun updateExpeditedContainer(deliveryMethod: DeliveryMethod) {
            if (deliveryMethod.expedited() != null) {
                expeditedContainer?.visibility = View.VISIBLE
            } else {
                expeditedContainer?.visibility = View.GONE
            }
        }

        private fun isSelected(deliveryMethod: DeliveryMethod, selectedId: String): Boolean {
            // The ids must match exactly; no trimming or case folding is done.
            return selectedId == deliveryMethod.id()
        }

        private fun bindName(deliveryMethod: DeliveryMethod) {
            nameText?.text = deliveryMethod.name()
        }

        private fun bindSelection(deliveryMethod: DeliveryMethod, selectedId: String) {
            selectedCheckBox?.isChecked = isSelected(deliveryMethod, selectedId)
        }
    }

    interface DeliveryOptionsAdapterClickListener {
        fun onOptionClick(index: Int)
    }

    /**
     * Runs after the property initializers above and gives deliveryMethods the list passed in as
     * data.
     */
    init {
        deliveryMethods = data
    }
}
