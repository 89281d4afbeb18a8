/*
 * Holds the display state for one brand row: its normalized first letter, and whether this row is
 * the first row for that letter in the section index.
 */
package com.jd.vallario.ui.presentation.brands.adapter

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class BrandsListItemViewModel(val brandName: String?, map: LinkedHashMap<String, Int>?, position: Int) : ViewModel() {
    val letter: ObservableField<String> = ObservableField("")
    val selected: ObservableField<Boolean> = ObservableField(false)

    init {
        letter.set(computeFirstLetter())
        // map must be non-null. If the letter is null or is not a key of the map, selected stays
        // false.
        if (map!!.containsKey(letter.get())) {
            if (map[letter.get()] == position) {
                selected.set(true)
            } else {
                selected.set(false)
            }
        }
    }

    fun computeFirstLetter(): String? {
        return brandName?.firstOrNull()
            ?.toString()
            ?.let { normalizeLetter(it.uppercase()) }
    }

    fun normalizeLetter(firstLetter: String): String =
        if (firstLetter[0].isLetter()) firstLetter.uppercase() else "#"
}
