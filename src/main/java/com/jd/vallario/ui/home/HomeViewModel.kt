/*
 * Loads the home screen content and a set of snippets, and exposes the results to the UI.
 * fetchHomeContent collects a repository flow and turns each emission into LiveData updates,
 * toggling a bound loading flag around the request. loadSnippets builds a navigation repository
 * from the current store config and registers every returned snippet in the shared ItemRegistry.
 */
package com.jd.vallario.ui.home

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.commerce.ConnectivityChecker
import app.config.Identifiable
import app.config.Snippet
import app.config2.FasciaConfig
import com.vallario.domain.entities.home.HomeContent as HomeContent2
import app.faq.callback.CallbackResult
import app.faq.callback.ResultCallback
import app.navigation2.NavRemoteSource
import app.navigation2.NavRepository
import app.util.ItemRegistry
import home.HomeContentRepository
import kotlinx.coroutines.launch

class HomeViewModel constructor(private val homeContentRepository: HomeContentRepository) :
    ViewModel() {

    /**
     * Set only from a successful emission that carries non-null data; postValue lets the flow
     * deliver it from any thread.
     */
    val homeContent = MutableLiveData<HomeContent2>()
    val errorCode = MutableLiveData<Int>()
    /**
     * Starts GONE, becomes VISIBLE when a fetch begins, and returns to GONE after each emission,
     * success or not.
     */
    val loadingVisibility: ObservableField<Int> = ObservableField(View.GONE)

    private fun dispatchSnippets(snippets: List<Identifiable>) {
        snippets.forEach {
            ItemRegistry.getInstance().register(it)
        }
    }

    fun fetchHomeContent(target: String, environment: String, country: String) {
        loadingVisibility.set(View.VISIBLE)
        viewModelScope.launch {
            homeContentRepository.getHomeContents(
                FasciaConfig.getInstance().appNameForContentEditor,
                target,
                country,
                environment
            ).collect {
                // On success with null data, nothing is posted but loading is still hidden; the
                // same holds for an error with a null code.
                if (it.status == CallbackResult.Status.SUCCESS) {
                    it.data?.let { homeContent.postValue(it) }
                    loadingVisibility.set(View.GONE)
                } else {
                    it.code?.let { errorCode.postValue(it) }
                    loadingVisibility.set(View.GONE)
                }
            }
        }
    }

    fun loadSnippets(networkStatus: ConnectivityChecker) {
        // The repository is looked up from the current store on every call, so a store change is
        // picked up by the next call.
        val remoteRepository = NavRepository.getInstance(
            NavRemoteSource.getInstance(
                FasciaConfig.getInstance().getStore()
            )
        )
        remoteRepository.getSnippet(networkStatus, object : ResultCallback<Snippet> {
            override fun onSuccess(response: Snippet) {
                dispatchSnippets(response.snippets)
            }

            override fun onError(errorCode: Int) {
            }
        })
    }

}
