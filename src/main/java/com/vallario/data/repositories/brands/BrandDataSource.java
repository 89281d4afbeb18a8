/*
 * Declares one suspending call that fetches the brand list wrapped in a Result.
 */
package com.vallario.data.repositories.brands;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.brands.Brand;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BrandDataSource {
    Object getBrandList(Continuation<? super Result<? extends List<Brand>>> continuation);
}
