/*
 * Callable as a function from a coroutine, returning a Flow of Result-wrapped country lists.
 */
package com.vallario.domain.usecase.billingcountries

import com.vallario.domain.common.Result
import com.vallario.domain.entities.billingcountries.CountryList
import kotlinx.coroutines.flow.Flow

interface GetBillingCountries {
    suspend operator fun invoke(): Flow<Result<CountryList>>
}
