package com.vallario.data.repositories.stores

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallario.data.common.DistanceCalculator
import com.vallario.domain.entities.store.StoreDetails
import com.vallario.domain.entities.store.Stores
import com.vallario.domain.entities.store.UserLocation
import java.util.Collections
import java.util.Locale

class StoresDataStoreDefault(private val context: Context, private val distanceCalculator: DistanceCalculator): StoresDataStore {


    private var allStoreList: Stores? = null

    /**
     *
     * SharedPreference key
     */
    private val PREF_KEY_FAV_STORES = "com.jd.vallario.PREF_KEY_FAV_STORES"


    /**
     *
     * SharePreference name
     */
    private val SESSION_PREFS = "com.jd.vallario.STORES_PREFERNCE"

    companion object {
        private val DEFAULT_DISTANCE = -1F
    }

    /**
     * Data objects helper method
     *
     * @calculate the distance from the user location to each store
     *
     */
    private fun calculateDistances(userLocation: UserLocation?, storeDetailsList: List<StoreDetails?>): List<StoreDetails> {
        for (storeDetails in storeDetailsList) {
            var distanceInMiles = DEFAULT_DISTANCE
            if (storeDetails?.latitude != null && storeDetails.longitude != null) {
                val storeLatitude = storeDetails.latitude!!
                val storeLongitude = storeDetails.longitude!!
                val destinationLatLng = UserLocation(storeLatitude, storeLongitude, null)
                distanceInMiles = distanceBetweenInMeters(userLocation, destinationLatLng)
            }
            // Stores without coordinates keep -1, which the nearest sort places after every real distance. With
            // no user location, stores with coordinates get 0.
            storeDetails?.distance = distanceInMiles
        }
        // The same list is returned with distances written onto its elements, so the cached store
        // objects are updated too.
        return storeDetailsList as List<StoreDetails>
    }

    /**
     * Data objects helper method
     *
     * @calculate the store is fav
     *
     */
    private fun isFavourite(storeId: String): Boolean {
        // Favourites are matched by ID, not storeID.
        return if (getFavouriteStores().isNotEmpty()) {
            getFavouriteStores().filter { it.ID == storeId }.isNotEmpty()
        } else {
            false
        }
    }

    /**
     * Data objects helper method
     *
     * @store the favourites store using shared preferences
     *
     */
    override fun addStoreToFavs(store: StoreDetails) {
        // A store whose ID is already saved is not added again.
        val favStoreList = getFavouriteStores() as MutableList<StoreDetails?>
        if (favStoreList.any { it?.ID == store.ID }) return
        favStoreList.add(store)
        val gson = Gson()
        val jsonFavouriteStoreList = gson.toJson(favStoreList)
        val sharedPreferences = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(PREF_KEY_FAV_STORES, jsonFavouriteStoreList)
        editor.apply()
    }

    /**
     * Data objects helper method
     *
     * @store calculate the distance information based on store object
     * @set the store is fav store
     *
     */
    override fun calculateDistanceAndSetAsFav(
        storeDetails: StoreDetails,
        userLocation: UserLocation?
    ): StoreDetails {
        storeDetails.ID?.let {
            storeDetails.favourite = isFavourite(it)
        }
        if (userLocation != null) {
            storeDetails.distance = getDistanceToStore(userLocation, storeDetails)
        }
        return storeDetails
    }

    /**
     * Data objects helper method
     *
     * @return the distance to the store, or the default distance when the store has no coordinates
     *
     */
    override fun getDistanceToStore(userLocation: UserLocation?, storeDetails: StoreDetails): Float? {
        var distanceInMiles = DEFAULT_DISTANCE
        if (storeDetails.latitude != null && storeDetails.longitude != null) {
            val storeLatitude = storeDetails.latitude!!
            val storeLongitude = storeDetails.longitude!!
            val destinationLatLng = UserLocation(storeLatitude, storeLongitude, null)
            distanceInMiles = distanceBetweenInMeters(userLocation, destinationLatLng)
        }

        return distanceInMiles
    }

