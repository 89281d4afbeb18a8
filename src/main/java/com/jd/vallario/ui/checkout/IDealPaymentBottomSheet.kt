/*
 * Shows a list of payment issuers (banks) in a bottom sheet and passes the id of the tapped issuer
 * to the caller. The constructor receives the issuer data and the callback. onCreateView sets up a
 * vertical list, and loadIssuers builds the adapter from the first detail of the first payment
 * method. Each row shows the issuer name and a logo fetched through Adyen's LogoApi, and a tap
 * sends that issuer's id to the callback.
 */
package com.jd.vallario.ui.checkout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.components.api.ImageLoader
import com.adyen.checkout.components.api.LogoApi
import com.adyen.checkout.core.api.Environment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jd.vallario.util.CustomTextView
import com.size.R
import ideal.IdealIssuers
import payment.Issuer
import payment.PaymentMethod2

class IDealPaymentBottomSheet(
    private val paymentIssuers: IdealIssuers? = null,
    private val onIssuerSelected: (String) -> Unit = {}
) : BottomSheetDialogFragment() {

    // Assigned in onCreateView before loadIssuers uses it; reading it any earlier throws.
    private lateinit var issuerListRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restore), the sheet has no issuers and no callback,
        // so it closes.
        if (paymentIssuers == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.ideal_issuers_bottom_sheet, container, false)
        issuerListRecyclerView = view.findViewById(R.id.issuer_list_recycler)
        issuerListRecyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        loadIssuers(context)
        return view
    }

    // Lists the issuers of the first detail of the first payment method, if there are any.
    private fun loadIssuers(context: Context?) {
        // With two payment methods only index 0 is shown; if the list or its details are empty, no
        // adapter is set and the list stays blank.
        paymentIssuers?.paymentMethods?.takeIf { it.isNotEmpty() }?.let {
            val itemPicker = it[0].details.takeIf { fields -> fields.isNotEmpty() }
            itemPicker?.let { fields ->
                val items = fields[0].items
                // The whole payment method is passed in, not just its items, because its type keys
                // each logo request.
                val listRowPaymentArrayAdapter = IssuersRecyclerAdapter(
                    requireContext(),
                    items,
                    it[0],
                    onIssuerSelected
                )
                issuerListRecyclerView.adapter = listRowPaymentArrayAdapter
            }
        }
    }

    class IssuersRecyclerAdapter(
        private val context: Context,
        private val banks: List<Issuer>,
        private val paymentMethod: PaymentMethod2,
        private val onIssuerSelected: (String) -> Unit
    ) : RecyclerView.Adapter<IssuersRecyclerAdapter.IssuerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssuerViewHolder {
            val inflate = LayoutInflater.from(context).inflate(R.layout.issuer_list_row, parent, false)
            return IssuerViewHolder(inflate)
        }

        override fun onBindViewHolder(holder: IssuerViewHolder, position: Int) {
            val item = banks[position]
            holder.titleView.text = item.name
            // Logos come from Adyen's test environment, scaled by the screen's display metrics,
            // and are keyed by method type plus issuer id. The same placeholder covers both
            // loading and failure.
            LogoApi.getInstance(Environment.TEST, context.resources.displayMetrics).let { logoApi ->
                ImageLoader(logoApi).load(
                    paymentMethod.type,
                    item.id,
                    holder.logoView, R.drawable.ic_placeholder_image, R.drawable.ic_placeholder_image)
            }

            // The listener is set again on every bind, so a recycled row reports the issuer at its
            // current position.
            holder.itemView.setOnClickListener {
                onIssuerSelected(item.id)
            }
        }

        override fun getItemCount(): Int {
            return banks.size
        }

        /**
         * Views are looked up once per holder; the casts throw if the row layout uses other view
         * types.
         */
        class IssuerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val logoView: AppCompatImageView =
                itemView.findViewById<View>(R.id.issuer_bank_logo) as AppCompatImageView
            val titleView: CustomTextView =
                itemView.findViewById<View>(R.id.issuer_bank_title) as CustomTextView
        }
    }
}
