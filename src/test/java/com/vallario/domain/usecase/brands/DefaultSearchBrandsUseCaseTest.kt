/*
 * Checks DefaultSearchBrandsUseCase against a repository stub holding Kestrel and a brand with an
 * empty name, so the empty name must not break the search.
 */
package com.vallario.domain.usecase.brands

import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.repositories.BrandsListRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The brands list's search: the sorted brands whose name holds what is typed. */
class DefaultSearchBrandsUseCaseTest {

    @Test
    fun aBrandWithAnEmptyNameStillLetsTheListBeSearched() = runBlocking {
        val repository = object : BrandsListRepository {
            override suspend fun getBrandList(): Result<List<Brand>> =
                Result.Success(listOf(Brand("Kestrel", Brand.Filters("Kestrel")), Brand("", Brand.Filters(""))))
        }
        // An empty query is contained in every name, so both brands match, and the empty name
        // sorts ahead of Kestrel.
        val found = (DefaultSearchBrandsUseCase(repository)("") as Result.Success).data
        assertEquals(listOf("", "Kestrel"), found.map { it.name })
    }
}
