/*
 * Keeps the last screen name passed to register in one process-wide field, which reset sets back
 * to null, and the nested enums hold the fixed names and keys that analytics use.
 */
package analytics

/**
 * The screen names that analytics events carry, and the screen last tracked (reset when a new
 * search starts).
 */
object ScreenRegistry {

    /**
     * Only register and reset can change it, and it is null before any screen is registered.
     */
    var currentScreen: String? = null
        private set

    fun register(screenName: String?) {
        currentScreen = screenName
    }

    fun reset() {
        currentScreen = null
    }

    /**
     * "Checkout Login" appears both here and in CheckoutScreen, while LoginPath uses
     * slash-separated forms.
     */
    enum class Screen(val screenName: String) {
        STARTUP_LOGIN("Startup Login"),
        ACCOUNT_LOGIN("Account Login"),
        CHECKOUT_LOGIN("Checkout Login"),
        CHECKOUT_DETAILS("Checkout Details"),
        JDX_LOGIN("JDX Login"),
        JDX_REGISTER("JDX Register")
    }

    enum class CheckoutScreen(val screenName: String) {
        CHECKOUT_LOGIN("Checkout Login")
    }

    enum class LoginPath(val screenName: String) {
        ACCOUNT_LOGIN("Account/Login"),
        CHECKOUT_LOGIN("Checkout/Login")
    }

    enum class LoginEvent {
        CHECKOUT_LOGIN
    }

    enum class Event {
        ACCOUNT_ADD_ADDRESS
    }
}
