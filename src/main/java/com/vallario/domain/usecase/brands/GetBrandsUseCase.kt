/*
 * Callable from a coroutine; delivers one Result holding a list of brands.
 */
package com.vallario.domain.usecase.brands

import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand

interface GetBrandsUseCase {
    suspend operator fun invoke(): Result<List<Brand>>
}
