/*
 * Declares the suspending live search calls, both yielding a Result: results for a search term,
 * and a trending list that needs no input.
 */
package com.vallario.data.repositories.livesearch;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.livesearch.LiveSearchResult;
import com.vallario.domain.entities.livesearch.TrendingItem;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface LiveSearchRemoteDataSource {
    Object getLiveSearch(String searchTerm, Continuation<? super Result<LiveSearchResult>> continuation);
    Object getTrendingList(Continuation<? super Result<? extends List<TrendingItem>>> continuation);
}
