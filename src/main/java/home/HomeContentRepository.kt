/*
 * Builds a one-shot Flow that tries the primary home content source and, only if that fails, the
 * fallback source. Fallback data is reshaped into the same HomeContent type, so collectors handle
 * one type either way.
 */
package home

import app.faq.callback.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.vallario.domain.entities.home.FoundPage as AmazonHomeContentItems
import com.vallario.domain.entities.home.HomeContent as HomeContent2

class HomeContentRepository(
    private val homeRemoteDataSource: HomeContentRemoteDataSource,
    private val amazonHomeContentRemoteDataSource: AmazonHomeContentRemoteDataSource
) {

    /**
     * The flow emits exactly one Resource per collection.
     */
    suspend fun getHomeContents(storeKey: String, retailerId: String, locale: String, platform: String): Flow<Resource<HomeContent2>> = flow {
        val response = homeRemoteDataSource.getHomeContents(storeKey, retailerId, locale, platform)
        if (response.status == Resource.Status.SUCCESS) {
            emit(response)
        } else {
            // Primary request failed: fall back to the Amazon-hosted content file
            val fallbackResponse =
                amazonHomeContentRemoteDataSource.getAmazonHomeContent( storeKey, retailerId, locale, platform, "$retailerId.json")
            if (fallbackResponse.status == Resource.Status.SUCCESS) {
                val amazonHomeContent = fallbackResponse.data
                val homeContents = AmazonHomeContentItems(amazonHomeContent?.content)
                // If the fallback data or its source is null, this stays null.
                val amazonHomeContentItems = amazonHomeContent?.source?.let {
                    HomeContent2(homeContents, it)
                }
                // Success is emitted even when amazonHomeContentItems is null, so collectors must
                // handle null data on SUCCESS.
                emit(Resource(Resource.Status.SUCCESS, amazonHomeContentItems, 0))
            } else {
                // Only the fallback's code is reported, and the primary request's failure code is
                // discarded.
                emit(Resource(Resource.Status.ERROR, null, fallbackResponse.code))
            }

        }
    }
}
