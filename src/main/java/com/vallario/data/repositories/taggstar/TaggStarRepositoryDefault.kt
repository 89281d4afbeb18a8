/*
 * Exposes the TaggStar tracking calls to the domain layer by forwarding each one, with its key and
 * payload, to the data source and returning its Result unchanged.
 */
package com.vallario.data.repositories.taggstar

import com.vallario.domain.common.Result
import com.vallario.domain.entities.taggstar.BasketVisit
import com.vallario.domain.entities.taggstar.CategoryVisit
import com.vallario.domain.entities.taggstar.OrderConversion
import com.vallario.domain.entities.taggstar.ProductVisit
import com.vallario.domain.entities.taggstar.TaggStarResponse
import com.vallario.domain.repositories.TaggStarRepository

internal class TaggStarRepositoryDefault(private val taggStarDataSource: TaggStarDataSource) :
    TaggStarRepository {

    /**
     * This layer does no offline or error handling; the data source already turns failures into
     * Result.Error.
     */
    override suspend fun createBasketVisit(key: String, visit: BasketVisit) =
        taggStarDataSource.createBasketVisit(key, visit)

    override suspend fun createCategoryVisit(key: String, visit: CategoryVisit) =
        taggStarDataSource.createCategoryVisit(key, visit)

    /**
     * Order conversion errors come back from the data source as FailedToCreateOrderVisit, and
     * nothing remaps them here.
     */
    override suspend fun createOrderConversion(key: String, conversion: OrderConversion) =
        taggStarDataSource.createOrderConversion(key, conversion)

    override suspend fun createProductVisit(key: String, visit: ProductVisit) =
        taggStarDataSource.createProductVisit(key, visit)
}
