/*
 * Hosts a single `MicroSiteFragment` in its container and passes action bar and back-press queries
 * on to whatever child currently fills that container. Flags, type, title and back handling go to
 * the child when it implements `ActionBarProperties`; otherwise the fallbacks are 8, null, null
 * and false. `onViewCreated` either reuses a child restored by the fragment manager or adds a new
 * one. `onResume` refreshes that child only while this holder is the activity's current fragment.
 * `navigateToPath` forwards a path to the hosted microsite.
 */
package com.jd.vallario.ui.navigationcontainers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.messages.CustomMessageListFragment
import com.jd.vallario.ui.microsite.MicroSiteFragment
import com.size.R
import com.urbanairship.messagecenter.MessageFragment
import listeners.ActionBarUpdateListener

class MicrositeFragmentHolder : BaseHomeFragment(), ActionBarProperties {

    /**
     * Null until `onViewCreated` runs; it points at the restored or newly added child.
     */
    private var microSiteFragment: MicroSiteFragment? = null

    override fun getDefaultActionBarVisibility(): Int {
        return 8
    }

    override fun getContainerId(): Int = R.id.container

    override fun getLayoutResId(): Int = R.layout.homepage_fragment_container

    override fun setActionBarUpdateListener(listener: ActionBarUpdateListener) {
        this.actionBarUpdateListener = listener
    }

    /**
     * Returns 8 when the holder is not added, when the container is empty, or when the child there
     * does not implement `ActionBarProperties`.
     */
    override fun getActionBarFlags(): Int {
        if (isAdded) {
            childFragmentManager.findFragmentById(getContainerId())?.let {
                if ((it is ActionBarProperties).not()) {
                    return 8
                }
                return (it as ActionBarProperties).getActionBarFlags()
            }
        }
        return 8
    }

    override fun getActionBarType(): MainActivity.ActionBarType? {
        if (isAdded) {
            childFragmentManager.findFragmentById(getContainerId())?.let {
                if (it is ActionBarProperties) {
                    return it.getActionBarType()
                }
            }
        }
        return null
    }

    override fun getTitle(): String? {
        if (isAdded) {
            childFragmentManager.findFragmentById(getContainerId())?.let {
                if (it is ActionBarProperties) {
                    return it.getTitle()
                }
            }
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to the child in the container so that it sees the same request and
        // result codes.
        childFragmentManager.findFragmentById(getContainerId())?.let {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Picks up the host activity as the listener when it implements the interface; otherwise
        // any listener set earlier is kept.
        if (context is ActionBarUpdateListener) {
            actionBarUpdateListener = context
        }
    }

    override fun onResume() {
        super.onResume()
        if (isAdded) {
            // The cast throws if the host activity is not a `MainActivity`.
            val mainActivity = requireActivity() as MainActivity
            // Skips the toolbar update and refresh while another fragment is the current one, so a
            // hidden holder does not reload.
            if (mainActivity.currentFragment is MicrositeFragmentHolder) {
                updateToolbar()
                // Looks only at the first child in the manager's list, which need not be the one
                // shown in the container.
                val fragments = childFragmentManager.fragments
                if (fragments.size > 0) {
                    val fragment = fragments[0]
                    if (fragment is MicroSiteFragment) {
                        fragment.refresh()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager restores the child by itself; adding another here
        // would put a second microsite in the container.
        val restored = childFragmentManager.fragments.filterIsInstance<MicroSiteFragment>().firstOrNull()
        if (restored != null) {
            microSiteFragment = restored
            return
        }
        microSiteFragment = MicroSiteFragment()
        childFragmentManager.beginTransaction()
                .add(getContainerId(), microSiteFragment!!)
                .commit()
    }

    /**
     * Returning false lets the caller handle back itself when no suitable child is shown.
     */
    override fun handleBackPressed(): Boolean {
        if (isAdded) {
            childFragmentManager.findFragmentById(getContainerId())?.let {
                if (it is ActionBarProperties) {
                    return it.handleBackPressed()
                }
            }
        }

        return false
    }

    fun navigateToPath(path: String) {
        // Does nothing when called before `onViewCreated` has set the child.
        microSiteFragment?.loadUrl(path)
    }

    override fun onMessagesSelected() {
        super.onMessagesSelected()
        if (isAdded) {
            // Only a `MessageFragment` in the container switches the bar to the message-list title
            // with the EMPTY type.
            if (childFragmentManager.findFragmentById(getContainerId()) is MessageFragment) {
                actionBarUpdateListener?.setTitleText(CustomMessageListFragment.getCurrentTitle())
                actionBarUpdateListener?.setActionBarType(MainActivity.ActionBarType.EMPTY)
            }
        }
    }

    override fun isRefreshEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = super.onCreateView(inflater, container, savedInstanceState)
}
