package com.jd.vallario.ui.instoremode

import android.widget.CompoundButton
import app.navigation.Navigator
import app.util.InstoreSessionManager
import com.jd.vallario.ui.instoremode.tutorial.InstoreTutorialContainerFragment
import com.size.R
import com.size.testing.MainScreen
import com.size.testing.ShopApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** In-store mode as the app opens it (its feature toggle on by the remote config's defaults): turned on the first time, it starts with the tutorial. */
@RunWith(ShopApi.Runner::class)
class InstoreModeActivityTest {
    @Test
    fun inStoreModeTurnedOnTheFirstTimeShowsTheTutorial() {
        val main = MainScreen.launch()
        InstoreSessionManager.setInstoreModeActive(false) // the process keeps the mode of an earlier test
        Navigator.getInstance().navigateTo(main, "CUSTOM", "instoremode", null, false, null, null, null, null)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(InstoreModeActivity::class.java.name, started.component!!.className)
        val instore = Robolectric.buildActivity(InstoreModeActivity::class.java, started).setup().get()
        instore.findViewById<CompoundButton>(R.id.instore_mode_enabled_switch).isChecked = true
        MainScreen.settle()
        assertTrue(instore.supportFragmentManager.findFragmentById(R.id.instore_mode_content_frame) is InstoreTutorialContainerFragment)
    }
}
