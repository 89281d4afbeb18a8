/*
 * Runs the onboarding flow as a chain of steps shown in one container. handleOnBoarding takes a
 * Stage, builds that step's fragment and asks it whether it must be shown. A shown step gets a
 * callback that re-enters handleOnBoarding with the fragment's own stage; a skipped step re-enters
 * at once. So the order of steps comes from each fragment's stage, not from the enum's order.
 * COMPLETE writes the onboarded flag and, after one second, finishes with RESULT_OK; back press
 * finishes with RESULT_CANCELED.
 */
package com.jd.vallario.ui.onboarding

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jd.vallario.EncryptedDateTimeStore
import com.jd.vallario.ui.onboarding.countryselection.CountrySelectorFragment
import com.jd.vallario.ui.onboarding.location.LocationPermissionFragment
import com.jd.vallario.ui.onboarding.notification.NotificationPermissionFragment
import com.jd.vallario.ui.settings.country.CountryListPresenter
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import app.config2.FasciaConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

  @Inject lateinit var cartRepository: CartRepository

  @Inject lateinit var customerRepository: CustomerRepository

  private var stage = Stage.COUNTRY_SELECTION

  /**
   * Each step is added on top of the earlier ones rather than replacing them, tagged with its
   * class name, and is not put on the back stack.
   */
  private fun showOnboardingFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().apply {
      setCustomAnimations(R.anim.slide_in_right, R.anim.fade_out)
      add(
        R.id.store_selection_fragment_container,
        fragment,
        fragment.javaClass.name
      )
    }.commit()
  }

  /**
   * The flag is written before the delay, so it is already stored if the activity is left during
   * that second.
   */
  private fun completeOnboarding() {
    OnboardingUtils.setOnboarded(this)
    GlobalScope.launch {
      delay(1000)
      setResult(Activity.RESULT_OK)
      finish()
    }
  }

  /**
   * Skipped steps recurse straight away, so when no step needs showing, one call from onCreate
   * runs through to COMPLETE. For example, country selection skipped, notification skipped and
   * location permission already granted leads to completeOnboarding with no fragment ever added.
   */
  private fun handleOnBoarding(stage: Stage) {
    when (stage) {
      Stage.COUNTRY_SELECTION -> {
        val countrySelectionFragment = CountrySelectorFragment()
        if (countrySelectionFragment.shouldShowOnboarding(this)) {
          // The presenter is only built when the country step is shown, and this activity keeps no
          // reference to it.
          CountryListPresenter(
            countrySelectionFragment,
            FasciaConfig.getInstance(),
            EncryptedDateTimeStore(this.applicationContext),
            null,
            null
          )
          // The stage is read when the callback fires, not when it is registered, so the next step
          // can depend on what happened in the fragment.
          countrySelectionFragment.setOnCompleteCallback {
            handleOnBoarding(countrySelectionFragment.stage)
          }
          showOnboardingFragment(countrySelectionFragment)
        } else {
          handleOnBoarding(countrySelectionFragment.stage)
        }
      }

      Stage.NOTIFICATION -> {
        val fragment = NotificationPermissionFragment()
        if (fragment.shouldShowOnboarding(this)) {
          fragment.setPermissionResultCallback { handleOnBoarding(fragment.stage) }
          showOnboardingFragment(fragment)
        } else {
          handleOnBoarding(fragment.stage)
        }
      }

      Stage.LOCATION -> {
        val fragment = LocationPermissionFragment()
        if (fragment.shouldShowOnboarding(this)) {
          fragment.setOnPermissionResult { handleOnBoarding(fragment.stage) }
          showOnboardingFragment(fragment)
        } else {
          handleOnBoarding(fragment.stage)
        }
      }

      Stage.COMPLETE -> {
        completeOnboarding()
      }
    }
  }

  /**
   * This finishes from any step, so back never returns to an earlier step. The onboarded flag is
   * only stored here if a step had already written it.
   */
  override fun onBackPressed() {
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.store_selection_layout)
    // This runs on every creation. On recreation the restored stages, which have lost their
    // callbacks, are removed first, and the flow restarts at country selection.
    supportFragmentManager.beginTransaction().apply { supportFragmentManager.fragments.forEach { remove(it) } }.commitNow()
    // The flow always starts at country selection, even when the activity is recreated.
    handleOnBoarding(Stage.COUNTRY_SELECTION)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
  }

  enum class Stage {
    COUNTRY_SELECTION, NOTIFICATION, LOCATION, COMPLETE
  }

  companion object
}
