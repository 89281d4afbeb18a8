package com.vallario.domain.usecase.brands

import com.vallario.domain.entities.brands.Brand

class BrandUtils {
    fun getSortedBrandList(brandList: List<Brand>): List<Brand> {
        val list1 = mutableListOf<Brand>()
        val list2 = mutableListOf<Brand>()

        brandList.sortedBy {
            it.filters?.brandname
        }.forEach {
            // Names starting with a digit go after all others, keeping the sorted order within
            // each group.
            if (it.name?.firstOrNull()?.isDigit() == true) {
                list1.add(it)
            } else {
                list2.add(it)
            }
        }
        list2.addAll(list1)
        return list2
    }
}
