package com.vallario.data.repositories.moremenu

/**
 * The More menu's store; nothing reads or writes it yet.
 */
interface MoreMenuDataStore
