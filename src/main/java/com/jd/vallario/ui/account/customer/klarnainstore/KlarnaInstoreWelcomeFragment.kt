/*
 * Shows the in-store welcome screen and turns its buttons into actions. Apply asks the presenter
 * to start the subscription. Later pops the parent fragment's child back stack. Tapping the terms
 * text opens a Custom Tab. The presenter reports back through setLoading and showWelcome, and
 * showWelcome forwards title and message to the listener. That listener must be set before a
 * successful response arrives.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.browser.customtabs.CustomTabColorSchemeParams as TabColorParams
import androidx.browser.customtabs.CustomTabsIntent as TabIntent
import com.jd.vallario.util.CustomButton
import com.jd.vallario.util.CustomTextView
import com.size.R
import androidx.core.content.res.ResourcesCompat as ColorCompat

class KlarnaInstoreWelcomeFragment(
    layoutRes: Int = R.layout.klarna_instore_welcome
) : Fragment(layoutRes), `KlarnaInstoreWelcomeContract$View` {

    private lateinit var presenter: `KlarnaInstoreWelcomeContract$Presenter`
    private lateinit var callBackListener: KlarnaInstoreUpdateListener
    private lateinit var progressBackground: View
    private lateinit var progressBar: ProgressBar
    private lateinit var applyNow: CustomButton
    private lateinit var laterButton: CustomButton
    private lateinit var tcTextView: CustomTextView

    override fun setPresenter(klarnaInstoreWelcomePresenter: `KlarnaInstoreWelcomeContract$Presenter`) {
        this.presenter = klarnaInstoreWelcomePresenter
    }

    fun setCallBackListener(klarnaInstoreUpdateListener: KlarnaInstoreUpdateListener) {
        this.callBackListener = klarnaInstoreUpdateListener
    }

    /**
     * The background and the bar are always shown or hidden together.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            progressBackground.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
        } else {
            progressBackground.visibility = View.GONE
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Either value may be null; both are passed through unchanged.
     */
    override fun showWelcome(title: String?, message: String?) {
        callBackListener.onDataChanged(title, message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBackground = view.findViewById(R.id.progress_background)
        progressBar = view.findViewById(R.id.progress_bar)
        applyNow = view.findViewById(R.id.apply_now_button)
        laterButton = view.findViewById(R.id.maybe_later_button)
        tcTextView = view.findViewById(R.id.payment_guideline_4)
        val terms = getString(R.string.klarna_instore_welcome_guide_4)
        val content = SpannableString(terms)
        // The underline covers only the terms string; the appended space and lowercased word stay
        // plain.
        content.setSpan(UnderlineSpan(), 0, content.length, Spanned.SPAN_PRIORITY)
        tcTextView.setText(
            TextUtils.concat(
                content,
                " ",
                getString(R.string.menu_apply).lowercase() + "."
            )
        )

        applyNow.setOnClickListener { presenter.start(requireContext()) }
        // With no parent fragment this is a no-op.
        laterButton.setOnClickListener { parentFragment?.childFragmentManager?.popBackStack() }
        tcTextView.setOnClickListener { openInBrowser("https://www.selviren.com/uk/terms-and-conditions/") }
    }

    private fun openInBrowser(url: String) {
        val builder = TabIntent.Builder()
        // The color is resolved with a null theme, so it comes straight from resources.
        val color = ColorCompat.getColor(resources, R.color.fascia_main_colour, null)
        val colorParams = TabColorParams.Builder()
        colorParams.setToolbarColor(color)
        // The toolbar color is set only for the scheme identified by 1.
        builder.setColorSchemeParams(1, colorParams.build())
        val tabIntent = builder.build()
        tabIntent.launchUrl(requireContext(), Uri.parse(url))
    }
}
