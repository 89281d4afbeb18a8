package com.vallario.domain.repositories

/** The More menu's store; nothing in the app calls it yet. */
interface MoreMenuRepository
