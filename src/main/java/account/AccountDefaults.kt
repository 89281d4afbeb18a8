package account

/**
 * What the account screen's presenter takes for the account's defaults; the holders of the
 * account and More tabs hand it the one instance.
 */
object AccountDefaults
