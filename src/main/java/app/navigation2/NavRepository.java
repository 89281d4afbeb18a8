/*
 * Serves navigation config, the page list, the snippet, banner groups and info pages from
 * in-memory fields, asking NavRemoteSource only on a cache miss while the ConnectivityChecker
 * reports online. A miss while offline returns error code 1 at once. Remote errors pass their code
 * through unchanged and leave the cache untouched. A successful fetch is stored before the
 * caller's callback runs, so the next request for the same data is answered synchronously. Some
 * fetches are guarded by loading flags, and a guarded call made while a request is in flight gets
 * no callback at all; clear empties every cache and drops the singleton.
 */
package app.navigation2;

import app.faq.callback.ResultCallback;
import app.config.PageContent;
import app.config.BannerSetGroup;
import app.config.AppConfig;
import app.config.PageRef;
import app.config.PageList;
import app.config.Snippet;

import java.util.HashMap;
import java.util.Iterator;

import app.commerce.ConnectivityChecker;

/**
 * Caches navigation content in memory and falls back to {@link NavRemoteSource} when online.
 */
public class NavRepository {
    private static NavRepository instance;
    /**
     * Kept until clear with no expiry, so once set the same config is returned for the life of the
     * instance.
     */
    private AppConfig navigation;
    /**
     * Read by findValueForKey as well as getPage; null until the first successful getPage.
     */
    private PageList pageResponse;
    private Snippet snippet;
    /**
     * pageLoading and snippetLoading each guard one request; navPageLoading is shared by
     * getNavPage and getPageForNavSlug, so a request through either blocks both for every slug.
     */
    private boolean pageLoading;
    private boolean snippetLoading;
    private boolean navPageLoading;
    /**
     * Keyed by slug and filled by both getNavPage and getPageForNavSlug, so a group fetched by one
     * is returned by the other for the same slug.
     */
    private HashMap<String, BannerSetGroup> navPageCache = new HashMap<>();
    /**
     * Shared by getInfoPage and getInfoPageBySlug in the same way, keyed by slug.
     */
    private HashMap<String, PageContent> infoPageCache = new HashMap<>();
    private NavRemoteSource apiClient;

