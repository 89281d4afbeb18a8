/*
 * Checks HomeContentRepository against the ShopApi test server, under ShopApi's own runner. The
 * repository is built from two remote data sources, the content editor service and a second home
 * content service, both created from one Retrofit with Gson. getHomeContents is collected into a
 * list, and each case expects exactly one emission.
 */
package home

import android.app.Application
import app.faq.callback.Resource
import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService
import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService
import com.size.testing.ShopApi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Home content from the content editor, with the fallback file when the editor has none. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class HomeContentRepositoryTest {
    /**
     * Both services share this Retrofit, so both send their requests to the address ShopApi gives.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(ShopApi.baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    private val repository = HomeContentRepository(
        HomeContentRemoteDataSource(retrofit.create(HomeContentService::class.java)),
        AmazonHomeContentRemoteDataSource(retrofit.create(AmazonHomeContentService::class.java))
    )

    @Test
    fun homeTabsComeFromTheContentEditor() = runBlocking {
        // Only the page argument differs between the two tests: home here, no-such-page below.
        val emitted = repository.getHomeContents("shop", "home", "GB", "android").toList()

        assertEquals(1, emitted.size)
        assertEquals(Resource.Status.SUCCESS, emitted[0].status)
        assertEquals("content-editor", emitted[0].data!!.source)
        assertTrue(emitted[0].data!!.foundPage.content!!.isNotEmpty())
    }

    @Test
    fun contentThatNeitherSourceHasIsOneError() = runBlocking {
        val emitted = repository.getHomeContents("shop", "no-such-page", "GB", "android").toList()

        assertEquals(1, emitted.size)
        assertEquals(Resource.Status.ERROR, emitted[0].status)
        // Neither source has the page, yet a single ERROR is emitted, with code 2 and no data,
        // rather than one error per source.
        assertEquals(2, emitted[0].code)
        assertNull(emitted[0].data)
    }
}
