/*
 * Fetches the primary home content for a store, retailer, locale and platform, and turns the HTTP
 * result into a Resource.
 */
package home

import app.faq.callback.Resource
import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.vallario.domain.entities.home.HomeContent as HomeContent2

class HomeContentRemoteDataSource(private val service: HomeContentService) {

    suspend fun getHomeContents(
        storeKey: String,
        retailerId: String,
        locale: String,
        platform: String
    ): Resource<HomeContent2> {
        // The call is moved onto the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val response = service.getHomeContent(storeKey, retailerId, locale, platform)
            // On failure the HTTP status is dropped and the error is built from the constant 2.
            if (response.isSuccessful) Resource.success(response.body()) else Resource.error(2)
        }
    }


}
