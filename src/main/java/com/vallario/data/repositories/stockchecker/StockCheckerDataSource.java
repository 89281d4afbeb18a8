/*
 * Contract for two suspend-style local stock lookups for a SKU, one by country code plus a
 * lat/long string and one by a search string. Each caps results at resultsLimit and completes with
 * Result<LocalStockData>.
 */
package com.vallario.data.repositories.stockchecker;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.stockchecker.LocalStockData;

import kotlin.coroutines.Continuation;

public interface StockCheckerDataSource {

    Object getLocalStoresByLocation(String sku, String countryCode,
                                    String latLong, int resultsLimit, Continuation<? super Result<LocalStockData>> c);

    Object getLocalStoresByTownOrPostCode(String sku, String searchString,
                                          int resultsLimit, Continuation<? super Result<LocalStockData>> c);
}
