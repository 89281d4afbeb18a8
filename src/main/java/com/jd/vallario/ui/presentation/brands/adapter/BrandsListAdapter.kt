/*
 * Shows a list of brands in a RecyclerView, groups rows by the uppercase first letter of each
 * trimmed name (names starting with a non-letter go under "#"), and opens a brand search when a
 * name is tapped. The constructor and updateBrands copy the given list into brands and rebuild the
 * letter-to-first-row index. getSections, getPositionForSection and each row's
 * BrandsListItemViewModel read that index. The fast scroller gets its bubble text from
 * getFirstLetter, which uses the same grouping rule.
 */
package com.jd.vallario.ui.presentation.brands.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.recyclerview.widget.RecyclerView
import app.binding.BrandsListItemBinding
import app.navigation.Navigator
import com.jd.vallario.ui.presentation.brands.RecyclerViewFastScroller
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.repositories.CustomerRepository

class BrandsListAdapter(brandsList: List<Brand>, private val context: Context, private val customerRepositoryClean: CustomerRepository) : RecyclerView.Adapter<BrandsListAdapter.ViewHolder>(), RecyclerViewFastScroller.FirstLetterGetterListener, SectionIndexer {
    private val brands: MutableList<Brand> = mutableListOf()
    private var sectionIndexMap: LinkedHashMap<String, Int> = linkedMapOf()
    private var sections: Array<String> = emptyArray()

    init {
        brands.addAll(brandsList)
        buildSectionIndex()
    }

    /**
     * Keeps only the first row index for each key, in list order, and skips rows with null or
     * blank names. For example, Adidas, apple, Nike and 7 For All give A→0, N→2 and #→3, because
     * apple also maps to A.
     */
    private fun buildSectionIndex() {
        sectionIndexMap = linkedMapOf()
        brands.forEachIndexed { index, brand ->
            val firstLetter = brand.name?.trim { it <= ' ' }?.takeIf { it.isNotEmpty() }?.substring(0, 1) ?: return@forEachIndexed
            val key = if (firstLetter[0].isLetter()) firstLetter.uppercase() else "#"
            if (!sectionIndexMap.containsKey(key)) {
                sectionIndexMap[key] = index
            }
        }
        sections = sectionIndexMap.keys.toTypedArray()
    }

    /**
     * Returns null for a null or blank name, so the scroller gets no letter for that row.
     */
    override fun getFirstLetter(position: Int): String? {
        val name = brands[position].name?.trim { it <= ' ' }?.takeIf { it.isNotEmpty() } ?: return null
        return name.first().toString().uppercase().let { if (it[0].isLetter()) it.uppercase() else "#" }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The whole index is passed so the item can tell whether this row is the first one for its
        // letter.
        holder.bind(BrandsListItemViewModel(brands[position].name?.trim { it <= ' ' }, sectionIndexMap, position))
        holder.binding.nameText.setOnClickListener { onItemClick(this, position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BrandsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: BrandsListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: BrandsListItemViewModel) {
            // data-binding variable id for the item view model
            binding.setVariable(6, viewModel)
            binding.executePendingBindings()
        }
    }

    fun updateBrands(list: List<Brand>) {
        brands.clear()
        brands.addAll(list)
        notifyDataSetChanged()
        buildSectionIndex()
    }

    override fun getSections(): Array<String> = sections

    override fun getItemCount(): Int = brands.size

    /**
     * sectionIndex must be within the bounds of sections. Every entry of sections is a key of the
     * map, so the lookup always finds a row.
     */
    override fun getPositionForSection(sectionIndex: Int): Int = sectionIndexMap[sections[sectionIndex]]!!

    override fun getSectionForPosition(position: Int): Int = 0

    fun openBrandSearch(brand: String?) {
        Navigator.getInstance().openSearch(context, null, brand, null, null, false, null, false, true, null, customerRepositoryClean)
    }

    private fun onItemClick(adapter: BrandsListAdapter, position: Int, view: View) {
        // The search uses the brand's filter name, not its display name, and passes a null filter
        // name through unchanged.
        val brand = adapter.brands[position].filters?.brandname
        openBrandSearch(brand)
    }
}
