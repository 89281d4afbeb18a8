package app.http

import okhttp3.OkHttpClient

/**
 * Holds a single, lazily created HTTP client.
 */
object ClientHolder {
  private object ClientFactory : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
      return OkHttpClient.Builder().build()
    }
  }

  /**
   * Default lazy mode is synchronized, so concurrent first calls still create only one client.
   */
  private val clientLazy: Lazy<OkHttpClient> = lazy(ClientFactory)

  private fun resolveClient(): OkHttpClient {
    return clientLazy.value
  }

  fun newClientBuilder(): OkHttpClient.Builder {
    return resolveClient().newBuilder()
  }

  // Returns the shared client, creating it on first use.
  fun getClient(): OkHttpClient {
    return resolveClient()
  }
}
