package text

import java.util.Locale

/**
 * The form in which names are compared: lower case, letters and digits only, so that
 * "load_payment_review" and "LoadPaymentReview" match.
 */
fun String.normalize(): String = lowercase(Locale.ROOT).filter { it.isLetterOrDigit() }
