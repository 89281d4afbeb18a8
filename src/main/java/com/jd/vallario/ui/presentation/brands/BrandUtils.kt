/*
 * Maps a failure from loading brands to the string resource shown to the user. Any throwable not
 * listed falls back to the same message as FailedToFetchBrands.
 */
package com.jd.vallario.ui.presentation.brands

import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.brands.FailedToFetchBrands
import com.vallario.domain.exception.brands.NoBrandsFoundException
import com.size.R

class BrandUtils {

    /**
     * The branches are tested in order, and the first type match decides the message.
     */
    fun getErrorMessageResId(throwable: Throwable): Int {
        return when (throwable) {
            is NoBrandsFoundException -> R.string.brand_list_empty
            is FailedToFetchBrands -> R.string.unable_to_retrieve_brand_list
            is NoNetworkException -> R.string.check_internet
            is UnKnownException -> R.string.brand_unknown_error
            else -> R.string.unable_to_retrieve_brand_list
        }
    }
}
