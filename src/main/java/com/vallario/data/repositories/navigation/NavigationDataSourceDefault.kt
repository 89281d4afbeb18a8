/*
 * Fetches info pages, the navigation tree, navigation pages, page lists and snippets from a remote
 * service and wraps each outcome in a Result instead of throwing. Each method moves onto the
 * injected dispatcher, checks connectivity, then calls NavigationService with the store name and
 * channel name from FasciaConfigRepository plus any target or slug. A successful response with a
 * body becomes Result.Success, while an empty body, an unsuccessful response and being offline
 * each map to their own error type. Any exception thrown along the way is printed and reported as
 * UnKnownException.
 */
package com.vallario.data.repositories.navigation

import com.vallario.data.api.services.NavigationService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.navigation.FailedToFetchInfoPage
import com.vallario.domain.exception.navigation.FailedToFetchNavPage
import com.vallario.domain.exception.navigation.FailedToFetchNavigation
import com.vallario.domain.exception.navigation.FailedToFetchPages
import com.vallario.domain.exception.navigation.FailedToFetchSnippets
import com.vallario.domain.exception.navigation.InfoPageNotFound
import com.vallario.domain.exception.navigation.NavPageNotFound
import com.vallario.domain.exception.navigation.NoNavigationFound
import com.vallario.domain.exception.navigation.NoPagesFound
import com.vallario.domain.exception.navigation.NoSnippetsFound
import com.vallario.domain.navigation.InfoPage
import com.vallario.domain.navigation.Navigation
import com.vallario.domain.navigation.NavigationPage
import com.vallario.domain.navigation.Pages
import com.vallario.domain.navigation.Snippets
import com.vallario.domain.repositories.FasciaConfigRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, so callers may invoke these methods from the main
 * thread; tests can pass another dispatcher. The network status and config repository are public
 * vals, unlike the service.
 */
