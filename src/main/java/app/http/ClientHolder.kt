package app.http

import mx.z_2

/**
 * Holds a single, lazily created HTTP client.
 */
object ClientHolder {
  private object ClientFactory : () -> z_2 {
    override fun invoke(): z_2 {
      return z_2.a_2().d()
    }
  }

  /**
   * Default lazy mode is synchronized, so concurrent first calls still create only one client.
   */
  private val clientLazy: Lazy<z_2> = lazy(ClientFactory)

  private fun resolveClient(): z_2 {
    return clientLazy.value
  }

  fun newClientBuilder(): z_2.a_2 {
    return resolveClient().B()
  }

  // Returns the shared client, creating it on first use.
  fun getClient(): z_2 {
    return resolveClient()
  }
}
