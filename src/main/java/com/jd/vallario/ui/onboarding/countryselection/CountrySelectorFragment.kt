package com.jd.vallario.ui.onboarding.countryselection

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.jd.vallario.ui.AppInitializer
import com.jd.vallario.ui.onboarding.OnBoarding
import com.jd.vallario.ui.onboarding.OnboardingActivity
import com.jd.vallario.ui.settings.country.`CountryListContract$Presenter`
import com.jd.vallario.ui.settings.country.`CountryListContract$View`
import com.size.R
import app.config2.FasciaConfig

/**
 * The first onboarding stage: the store countries to choose from. Once one is chosen the store's
 * configuration is loaded and the app's start-up work runs, which the application skipped while no
 * country was saved; then the host goes on to the next stage.
 */
class CountrySelectorFragment : Fragment(R.layout.fragment_country_selector), `CountryListContract$View`, OnBoarding {

  private lateinit var presenter: `CountryListContract$Presenter`
  private var onComplete: (() -> Unit)? = null
  private lateinit var countryList: ListView

  override fun setPresenter(presenter: `CountryListContract$Presenter`) {
    this.presenter = presenter
  }

  fun setOnCompleteCallback(onComplete: () -> Unit) {
    this.onComplete = onComplete
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    countryList = view.findViewById(R.id.country_list)
    countryList.setOnItemClickListener { _, _, position, _ -> presenter.selectCountry(position, requireContext()) }
    presenter.loadCountries(requireContext())
  }

  override fun showCountries(countries: List<String>, selectedCountry: String) {
    countryList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, countries)
  }

  override fun notifyCountryChanged() {
    val host = requireActivity() as OnboardingActivity
    FasciaConfig.getInstance().loadConfig(host, host.customerRepository, host.cartRepository)
    AppInitializer.start(host.applicationContext, host.cartRepository, host.customerRepository)
    onComplete?.invoke()
  }

  /**
   * Shown while no store country has been saved.
   */
  override fun shouldShowOnboarding(context: Context): Boolean =
    FasciaConfig.getInstance().getStoreCountryCode(context).isEmpty()

  override fun getStage(): OnboardingActivity.Stage = OnboardingActivity.Stage.NOTIFICATION
}
