package customer

import android.content.Context
import com.vallario.data.extras.CustomerRepository

/**
 * The customer's stored session (customer id and tokens).
 */
object CustomerPrefs {
    /**
     * Forgets the stored session, so the customer is signed out, as when the store changes.
     */
    @JvmStatic
    fun clearPrefs(context: Context) {
        CustomerRepository.reset(context)
    }
}
