/*
 * Builds an analytics event from a name, a Level, a set of standard payloads, extra payloads and
 * extra string parameters, and flattens it into a map of string maps. The Builder does not fill
 * anything in straight away: each with* call queues a suspend action, and build() creates a fresh
 * event and then runs the queued actions in the order they were added. Methods that take a
 * container also chain to the method for the object nested inside it, such as a view group's web
 * view or a bridge message's message. The companion factories only choose the level, plus the name
 * and error for internal errors.
 */
package analytics2

import android.view.ViewGroup
import android.webkit.WebView
import com.selviren.mobile.sdk.core.communication.CommunicationHolder
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.webview.WebViewBridgeHolder
import com.selviren.mobile.sdk.core.webview.WebViewBridgeMessage
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import controller.Integration
import analytics.ConfigPrecondition
import analytics.Level
import delegates.ComponentDelegate
import payment.flow.PaymentStep
import payload.AnalyticsPayload
import payload.BridgeMessagePayload
import payload.BridgePayload
import payload.CommunicationPayload
import payload.ErrorPayload
import payload.EventPayload
import payload.PayloadFactory
import payload.SdkInfoPayload
import payload.WebViewMessagePayload
import payload.WebViewPayload
import payload.WebViewWrapperPayload
import di.ComponentDispatchers
import di.SdkComponent
import views.PaymentViewHolder

