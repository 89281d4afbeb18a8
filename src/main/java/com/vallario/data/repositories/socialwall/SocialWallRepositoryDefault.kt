package com.vallario.data.repositories.socialwall

import com.vallario.domain.common.Result
import com.vallario.domain.entities.socialwall.Chapter
import com.vallario.domain.entities.socialwall.SocialWall
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.repositories.SocialWallRepository

/**
 * Each call for posts reads the next page after the posts already read, and hands back the wall so
 * far; a post is read from there by its position.
 */
class SocialWallRepositoryDefault(
    private val socialWallDataStore: SocialWallDataStore,
    private val socialWallDataSource: SocialWallDataSource
) : SocialWallRepository {

    override suspend fun getSocialPost(postId: Int): Result<Chapter> =
        socialWallDataStore.getSocialWall()?.chapters?.getOrNull(postId)?.let { Result.Success(it) }
            ?: Result.Error(UnKnownException())

    override suspend fun getSocialPosts(): Result<SocialWall> {
        val offset = socialWallDataStore.getSocialWall()?.chapters?.size ?: 0
        return when (val page = socialWallDataSource.getSocialPosts(PAGE_SIZE, offset)) {
            is Result.Success -> {
                socialWallDataStore.addPage(page.data)
                Result.Success(socialWallDataStore.getSocialWall()!!)
            }
            is Result.Error -> page
        }
    }

    override suspend fun reset() {
        socialWallDataStore.reset()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
