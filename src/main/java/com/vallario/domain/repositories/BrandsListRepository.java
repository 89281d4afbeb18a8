/*
 * Declares one suspending fetch of the brand list, delivered as a Result wrapping a list of Brand.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.brands.Brand;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BrandsListRepository {
    Object getBrandList(Continuation<? super Result<? extends List<Brand>>> continuation);
}
