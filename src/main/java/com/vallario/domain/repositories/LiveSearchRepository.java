/*
 * Declares search support: a suspending live search for a query string and a suspending trending
 * list, each yielding a Result. It also offers non-suspending access to the recent search keywords
 * and a call that clears them.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.livesearch.Keyword;
import com.vallario.domain.entities.livesearch.LiveSearchResult;
import com.vallario.domain.entities.livesearch.TrendingItem;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface LiveSearchRepository {
    void clearRecentSearches();

    Object getLiveSearch(String query, Continuation<? super Result<LiveSearchResult>> continuation);

    List<Keyword> getRecentSearchKeyWordList();

    Object getTrendingList(Continuation<? super Result<? extends List<TrendingItem>>> continuation);
}
