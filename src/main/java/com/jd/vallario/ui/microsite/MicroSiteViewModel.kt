/*
 * Turns JSON strings posted by the microsite into MicroSiteMessage objects, runs the matching task
 * and routes each reply. A reply that carries an event goes to uiEventBus for the fragment to act
 * on; any other reply goes to microSiteMessage and is sent back to the page.
 * customerRepositoryClean is lateinit and must be assigned before handleMessage reaches a typed
 * message.
 */
package com.jd.vallario.ui.microsite

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import com.vallario.domain.repositories.CustomerRepository
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.config2.FasciaConfig
import app.commerce.RepositoryFactory

@Instrumented
class MicroSiteViewModel : ViewModel() {

    lateinit var customerRepositoryClean: CustomerRepository

    /**
     * Both LiveData objects are written with postValue, so tasks may reply from any thread; if
     * several values are posted before the main thread runs, observers see only the last.
     */
    val microSiteMessage: MutableLiveData<MicroSiteMessage> by lazy { MutableLiveData<MicroSiteMessage>() }

    val uiEventBus: MutableLiveData<UIEvents> by lazy { MutableLiveData<UIEvents>() }

    /**
     * A null message, a message with a null type and a type with no task all end without any
     * reply. Malformed JSON makes Gson throw, and nothing here catches it.
     */
    fun handleMessage(message: String?, context: Context) {
        message?.let {

            val microMessage = GsonInstrumentation.fromJson(Gson(), message, MicroSiteMessage::class.java)

            microMessage.type?.let {

                // A new order manager and factory are built for every message, so tasks share no
                // state between messages.
                val customerRepository = RepositoryFactory.createOrderManager(customerRepositoryClean)
                val task = MicroSiteTaskFactory(
                    customerRepository = customerRepository
                ).createTask(context = context, it)

                // The task calls this callback with its reply.
                task?.process(microMessage) { reply ->
                    reply.event?.let { event ->
                        uiEventBus.postValue(event)
                    } ?: run {
                        microSiteMessage.postValue(reply) //send back response to msite
                    }
                }
            }
        }
    }

    /**
     * The live URL must already contain a query string, since only "&channel=" is appended:
     * "<base>?a=b" with channel "app" gives "<base>?a=b&channel=app".
     */
    fun buildUrl(apiChannel: String, fasciaConfig: FasciaConfig): String {
        return "${fasciaConfig.getMicrositeLiveUrl()}&channel=$apiChannel"
    }

    /**
     * Requests from tasks that the fragment carries out, not the ViewModel.
     */
    enum class UIEvents {
        NAVIGATE_TO_HOME,
        REQUEST_CALENDAR_PERMISSIONS
    }
}