    /**
     * Data objects helper method
     *
     * @return the list of favourites store using shared preferences
     *
     */
    override fun getFavouriteStores(): List<StoreDetails> {
        val sharedPreferences = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE)
        val gson = Gson()
        val type = object: TypeToken<List<StoreDetails>>() {}.type
        val json = sharedPreferences.getString(PREF_KEY_FAV_STORES, null)
        // Gson returns null when nothing has been saved yet, so the result is then an empty list.
        return gson.fromJson<List<StoreDetails>>(json, type) ?: ArrayList()
    }

    /**
     * Data objects helper method
     *
     * @return the store details from the cached store list
     *
     */
    override fun getStoreDetails(storeID: String): StoreDetails? {
        return getAllStoresList().stores.firstOrNull { it.storeID == storeID }
    }

    /**
     * Data objects helper method
     *
     * @store the favourites store using shared preferences
     *
     */
    override fun removeStoreFromFavs(store: StoreDetails) {
        val favStoreList = getFavouriteStores()
        // Removes every saved entry with this ID, including duplicates.
        val favList = favStoreList.filter { it.ID != store.ID}
        val gson = Gson()
        val jsonFavouriteStoreList = gson.toJson(favList)
        val sharedPreferences = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(PREF_KEY_FAV_STORES, jsonFavouriteStoreList)
        editor.apply()
    }


    /**
     * Data objects helper method
     *
     * Reset all data from shared preference
     */
    override fun resetAllStores() {
        val sharedPreferences = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Clears the whole preference file, which holds only favourites here. The in-memory store
        // list is left as it is.
        editor.clear()
        editor.apply()
    }


    /**
     * Store search locally
     */

    override fun searchLocally(searchQuery: String): Stores {
        val storeList = getAllStoresList()

        val filteredStores = storeList.stores.filter {
            // Case-insensitive substring match using the default locale. Stores with a null name
            // never match, and an empty query matches every named store.
            it.name?.lowercase(Locale.getDefault())?.contains(searchQuery.lowercase(Locale.getDefault())) ?: false
        }
        // Start and count are copied from the full list, not from the filtered result.
        return Stores(storeList.start, storeList.count, filteredStores)
    }

    /**
     * distanceBetweenInMeters utility function
     *
     * @return Float value of distance between to location
     *
     */
    private fun distanceBetweenInMeters(userLocation: UserLocation?, destinationLatLng: UserLocation?): Float {
        if (userLocation == null || destinationLatLng == null) {
            // Callers get 0 when either end is unknown, unlike the -1 used for stores without
            // coordinates.
            return 0F
        }

        return distanceCalculator.getDistance(userLocation, destinationLatLng)
    }

    /**
     * Set All stores list to local memory
     *
     */
    private fun setAllStoreList(allStoreList: Stores) {
        this.allStoreList = allStoreList
    }

    /**
     * Sort the store list by A to Z order
     *
     */
    private fun sortStoreByName(stores: List<StoreDetails>): List<StoreDetails> {
        // Sorts the cached list in place, so it changes the order later callers see. Every store
        // needs a non-null name or this throws.
        Collections.sort(stores) { lhs, rhs -> lhs.name!!.compareTo(rhs.name!!, true)}
        return stores
    }

    /**
     * Sort the store in nearest order
     *
     */
    private fun sortStoresByDistance(stores: List<StoreDetails>): List<StoreDetails> {
        // Also sorts in place. Ascending order, with -1 entries placed last.
        Collections.sort(stores) { lhs, rhs ->
            val lhsUnknown = lhs.distance < 0
            val rhsUnknown = rhs.distance < 0
            if (lhsUnknown != rhsUnknown) lhsUnknown.compareTo(rhsUnknown) else lhs.distance.compareTo(rhs.distance)
        }
        return stores
    }

// Store data in local memory when server retrieved all store list from the store
    override fun cacheStoreListData(storesList: Stores) {
        setAllStoreList(storesList)
    }

// return all store list
    override fun getAllStoresList(): Stores {
        // Before cacheStoreListData has stored a list, the list is empty.
        return allStoreList ?: Stores(0, 0, emptyList())
    }

// Sort store contains AtoZ order
    override fun getAtoZStoresList(): List<StoreDetails> {
        return sortStoreByName(getAllStoresList().stores)
    }

// Sort the store contains nearest order by user location
    override fun getSearchNearestList(currentUserLocation: UserLocation?): List<StoreDetails> {
        val storeList = getAllStoresList().stores
        val calculatedList = calculateDistances(currentUserLocation, storeList)
        return sortStoresByDistance(calculatedList)
    }
}
