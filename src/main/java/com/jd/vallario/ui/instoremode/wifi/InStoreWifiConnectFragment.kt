/*
 * Shows a store's name and its Wi-Fi join status, and hands the joining to a presenter set from
 * outside, which reports back through the show methods. When the view is created, the store id is
 * read from the arguments, the header is set and, if both a store id and a presenter are present,
 * the connection starts at once. The presenter must therefore be set before the view is created.
 * The connect button passes the store to the presenter, while skip and a finished connection both
 * end in openStoreHome.
 */
package com.jd.vallario.ui.instoremode.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.commerce.RequestContext
import app.util.InstoreSessionManager
import com.jd.vallario.ui.instoremode.storehome.InstoreHomeListener
import com.size.R
import header.InstoreHeaderCallback

/**
 * Offers to join the store's Wi-Fi network before the store home opens; joined, or skipped, the store home of
 * the store (argument under InstoreSessionManager.getStoreIdKey()) opens.
 */
class InStoreWifiConnectFragment : Fragment() {

    private var presenter: `InStoreWifiConnectContract$Presenter`? = null
    private var headerCallback: InstoreHeaderCallback? = null
    private var storeId: String? = null
    private lateinit var storeNameView: TextView
    private lateinit var statusView: TextView

    fun setWifiConnectListener(presenter: `InStoreWifiConnectContract$Presenter`) {
        this.presenter = presenter
    }

    fun setHeaderCallback(callback: InstoreHeaderCallback) {
        headerCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_instore_wifi_connect, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storeNameView = view.findViewById(R.id.instore_wifi_store_name)
        statusView = view.findViewById(R.id.instore_wifi_status)
        storeId = arguments?.getString(InstoreSessionManager.getStoreIdKey())
        headerCallback?.setHeaderText(getString(R.string.instore_wifi_title))
        // With no store id argument nothing starts here, and both buttons do nothing.
        storeId?.let { presenter?.connectToWifi(it, requireContext(), RequestContext(requireContext())) }
        view.findViewById<View>(R.id.instore_wifi_connect_button).setOnClickListener {
            storeId?.let { presenter?.onWifiSelected(it) }
        }
        view.findViewById<View>(R.id.instore_wifi_skip_button).setOnClickListener { storeId?.let { openStoreHome(it) } }
    }

    /**
     * Does nothing unless the hosting activity implements InstoreHomeListener.
     */
    private fun openStoreHome(storeId: String) {
        (activity as? InstoreHomeListener)?.onStoreSelected(storeId)
    }

    /**
     * The isAdded check drops updates that arrive after the fragment has left its activity.
     */
    private fun showStatusText(textId: Int) {
        if (isAdded) {
            statusView.setText(textId)
            statusView.visibility = View.VISIBLE
        }
    }

    fun setStoreName(name: String?) {
        if (isAdded) {
            storeNameView.text = name
        }
    }

    fun showWifiDisabled() = showStatusText(R.string.instore_wifi_disabled)

    fun showConnecting() = showStatusText(R.string.instore_wifi_connecting)

    fun showConnectionFailed() = showStatusText(R.string.instore_wifi_failed)

    /** "already-connected" or "success". */
    fun showStatus(status: String) {
        // Any value other than "already-connected", "success" included, shows the connected text.
        showStatusText(if (status == "already-connected") R.string.instore_wifi_already_connected else R.string.instore_wifi_connected)
    }

    fun showConnected(storeId: String) {
        if (isAdded) {
            // Posted to the UI thread so the presenter may report success from another thread; the
            // store opened is the id passed here, not the field.
            activity?.runOnUiThread { openStoreHome(storeId) }
        }
    }
}
