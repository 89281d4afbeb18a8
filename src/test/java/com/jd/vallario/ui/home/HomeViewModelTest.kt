/*
 * Checks that the home view model, wired as the app wires it, loads tabs from the shop API. A
 * Retrofit client on ShopApi's base URL with Gson conversion creates both content services. Each
 * service is wrapped in its remote data source, and the repository over them feeds HomeViewModel.
 * homeContent is filled asynchronously, so the test polls it while draining the main looper, then
 * reads the first page's tabs.
 */
package com.jd.vallario.ui.home

import android.app.Application
import android.os.Looper
import app.config2.FasciaConfig
import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService
import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService
import com.size.testing.ShopApi
import home.AmazonHomeContentRemoteDataSource
import home.HomeContentRemoteDataSource
import home.HomeContentRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The home tab's content: its tabs of modules from the content editor. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class HomeViewModelTest {

    @Test
    fun theHomeTabsAreLoaded() {
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null)
        val retrofit = Retrofit.Builder().baseUrl(ShopApi.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
        val viewModel = HomeViewModel(
            HomeContentRepository(
                HomeContentRemoteDataSource(retrofit.create(HomeContentService::class.java)),
                AmazonHomeContentRemoteDataSource(retrofit.create(AmazonHomeContentService::class.java))
            )
        )

        viewModel.fetchHomeContent("home", "live", "gb")
        // This runs up to 50 rounds of 100 ms, about five seconds. Idling the main looper each
        // round delivers posted updates, and the loop stops at the first non-null value.
        for (i in 0 until 50) {
            if (viewModel.homeContent.value != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // If the loop ran out, the !! here throws before any assertion runs.
        val tabs = viewModel.homeContent.value!!.foundPage.content!![0].content!!.tabs
        assertTrue(tabs.isNotEmpty())
        assertEquals(android.view.View.GONE, viewModel.loadingVisibility.get())
    }
}
