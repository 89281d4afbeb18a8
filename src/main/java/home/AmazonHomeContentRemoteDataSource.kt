/*
 * Fetches fallback home content for a store, retailer, locale, platform and page name through the
 * injected service, and wraps the HTTP outcome in a Resource.
 */
package home

import app.faq.callback.Resource
import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.vallario.domain.entities.home.AmazonHomeContent as AmazonHomeContent2

class AmazonHomeContentRemoteDataSource(private val service: AmazonHomeContentService) {

    suspend fun getAmazonHomeContent(
        storeKey: String,
        retailerId: String,
        locale: String,
        platform: String,
        pageName: String
    ): Resource<AmazonHomeContent2> {
        // The request runs on the IO dispatcher, so the calling coroutine's thread is not blocked.
        return withContext(Dispatchers.IO) {
            val response = service.getFallBackHomeContent(storeKey, retailerId, locale, platform, pageName)
            // Any non-success status becomes an error built from the constant 2, not from the
            // response's own status.
            if (response.isSuccessful) Resource.success(response.body()) else Resource.error(2)
        }
    }


}
