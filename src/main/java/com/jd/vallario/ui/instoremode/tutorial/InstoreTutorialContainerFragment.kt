package com.jd.vallario.ui.instoremode.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.util.InstoreSessionManager
import com.jd.vallario.ui.instoremode.storeselector.container.StoreSelectorFragment
import com.size.R
import header.InstoreHeaderCallback

/**
 * What in-store mode offers, shown before it is first used and from the store home's info button. Its button
 * notes that the tutorial was seen; the first time (a "KEY_FILTERS" argument is present) it goes on to the store
 * choice, else back.
 */
class InstoreTutorialContainerFragment : Fragment() {

    private var headerCallback: InstoreHeaderCallback? = null

    fun setHeaderCallback(callback: InstoreHeaderCallback) {
        headerCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_instore_tutorial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerCallback?.setHeaderText(getString(R.string.instore_tutorial_title))
        view.findViewById<View>(R.id.instore_tutorial_continue).setOnClickListener { onContinue(view) }
    }

    private fun onContinue(view: View) {
        requireContext().getSharedPreferences(InstoreSessionManager.PREF_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(InstoreSessionManager.PREF_NAME, true).apply()
        val args = arguments
        if (args != null && args.containsKey(KEY_FILTERS)) {
            val selector = StoreSelectorFragment()
            selector.arguments = args
            parentFragmentManager.beginTransaction()
                .replace((view.parent as ViewGroup).id, selector)
                .commit()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        private const val KEY_FILTERS = "KEY_FILTERS"
    }
}
