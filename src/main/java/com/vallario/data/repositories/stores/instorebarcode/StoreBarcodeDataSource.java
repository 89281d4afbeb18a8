/*
 * Contract for a suspend-style lookup of an in-store barcode by its number, completing with
 * Result<StoreBarcode>.
 */
package com.vallario.data.repositories.stores.instorebarcode;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.store.instorebarcode.StoreBarcode;

import kotlin.coroutines.Continuation;

public interface StoreBarcodeDataSource {

    Object getBarcode(String barcodeNumber, Continuation<? super Result<StoreBarcode>> c);
}
