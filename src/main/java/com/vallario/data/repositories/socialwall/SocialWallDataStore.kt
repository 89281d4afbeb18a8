/*
 * Merges fetched social wall pages into one wall until reset.
 */
package com.vallario.data.repositories.socialwall

import com.vallario.domain.entities.socialwall.SocialWall

interface SocialWallDataStore {
    fun addPage(page: SocialWall)

    fun getSocialWall(): SocialWall?

    fun reset()
}