data class AnalyticsEvent(
    val name: String,
    val level: Level,
    val payloads: AnalyticsPayloads,
    private val extraPayloads: MutableList<AnalyticsPayload>,
    private val extraParams: MutableMap<String, String>
) {

    /**
     * Standard payloads go in first, then each extra payload under its type, which overwrites a
     * standard entry with the same key. Extra parameters are added under "extraParams" only when
     * there is at least one, so {"a" to "b"} gives data["extraParams"] = {"a": "b"}.
     */
    fun toMap(): Map<String, Map<String, String>> {
        val data: MutableMap<String, Map<String, String>> = mutableMapOf()

        data.putAll(payloads.toMap())

        extraPayloads.forEach { payload ->
            data[payload.type] = payload.toMap()
        }

        if (extraParams.isNotEmpty()) {
            data["extraParams"] = extraParams.toMap()
        }

        return data
    }

    class Builder(
        parentComponent: SdkComponent?,
        val name: String,
        val level: Level
    ) : SdkComponent {
        override var parentComponent: SdkComponent? by ComponentDelegate()
        /**
         * Each action runs with the new event as its receiver, in the order it was added.
         */
        private val actions: MutableList<suspend AnalyticsEvent.() -> Unit> = mutableListOf()

        init {
            this.parentComponent = parentComponent
        }

        /**
         * Inside this property initializer, parentComponent means the constructor argument, not
         * the delegated property.
         */
        private val initializer: suspend () -> AnalyticsEvent = {
            AnalyticsEvent(
                name,
                level,
                AnalyticsPayloads(parentComponent, name, level),
                mutableListOf(),
                mutableMapOf()
            )
        }

        /**
         * Every call creates a new event and replays all actions on it, so building twice gives
         * two separate events with their own lists and maps.
         */
        suspend fun build(): AnalyticsEvent {
            val event = initializer()
            actions.forEach {
                event.it()
            }
            return event
        }

        /**
         * The nullable type check passes for null and for PaymentViewHolder instances. Any other
         * view group adds nothing and returns this builder unchanged.
         */
        fun withViewGroup(viewGroup: ViewGroup?): Builder {
            // A null view group still records its (empty) payload
            if (viewGroup is PaymentViewHolder?) {
                addAction {
                    payloads.addPayload(PayloadFactory.fromViewGroup(viewGroup))
                }
                // withWebView returns this same builder, so the early return only adds the web
                // view action.
                viewGroup?.paymentView?.paymentSDKController?.webView?.let { webView ->
                    return withWebView(webView)
                }
            }
            return this
        }

        fun withBridgeMessage(bridgeMessage: WebViewBridgeMessage?): Builder {
            // Both bridge payloads are recorded even when the message is null. The nested message
            // is chained only when it is present.
            addAction {
                payloads.addBridge(BridgePayload.fromBridgeMessage(bridgeMessage))
                payloads.addBridgeMessage(BridgeMessagePayload.fromMessage(bridgeMessage))
            }
            bridgeMessage?.message?.let { message ->
                return withMessage(message)
            }
            return this
        }

        fun withWebViewBridge(webViewBridge: WebViewBridgeHolder?): Builder {
            addAction {
                payloads.addBridge(BridgePayload.fromWebViewBridge(webViewBridge))
                payloads.addWebViewWrapper(
                    WebViewWrapperPayload.fromWebViewWrapper(
                        webViewBridge
                    )
                )
            }
            webViewBridge?.webView?.let { webView ->
                return withWebView(webView)
            }
            return this
        }

        private fun addAction(action: suspend AnalyticsEvent.() -> Unit) {
            this.actions.add(action)
        }

        fun withWebView(webView: WebView?): Builder {
            addAction {
                // coroutineScope waits for the launched child to finish, so the web view payload
                // is added on ComponentDispatchers.dispatcher before the next queued action runs.
                coroutineScope {
                    launch(ComponentDispatchers.dispatcher) {
                        payloads.addWebView(WebViewPayload.fromWebView(webView))
                    }
                }
            }
            return this
        }

        fun withMessage(webViewMessage: WebViewMessage?): Builder {
            addAction {
                payloads.addWebViewMessage(WebViewMessagePayload.fromMessage(webViewMessage))
            }
            return this
        }

        fun withCommunication(communicationHolder: CommunicationHolder?): Builder {
            addAction {
                payloads.addCommunication(CommunicationPayload.fromCommunication(communicationHolder))
            }
            return this
        }

        fun withEntity(entity: Integration?): Builder {
            addAction {
                payloads.addSdkInfo(SdkInfoPayload.fromIntegration(entity))
            }
            return this
        }

        fun withPayload(payload: AnalyticsPayload): Builder {
            addAction {
                // Only one extra payload per payload class
                if (extraPayloads.none { it.javaClass == payload.javaClass }) {
                    extraPayloads.add(payload)
                }
            }
            return this
        }

        fun withEvent(event: EventPayload?): Builder {
            addAction {
                payloads.addEvent(event)
            }
            return this
        }

        fun withPayloadData(
            paymentStep: PaymentStep?,
            paymentMethods: List<String>?,
            initialize: Boolean?,
            authorize: Boolean?
        ): Builder {
            // The event payload is created now, when the method is called, not when build() runs.
            val event = EventPayload.create(
                paymentStep,
                paymentMethods,
                initialize,
                authorize
            )
            return withEvent(event)
        }

        fun withString(string: String?): Builder {
            addAction {
                // The value is added as given, null included.
                payloads.strings.add(string)
            }
            return this
        }

        fun withError(name: String?, message: String?): Builder {
            addAction {
                // The level is checked when the event is built. For example,
                // info(...).withError("x", "y") records no error payload.
                if (level == Level.Error) {
                    payloads.addError(ErrorPayload.create(name, message))
                }
            }
            return this
        }

        fun withExtras(extras: Map<String, String>): Builder {
            addAction {
                // Keys already present are overwritten, so the action queued last decides each
                // key's value.
                extraParams.putAll(extras)
            }
            return this
        }

        fun withExtra(extra: Pair<String, String?>): Builder {
            addAction {
                // A null value is skipped, and any value an earlier action set for that key stays
                // in place.
                extra.second?.let { value ->
                    extraParams[extra.first] = value
                }
            }
            return this
        }

    }

    companion object Factory {

        fun debug(parentComponent: SdkComponent?, name: String): Builder {
            return Builder(parentComponent, name, Level.Debug)
        }

        fun internalError(
            parentComponent: SdkComponent?,
            name: String?,
            message: String?
        ): Builder {
            // The event is named after the internal-error precondition, and the caller's name and
            // message go only into the error payload, which is kept because the level is Error.
            return Builder(parentComponent, ConfigPrecondition.INTERNAL_ERROR.value, Level.Error).apply {
                this@apply.withError(name, message)
            }
        }

        fun error(parentComponent: SdkComponent?, name: String): Builder {
            return Builder(parentComponent, name, Level.Error)
        }

        fun info(parentComponent: SdkComponent?, name: String): Builder {
            return Builder(parentComponent, name, Level.Info)
        }
    }
}
