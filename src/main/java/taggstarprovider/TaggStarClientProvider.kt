package taggstarprovider

import com.privirio.meshcommercesdk.retrofit.service.taggstar.TaggStarService
import network.ServiceFactory

/**
 * The social proof service of the legacy clients, on the shop API's host.
 */
object TaggStarClientProvider {
    fun get(): TaggStarService = ServiceFactory.create(TaggStarService::class.java)
}
