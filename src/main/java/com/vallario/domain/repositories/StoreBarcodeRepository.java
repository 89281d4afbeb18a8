/*
 * Declares one suspending lookup of a StoreBarcode by a code string, yielding a Result.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.store.instorebarcode.StoreBarcode;

import kotlin.coroutines.Continuation;

public interface StoreBarcodeRepository {
    Object getBarcode(String code, Continuation<? super Result<StoreBarcode>> continuation);
}
