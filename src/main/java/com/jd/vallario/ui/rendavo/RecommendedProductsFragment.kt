/*
 * Shows a horizontal strip of recommended products and reports what the user saw and clicked. The
 * presenter is not created here. It arrives through setPresenter, which
 * RecommendedProductsPresenter calls from its init, and every presenter call is skipped while it
 * is null. onViewCreated reads the title, screen name and product id from the arguments, then
 * calls presenter.start, which hands the list back through showRecommendedProducts. Each bound row
 * is recorded with the presenter, and those records go out as impressions when the view is
 * destroyed or a product is clicked.
 */
package com.jd.vallario.ui.rendavo

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.banner.GlideLoader
import app.commerce.RequestContext
import app.giftcard.Money2
import app.navigation.Navigator
import pricing.PriceFormatter
import app.recommendations.ProductItem
import com.jd.vallario.util.CustomTextView
import product.Product2
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class RecommendedProductsFragment : Hilt_RecommendedProductsFragment(), `RecommendedProductsContract$View` {

    private var presenter: `RecommendedProductsContract$Presenter`? = null

    /**
     * Both are read from the arguments and passed to the click tracker as the source screen and
     * source product.
     */
    private var screenName: String? = null
    private var productId: String? = null

    /**
     * Assigned in onViewCreated, so showRecommendedProducts must not run before the view exists.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var titleTextView: CustomTextView


    @Inject
    lateinit var customerRepository: CustomerRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.recommended_products_view, container, false)
    }

    override fun onDestroyView() {
        // Sends the products recorded during binding as impressions. It runs before
        // super.onDestroyView, while the fragment is still attached and requireContext succeeds.
        presenter?.loadRecommendations(RequestContext(requireContext()))
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView =
            view.findViewById(R.id.recommended_products_recycler) as RecyclerView
        titleTextView = view.findViewById(R.id.recommended_title) as CustomTextView
        val productLayoutManager = LinearLayoutManager(requireContext())
        productLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.setLayoutManager(productLayoutManager)

        // Without arguments the title keeps its layout text and screenName and productId stay
        // null, so the tracker receives nulls.
        arguments?.let {
            it.getString(KEY_TITLE)?.let { title -> titleTextView.setText(title) }
            screenName = it.getString(KEY_SCREEN_NAME)
            productId = it.getString(KEY_PRODUCT_ID)
        }

        // Called last so that recyclerView is already assigned when the presenter pushes the list
        // back.
        presenter?.start()
    }


    override fun showRecommendedProducts(productList: List<ProductItem>, currency: String) {
        // Each call installs a new adapter in place of the previous one.
        recyclerView.setAdapter(RecommendedProductsAdapter(requireContext(), productList, currency))
    }

    /**
     * An inner class, so its click handler can reach the fragment's presenter, productId and
     * screenName.
     */
    inner class RecommendedProductsAdapter(
        val context: Context,
        private val productList: List<ProductItem>,
        val currency: String
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.recommended_product, parent, false)
            return RecommendedProductHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val product = productList[position]

            // Binding, not tapping, records the product. Every row that gets bound is added to the
            // presenter's set and later reported as an impression.
            presenter?.onProductClicked(product)
            val productHolder = holder as RecommendedProductHolder
            productHolder.nameView.setText(product.name)
            // A Product2 is assembled from the item so PriceFormatter can format it. Amounts are
            // passed as strings in the adapter's currency.
            val productForPrice = Product2(product.productId, product.name, "" , Money2(product.price.toString(), currency), null)
            // Only a strictly lower sale price marks the product on sale. For example, price 50
            // with salePrice 50 stays unmarked.
            if(product.salePrice < product.price){
                productForPrice.setOnSale(true)
                productForPrice.setSalePrice(Money2(product.salePrice.toString(), currency))
                productForPrice.setWasPrice( Money2(product.price.toString(), currency))

            }
            // The binder gets two strings. When the second is non-null, the first is struck
            // through and the second is shown in the sale view.
            PriceFormatter.bindLoyaltyPrice(context, productForPrice, false, "${resources.getString(R.string.loyalty_name)} ${resources.getString(
                R.string.loyalty_price_text)}", object :  PriceFormatter.PriceBinder{
                override fun bind(t1: String?, t2: String?) {
                    if(t2 != null){
                        productHolder.priceView.setText(t1)
                        productHolder.priceView.setPaintFlags(productHolder.priceView.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                        productHolder.salePriceView.setText(t2)
                        productHolder.salePriceView.setVisibility(View.VISIBLE)
                    }else{
                        // Holders are recycled, so the strike-through flag and sale text left by
                        // an earlier row are cleared explicitly. The price is reformatted from
                        // product.price rather than taken from the binder, and INVISIBLE keeps the
                        // sale view's space in the layout.
                        productHolder.priceView.setPaintFlags(productHolder.priceView.getPaintFlags() and Paint.STRIKE_THRU_TEXT_FLAG.inv())
                        productHolder.priceView.setText(PriceFormatter.format(context, product.price.toString(), currency, false, Locale.getDefault()))
                        productHolder.salePriceView.setText("")
                        productHolder.salePriceView.setVisibility(View.INVISIBLE);

                    }

                }
            },  Locale.getDefault())
            GlideLoader.loadImage(context, product.imageUrl, productHolder.imageView)

            // A click tracks the event, flushes pending impressions plus a click entry through
            // loadProducts, then opens the product page.
            holder.view.setOnClickListener { _ ->
                AnalyticsTracker.getInstance().trackRecommendedProductClick(
                    productId, product.productId,
                    screenName
                )
                presenter?.loadProducts(RequestContext(requireContext()), product.productId)
                Navigator.getInstance().openProduct(context, product.productId, null)
            }

        }

        override fun getItemCount(): Int {
            return productList.size
        }

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        inner class RecommendedProductHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val imageView: ImageView =
                view.findViewById(R.id.recommended_product_image) as ImageView
            val nameView: CustomTextView =
                view.findViewById(R.id.recommended_product_name) as CustomTextView
            val priceView: CustomTextView =
                view.findViewById(R.id.recommended_product_price) as CustomTextView
            val salePriceView: CustomTextView =
                view.findViewById(R.id.recommended_product_sale_price) as CustomTextView

        }

    }

    /**
     * The presenter calls this from its init. Until it is set, start is never called and no list
     * is shown.
     */
    override fun setPresenter(presenter: `RecommendedProductsContract$Presenter`?) {
        this.presenter = presenter
    }

    /**
     * onViewCreated reads these argument keys, so whoever creates the fragment must put them in
     * its Bundle.
     */
    companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_SCREEN_NAME = "KEY_SCREEN_NAME"
        const val KEY_PRODUCT_ID = "KEY_PRODUCT_ID"
    }

}
