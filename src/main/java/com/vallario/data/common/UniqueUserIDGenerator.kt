package com.vallario.data.common

interface UniqueUserIDGenerator {
    /** The same id on every call for this install. */
    fun getUniqueUserID(): String
}
