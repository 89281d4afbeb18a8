/*
 * Implements MoreMenuRepository around a MoreMenuDataStore and declares no members itself.
 */
package com.vallario.data.repositories.moremenu

import com.vallario.domain.repositories.MoreMenuRepository

class MoreMenuRepositoryDefault(private val moreMenuDataStore: MoreMenuDataStore) : MoreMenuRepository