class NavigationDataSourceDefault(
    val networkStatus: NetworkStatus,
    val fasciaConfigRepository: FasciaConfigRepository,
    private val navigationService: NavigationService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : NavigationDataSource {
    /**
     * Traced outcomes: offline gives NoNetworkException without any request, a successful response
     * with body X gives Success(X), a successful response with a null body gives InfoPageNotFound,
     * an unsuccessful one gives FailedToFetchInfoPage, and an exception from the call gives
     * UnKnownException.
     */
    override suspend fun getInfoPage(target: String): Result<InfoPage> = withContext(dispatcher) {
        // The shown code never assigns a non-null value here (the catch sets it to null again), so
        // the fallback on the last line always yields UnKnownException.
        var exceptionResult: Result.Error? = null
        try {
            // Checking connectivity first means an offline device never reaches the service, and
            // the caller can tell offline apart from a server failure.
            if (networkStatus.isOnline()) {
                // Store name and channel name are read from the repository on every call, so a
                // change there applies to the next request.
                val response = navigationService.getInfoPage(
                    fasciaConfigRepository.storeName, target,
                    fasciaConfigRepository.channelName
                )
                // Splitting on isSuccessful lets callers tell a rejected request
                // (FailedToFetchInfoPage) from an accepted one that carried no content
                // (InfoPageNotFound).
                if (response.isSuccessful) {
                    // The return inside let leaves withContext directly, so the elvis branch runs
                    // only when body() is null.
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: return@withContext Result.Error(InfoPageNotFound())
                } else {
                    return@withContext Result.Error(FailedToFetchInfoPage())
                }
            } else {
                return@withContext Result.Error(NoNetworkException())
            }
        } catch (e: Exception) {
            // Any Exception, whether from isOnline or from the service call, is printed and
            // swallowed here; control then falls through to the final return.
            e.printStackTrace()
            exceptionResult = null
        }
        // Reached only after an exception, since every non-throwing path has already returned
        // inside the try.
        return@withContext exceptionResult ?: Result.Error(UnKnownException())
    }

    /**
     * Same flow and error mapping as getInfoPage, but looks the page up by slug through
     * getInfoPageBySlug.
     */
    override suspend fun getInfoPageForSlug(slugId: String): Result<InfoPage> =
        withContext(dispatcher) {
            var exceptionResult: Result.Error? = null
            try {
                if (networkStatus.isOnline()) {
                    val response = navigationService.getInfoPageBySlug(
                        fasciaConfigRepository.storeName, slugId,
                        fasciaConfigRepository.channelName
                    )
                    if (response.isSuccessful) {
                        response.body()?.let {
                            return@withContext Result.Success(it)
                        } ?: return@withContext Result.Error(InfoPageNotFound())
                    } else {
                        return@withContext Result.Error(FailedToFetchInfoPage())
                    }
                } else {
                    return@withContext Result.Error(NoNetworkException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                exceptionResult = null
            }
            return@withContext exceptionResult ?: Result.Error(UnKnownException())
        }


    /**
     * Takes no target; the request carries only store and channel, and an empty body maps to
     * NoNavigationFound.
     */
    override suspend fun getNav(): Result<Navigation> = withContext(dispatcher) {
        var exceptionResult: Result.Error? = null
        try {
            if (networkStatus.isOnline()) {
                val response = navigationService.getNav(
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: return@withContext Result.Error(NoNavigationFound())
                } else {
                    return@withContext Result.Error(FailedToFetchNavigation())
                }
            } else {
                return@withContext Result.Error(NoNetworkException())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            exceptionResult = null
        }
        return@withContext exceptionResult ?: Result.Error(UnKnownException())
    }

    /**
     * Looks up one navigation page by target; an empty body gives NavPageNotFound and a rejected
     * request gives FailedToFetchNavPage.
     */
    override suspend fun getNavPage(target: String): Result<NavigationPage> =
        withContext(dispatcher) {
            var exceptionResult: Result.Error? = null
            try {
                if (networkStatus.isOnline()) {
                    val response = navigationService.getNavPage(
                        fasciaConfigRepository.storeName, target,
                        fasciaConfigRepository.channelName
                    )
                    if (response.isSuccessful) {
                        response.body()?.let {
                            return@withContext Result.Success(it)
                        } ?: return@withContext Result.Error(NavPageNotFound())
                    } else {
                        return@withContext Result.Error(FailedToFetchNavPage())
                    }
                } else {
                    return@withContext Result.Error(NoNetworkException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                exceptionResult = null
            }
            return@withContext exceptionResult ?: Result.Error(UnKnownException())
        }

    /**
     * Shares NavPageNotFound and FailedToFetchNavPage with getNavPage, so the error type alone
     * does not show whether the target or the slug lookup failed.
     */
    override suspend fun getNavPageForSlug(slugId: String): Result<NavigationPage> =
        withContext(dispatcher) {
            var exceptionResult: Result.Error? = null
            try {
                if (networkStatus.isOnline()) {
                    // The slug is passed between store name and channel name, the same argument
                    // order the target-based calls use.
                    val response = navigationService.getPageForNavSlug(
                        fasciaConfigRepository.storeName, slugId,
                        fasciaConfigRepository.channelName
                    )
                    if (response.isSuccessful) {
                        response.body()?.let {
                            return@withContext Result.Success(it)
                        } ?: return@withContext Result.Error(NavPageNotFound())
                    } else {
                        return@withContext Result.Error(FailedToFetchNavPage())
                    }
                } else {
                    return@withContext Result.Error(NoNetworkException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                exceptionResult = null
            }
            return@withContext exceptionResult ?: Result.Error(UnKnownException())
        }

    /**
     * Same pattern with no target; an empty body maps to NoPagesFound and a rejected request to
     * FailedToFetchPages.
     */
    override suspend fun getPages(): Result<Pages> = withContext(dispatcher) {
        var exceptionResult: Result.Error? = null
        try {
            if (networkStatus.isOnline()) {
                val response = navigationService.getPages(
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: return@withContext Result.Error(NoPagesFound())
                } else {
                    return@withContext Result.Error(FailedToFetchPages())
                }
            } else {
                return@withContext Result.Error(NoNetworkException())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            exceptionResult = null
        }
        return@withContext exceptionResult ?: Result.Error(UnKnownException())
    }

    /**
     * Same pattern as getPages, but an empty body maps to NoSnippetsFound and a rejected request
     * to FailedToFetchSnippets.
     */
    override suspend fun getSnippets(): Result<Snippets> = withContext(dispatcher) {
        var exceptionResult: Result.Error? = null
        try {
            if (networkStatus.isOnline()) {
                val response = navigationService.getSnippets(
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: return@withContext Result.Error(NoSnippetsFound())
                } else {
                    return@withContext Result.Error(FailedToFetchSnippets())
                }
            } else {
                return@withContext Result.Error(NoNetworkException())
            }
        } catch (e: Exception) {
            // As in the other methods, the exception is printed and not rethrown, so callers only
            // ever see the UnKnownException below.
            e.printStackTrace()
            exceptionResult = null
        }
        // Because exceptionResult is still null here, this returns UnKnownException; for example,
        // an exception thrown by getSnippets surfaces only as this error.
        return@withContext exceptionResult ?: Result.Error(UnKnownException())
    }
}
