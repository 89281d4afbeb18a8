package com.vallario.domain.usecase.brands

import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.repositories.BrandsListRepository

import java.util.Locale

/**
 * Default implementation of the `SearchBrandsUseCase` use case responsible for searching brands based on a query.
 *
 * This class interacts with the `BrandsListRepository` to fetch the list of available brands, filters the list
 * based on the search query, and returns the filtered list in a sorted order.
 *
 * @property repository The repository responsible for fetching the list of brands.
 */
class DefaultSearchBrandsUseCase(
    private val repository: BrandsListRepository,
) : SearchBrandsUseCase {

    /**
     * Invokes the use case to search for brands based on a query string.
     *
     * @param query The search query used to filter the list of brands. If the query is empty, all brands that have a name are returned.
     * @return A `Result<List<Brand>>` containing the filtered list of brands if the operation is successful,
     * or an error if the operation fails.
     */
    override suspend fun invoke(query: String): Result<List<Brand>> {
        return when (val result = repository.getBrandList()) {
            is Result.Success -> {
                val sortedList = BrandUtils().getSortedBrandList(result.data)

                // An empty list with an empty query is returned as is. Otherwise filtering runs;
                // an empty query still keeps every brand with a non-null name, because any string
                // contains the empty string.
                if (sortedList.isEmpty() && query.isEmpty()) {
                    Result.Success(sortedList)
                } else {
                    // The match is a case-insensitive substring test, so "ik" matches "Nike".
                    // Brands with a null name never match.
                    val filteredList = sortedList.filter {
                        it.name?.lowercase(Locale.ROOT)?.contains(
                            query.lowercase(),
                        ) == true
                    }
                    Result.Success(filteredList)
                }
            }

            else -> result
        }
    }
}
