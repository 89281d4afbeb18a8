/*
 * Declares two suspending stock searches for a product within an int radius. One searches by town
 * or post code text; the other by latitude and longitude, passed as Strings.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.stockchecker.LocalStockData;

import kotlin.coroutines.Continuation;

public interface StockCheckerRepository {
    Object getLocalStoresByTownOrPostCode(String townOrPostCode, String productId, int radius, Continuation<? super Result<LocalStockData>> continuation);

    Object getLocalStoresByLocation(String lat, String lng, String productId, int radius, Continuation<? super Result<LocalStockData>> continuation);
}
