/*
 * Supplies the device user id and remembers the last try-on store.
 */
package com.vallario.data.repositories.tryonrequest

interface TryOnRequestDataStore {
    fun getUserId(): String

    fun saveStoreId(storeId: String)

    fun getStoreId(): String?
}
