/*
 * Holds the brand list state for the brands screen. fetchBrandsList and searchBrandsList run their
 * use cases in viewModelScope. On success they publish the list to brandsFlow, which the fragment
 * collects; on failure they post a string resource id to errorMessage. loading and empty are
 * data-binding fields. A fetch while offline only emits false on loadingEvent.
 */
package com.jd.vallario.ui.presentation.brands

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.usecase.brands.GetBrandsUseCase
import com.vallario.domain.usecase.brands.SearchBrandsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.log.Diagnostics
import app.commerce.RequestContext

class BrandsListViewModel(private val getBrandsUseCase: GetBrandsUseCase, private val searchBrandsUseCase: SearchBrandsUseCase) : ViewModel() {
    /**
     * Starts true so the bound layout shows loading before the first fetch finishes.
     */
    val loading = ObservableField<Boolean?>(true)
    val empty = ObservableField<Boolean?>(true)
    /**
     * Seeded with an empty list, so collectors get a value at once.
     */
    private val brandsFlow: MutableStateFlow<List<Brand>> = MutableStateFlow<List<Brand>>(ArrayList<Brand>())
    val errorMessage = MutableLiveData<Int>()
    val loadingEvent = MutableLiveData<Boolean>()

    // Exposed state
    val brands: StateFlow<List<Brand>>
        get() = brandsFlow

    fun fetchBrandsList(appNetworkStatus: RequestContext) {
        // When offline, no request is started and the loading flag is left as it is.
        if (appNetworkStatus.isOnline()) {
            loading.set(true)
            viewModelScope.launch {
                // Each call returns a Result, and the when handles both of its shapes.
                when (val result = getBrandsUseCase()) {
                    is Result.Success -> {
                        empty.set(result.data.isEmpty() == false)
                        brandsFlow.value = result.data
                    }

                    is Result.Error -> {
                        empty.set(false)
                        val exception: Exception = result.throwable as Exception
                        // Failed fetches are recorded in Diagnostics; failed searches are not.
                        Diagnostics.recordException(exception, true)
                        val errorMessage = BrandUtils().getErrorMessageResId(result.throwable)
                        // viewModelScope runs on the main dispatcher, so setValue is allowed here.
                        this@BrandsListViewModel.errorMessage.setValue(errorMessage)
                    }
                }
                // Reached after either branch, so loading clears on both success and error.
                loading.set(false)
            }
        } else {
            // The fragment passes this false to the activity, which then shows its retry layout.
            loadingEvent.setValue(false)
        }
    }

    /**
     * Unlike fetchBrandsList, this runs without an online check and leaves the loading flag
     * untouched.
     */
    fun searchBrandsList(searchText: String) {
        viewModelScope.launch {
            // Searches are not cancelled, so the last one to finish sets the list.
            when (val result = searchBrandsUseCase(searchText)) {
                is Result.Success -> {
                    empty.set(result.data.isEmpty() == false)
                    brandsFlow.value = result.data
                }

                is Result.Error -> {
                    // As on a failed fetch, brandsFlow keeps its previous list.
                    empty.set(false)
                    errorMessage.setValue(BrandUtils().getErrorMessageResId(result.throwable))
                }
            }
        }
    }
}