    private NavRepository(NavRemoteSource apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * apiClient is used only when the first instance is built; later arguments are not read.
     */
    public static NavRepository getInstance(NavRemoteSource apiClient) {
        if (instance == null) {
            instance = new NavRepository(apiClient);
        }
        return instance;
    }

    public void getInfoPage(ConnectivityChecker networkStatus, String slug, ResultCallback<PageContent> callback) {
        // containsKey rather than a null check decides a hit here, so a null body stored after a
        // successful fetch counts as a hit on every later call.
        if (infoPageCache.containsKey(slug)) {
            callback.onSuccess(infoPageCache.get(slug));
        } else if (networkStatus.isOnline()) {
            apiClient.getInfoPage(networkStatus, slug, new ResultCallback<PageContent>() {
                @Override
                public void onSuccess(PageContent infoPage) {
                    // Storing before notifying means a request made from inside the callback
                    // already hits the cache.
                    NavRepository.this.infoPageCache.put(slug, infoPage);
                    callback.onSuccess(infoPage);
                }

                @Override
                public void onError(int errorCode) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    public void getInfoPageBySlug(ConnectivityChecker networkStatus, String slug, ResultCallback<PageContent> callback) {
        if (infoPageCache.containsKey(slug)) {
            callback.onSuccess(infoPageCache.get(slug));
        } else if (networkStatus.isOnline()) {
            apiClient.getInfoPageBySlug(networkStatus, slug, new ResultCallback<PageContent>() {
                @Override
                public void onSuccess(PageContent infoPage) {
                    NavRepository.this.infoPageCache.put(slug, infoPage);
                    callback.onSuccess(infoPage);
                }

                @Override
                public void onError(int errorCode) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    /**
     * Returns the id of the first cached page whose page type is the key (LOYALTY, RETURNS ...), the page
     * that getInfoPage fetches, or null.
     */
    public String findValueForKey(String key) {
        // Returns null until getPage has loaded the list and never starts a load itself. Example:
        // pages [(type null, id a), (type RETURNS, id b)] with key RETURNS skip the first entry
        // and return b.
        PageList page = pageResponse;
        if (page != null && page.getPages() != null) {
            Iterator<PageRef> iterator = pageResponse.getPages().iterator();
            PageRef entry;
            // Entries with a null type are skipped, and a null key argument matches nothing because
            // equals(null) is false.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                entry = iterator.next();
            } while (entry.getPageType() == null || !entry.getPageType().equals(key));
            return entry.getID();
        }
        return null;
    }

    /**
     * There is no in-flight guard, so concurrent misses each start a request, and the last one to
     * succeed overwrites navigation.
     */
    public void getNav(ConnectivityChecker networkStatus, ResultCallback<AppConfig> callback) {
        AppConfig cached = this.navigation;
        if (cached != null) {
            callback.onSuccess(cached);
        } else if (networkStatus.isOnline()) {
            apiClient.getNav(networkStatus, new ResultCallback<AppConfig>() {
                @Override
                public void onSuccess(AppConfig result) {
                    NavRepository.this.navigation = result;
                    callback.onSuccess(NavRepository.this.navigation);
                }

                @Override
                public void onError(int errorCode) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    public void getNavPage(ConnectivityChecker networkStatus, String slug, ResultCallback<BannerSetGroup> callback) {
        // A null check decides a hit here, so a null body is stored but fetched again on the next
        // call.
        if (navPageCache.get(slug) != null) {
            callback.onSuccess(navPageCache.get(slug));
        } else if (networkStatus.isOnline()) {
            // Only one nav page request at a time
            if (!navPageLoading) {
                // The flag is reset on both success and error, so a failed request does not block
                // later ones; a call made while it is set returns without invoking its callback.
                navPageLoading = true;
                apiClient.getNavPage(networkStatus, slug, new ResultCallback<BannerSetGroup>() {
                    @Override
                    public void onSuccess(BannerSetGroup navPage) {
                        NavRepository.this.navPageLoading = false;
                        NavRepository.this.navPageCache.put(slug, navPage);
                        callback.onSuccess(navPage);
                    }

                    @Override
                    public void onError(int errorCode) {
                        NavRepository.this.navPageLoading = false;
                        callback.onError(errorCode);
                    }
                });
            }
        } else {
            callback.onError(1);
        }
    }

    public void getPageForNavSlug(ConnectivityChecker networkStatus, String slug, ResultCallback<BannerSetGroup> callback) {
        // Same rules as getNavPage, sharing its cache and its in-flight flag.
        if (navPageCache.get(slug) != null) {
            callback.onSuccess(navPageCache.get(slug));
        } else if (networkStatus.isOnline()) {
            if (!navPageLoading) {
                navPageLoading = true;
                apiClient.getPageForNavSlug(networkStatus, slug, new ResultCallback<BannerSetGroup>() {
                    @Override
                    public void onSuccess(BannerSetGroup navPage) {
                        NavRepository.this.navPageLoading = false;
                        NavRepository.this.navPageCache.put(slug, navPage);
                        callback.onSuccess(navPage);
                    }

                    @Override
                    public void onError(int errorCode) {
                        NavRepository.this.navPageLoading = false;
                        callback.onError(errorCode);
                    }
                });
            }
        } else {
            callback.onError(1);
        }
    }

    public void getPage(ConnectivityChecker networkStatus, ResultCallback<PageList> callback) {
        // Example: two getPage calls before the first response both miss; the first sends the
        // request and the second returns without a callback, so only the first caller learns the
        // result.
        PageList cached = pageResponse;
        if (cached != null) {
            callback.onSuccess(cached);
        } else if (networkStatus.isOnline()) {
            if (!pageLoading) {
                pageLoading = true;
                apiClient.getPage(networkStatus, new ResultCallback<PageList>() {
                    @Override
                    public void onSuccess(PageList result) {
                        NavRepository.this.pageLoading = false;
                        NavRepository.this.pageResponse = result;
                        callback.onSuccess(NavRepository.this.pageResponse);
                    }

                    @Override
                    public void onError(int errorCode) {
                        NavRepository.this.pageLoading = false;
                        callback.onError(errorCode);
                    }
                });
            }
        } else {
            callback.onError(1);
        }
    }

    public void getSnippet(ConnectivityChecker networkStatus, ResultCallback<Snippet> callback) {
        // Same single-request rule as getPage, with its own flag.
        Snippet cached = snippet;
        if (cached != null) {
            callback.onSuccess(cached);
        } else if (networkStatus.isOnline()) {
            if (!snippetLoading) {
                snippetLoading = true;
                apiClient.getSnippet(networkStatus, new ResultCallback<Snippet>() {
                    @Override
                    public void onSuccess(Snippet result) {
                        NavRepository.this.snippetLoading = false;
                        NavRepository.this.snippet = result;
                        callback.onSuccess(NavRepository.this.snippet);
                    }

                    @Override
                    public void onError(int errorCode) {
                        NavRepository.this.snippetLoading = false;
                        callback.onError(errorCode);
                    }
                });
            }
        } else {
            callback.onError(1);
        }
    }

    /**
     * The caches on this object are emptied and the object is unlinked as the singleton, so the
     * next getInstance builds a new repository with the apiClient given then.
     */
    public void clear() {
        navigation = null;
        pageResponse = null;
        snippet = null;
        instance = null;
        navPageCache.clear();
        infoPageCache.clear();
    }
}
