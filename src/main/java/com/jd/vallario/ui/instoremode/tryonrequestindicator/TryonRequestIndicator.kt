/*
 * Compound view for in-store mode that shows how many try-on requests are waiting and opens
 * TryonRequestsActivity when tapped. It inflates its own layout on creation and receives its
 * presenter through setPresenter. loadRequests reads the store id and user id from
 * InstoreSessionManager and hands them to the presenter. The presenter's callbacks then call
 * showRequestCount or showEmptyState to show or hide this view.
 */
package com.jd.vallario.ui.instoremode.tryonrequestindicator

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsActivity
import com.jd.vallario.util.CustomTextView
import com.size.R
import app.commerce.RequestContext
import app.util.InstoreSessionManager

class TryonRequestIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), `TryonRequestIndicatorContract$View` {
    /**
     * Null until setPresenter is called, and loadRequests does nothing while it is null.
     */
    private var presenter: `TryonRequestIndicatorContract$Presenter`? = null

    private fun openTryonRequests(view: View) {
        val intent = Intent(context, TryonRequestsActivity::class.java)
        context.startActivity(intent)
    }

    override fun showRequestCount(count: Int) {
        // Makes the view visible again if an earlier showEmptyState hid it.
        this.visibility = View.VISIBLE
        // Example: a count of 1 joins the counter text for "1" with the singular request string,
        // while a count of 3 uses "3" with the plural string.
        val message = if (count == 1) {
            context.getString(R.string.instore_home_try_on, "1") + " " +
                    context.getString(R.string.instore_home_try_on_request)
        } else {
            context.getString(R.string.instore_home_try_on, count.toString()) + " " +
                    context.getString(R.string.instore_home_try_on_requests)
        }
        findViewById<CustomTextView>(R.id.tryon_indicator_text).text = message
    }

    override fun setPresenter(presenter: `TryonRequestIndicatorContract$Presenter`?) {
        this.presenter = presenter
    }

    fun loadRequests(networkStatus: RequestContext) {
        val storeId = InstoreSessionManager.getStoreId()
        // Without a saved store id no request is made, and the visibility stays as it was.
        if (storeId != null) {
            presenter?.submitRequest(storeId,
                    InstoreSessionManager.getUserId(context), networkStatus)
        }
    }

    override fun showEmptyState() {
        // GONE rather than INVISIBLE, so the indicator takes no space in its parent.
        this.visibility = View.GONE
    }

    init {
        // Attaches the layout to this view during construction, so tryon_indicator_text exists
        // before showRequestCount looks it up.
        LayoutInflater.from(context).inflate(R.layout.view_tryon_indicator, this, true)
        this.setOnClickListener {
            openTryonRequests(it)
        }
    }
}
