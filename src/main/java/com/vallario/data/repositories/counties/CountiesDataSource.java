/*
 * Declares a single suspend-style fetch that returns the list of address counties wrapped in
 * Result.
 */
package com.vallario.data.repositories.counties;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.counties.County;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CountiesDataSource {
    Object getAddressCounties(Continuation<? super Result<? extends List<County>>> continuation);
}
