package com.vallario.data.repositories.socialwall

import com.vallario.domain.entities.socialwall.SocialWall

/**
 * The pages of the social wall read so far, as one wall, in memory until reset.
 */
class SocialWallDataStoreDefault : SocialWallDataStore {

    private var socialWall: SocialWall? = null

    override fun addPage(page: SocialWall) {
        val wall = socialWall
        socialWall = if (wall == null) page else wall.copy(chapters = wall.chapters.orEmpty() + page.chapters.orEmpty())
    }

    override fun getSocialWall(): SocialWall? = socialWall

    override fun reset() {
        socialWall = null
    }
}
