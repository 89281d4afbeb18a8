package analytics

/** Wishlist analytics; recorded through AnalyticsTracker. */
object WishlistAnalytics {
    fun trackWishlistCreated() = AnalyticsTracker.getInstance().record("wishlist_created")
}
