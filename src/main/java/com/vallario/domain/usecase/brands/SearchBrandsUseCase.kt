/*
 * Suspending invoke taking a query string and returning a Result of brands.
 */
package com.vallario.domain.usecase.brands

import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand

interface SearchBrandsUseCase {
    suspend operator fun invoke(query: String): Result<List<Brand>>
}
