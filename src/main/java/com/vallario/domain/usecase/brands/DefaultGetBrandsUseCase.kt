package com.vallario.domain.usecase.brands

import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.repositories.BrandsListRepository

/**
 * Default implementation of the `GetBrandsUseCase` use case responsible for fetching the list of brands.
 *
 * This class interacts with the `BrandsListRepository` to retrieve the list of brands and sorts them
 * using a utility function before returning the result.
 *
 * @property repository The repository responsible for fetching the brands data.
 */
class DefaultGetBrandsUseCase(
    private val repository: BrandsListRepository,
) : GetBrandsUseCase {

    /**
     * Invokes the use case to get a sorted list of brands.
     *
     * @return A `Result<List<Brand>>` containing the sorted list of brands if the operation is successful,
     * or an error if the operation fails.
     */
    override suspend fun invoke(): Result<List<Brand>> {
        // Every call fetches the full list again from the repository.
        return when (val result = repository.getBrandList()) {
            is Result.Success -> {
                // Only a success is sorted. Any other result is returned unchanged, so errors keep
                // their original details.
                Result.Success(BrandUtils().getSortedBrandList(result.data))
            }

            else -> result
        }
    }
}
