/*
 * Fetches one page of the social wall story configured for the store, turning limit and offset
 * into the service's max and from query values.
 */
package com.vallario.data.repositories.socialwall

import com.vallario.data.api.services.SocialWallService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.remoteCall
import com.vallario.domain.common.Result
import com.vallario.domain.entities.socialwall.SocialWall
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A page of the store's social wall story: limit posts from offset on.
 */
class SocialWallDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val service: SocialWallService,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher
) : SocialWallDataSource {

    override suspend fun getSocialPosts(limit: Int, offset: Int): Result<SocialWall> {
        // Without a configured story id, no request is made and an UnKnownException error comes
        // back.
        val storyId = fasciaConfigRepository.socialWallStoryId ?: return Result.Error(UnKnownException())
        return remoteCall(networkStatus, dispatcher) {
            // With offset 40 and limit 20, the query sends from=40 and max=20, both as strings.
            service.getSocialWall(storyId, mapOf(FROM to offset.toString(), MAX to limit.toString()))
        }
    }

    companion object {
        private const val FROM = "from"
        private const val MAX = "max"
    }
}
