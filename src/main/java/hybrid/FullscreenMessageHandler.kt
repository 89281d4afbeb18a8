/*
 * Connects the web page's four fullscreen show and hide messages to the merchant's fullscreen
 * callback and back. Each handler takes the WebView from the message and builds an OnCompletion
 * that forwards the message through the NativeFunctionsController and sends a success response. It
 * then either runs that completion at once or hands it to the callback, which decides when it
 * runs. The controller's fullscreen sender is set on will-show and cleared on did-hide, so the
 * messages are expected in that order. A message without a WebView is only logged.
 */
package hybrid

import android.animation.ObjectAnimator
import com.selviren.mobile.sdk.api.OnCompletion
import com.selviren.mobile.sdk.api.hybrid.KlarnaFullscreenEventCallback
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.delegates.NativeMessageHandler
import logging.Log
import util.WeakReferenceDelegate

/**
 * The callback reference is read fresh for each message. listenerIsNull records whether one was
 * passed in at construction, so a null read later is told apart from having no listener at all.
 */
internal class FullscreenMessageHandler(fullscreenCallback: KlarnaFullscreenEventCallback?) : NativeMessageHandler() {

    /**
     * Required to avoid dereference a deallocated WebView listener and crash.
     */
    private val fullscreenCallback: KlarnaFullscreenEventCallback? by WeakReferenceDelegate(fullscreenCallback)

    /**
     * Flag to show whether merchant set the listener or not.
     */
    private val listenerIsNull = fullscreenCallback == null

    override fun handleDidShowFullscreenContent(
        message: WebViewMessage,
        nativeFunctionsController: NativeFunctionsController
    ) {
        // Without the wrapper's WebView there is nothing to scroll or to pass to the callback, so
        // the else branch only logs.
        val sender = message.wrapper?.webView
        if (sender != null) {
            val didShowFullscreenContent = OnCompletion {
                val params = message.params
                // Only the exact string "true" turns an option on; a missing key, "TRUE", or a
                // non-String value such as a Boolean true all yield false.
                val shouldScrollToTop = (params["shouldScrollToTop"] as? String) == "true"
                val animated = (params["animated"] as? String) == "true"
                if (shouldScrollToTop) {
                    if (animated) {
                        // Animates the WebView's scrollY property from its current offset to 0,
                        // for example from 850 down to 0 over 400 ms; the non-animated branch
                        // jumps at once and keeps scrollX.
                        val animator = ObjectAnimator.ofInt(
                            sender,
                            "scrollY",
                            sender.getScrollY(),
                            0
                        )
                        animator.duration = 400L
                        animator.start()
                    } else {
                        sender.scrollTo(sender.scrollX, 0)
                    }
                }
                // Forwarding and the success response happen after any scroll has been started,
                // and only when this completion actually runs.
                nativeFunctionsController.forwardMessage(message)
                sendResponse(true, message, nativeFunctionsController)
            }

            // With no listener the completion runs synchronously here; otherwise the merchant's
            // callback receives it, and the web side gets no reply until the callback runs it.
            if (listenerIsNull) {
                didShowFullscreenContent.run()
            } else {
                val callback = fullscreenCallback
                // A listener was given but can no longer be read, so the message is neither
                // forwarded nor answered.
                if (callback == null) {
                    Log.logError(this, "Merchant's listener was deallocated. This should be reported to the merchant.")
                    return
                }
                callback.didShowFullscreenContent(sender, didShowFullscreenContent)
            }
        } else {
            Log.logError(
                this,
                "Web view source in this message was lost. This should" +
                        " be reported to the merchant."
            )
        }
    }

    /**
     * Same flow as did-show, but without scrolling: the completion only forwards the message and
     * answers it.
     */
    override fun handleWillHideFullscreenContent(
        message: WebViewMessage,
        nativeFunctionsController: NativeFunctionsController
    ) {
        val sender = message.wrapper?.webView
        if (sender != null) {
            val willHideFullscreenContent = OnCompletion {
                nativeFunctionsController.forwardMessage(message)
                sendResponse(true, message, nativeFunctionsController)
            }

            if (listenerIsNull) {
                willHideFullscreenContent.run()
            } else {
                val callback = fullscreenCallback
                if (callback == null) {
                    Log.logError(this, "Merchant's listener was deallocated. This should be reported to the merchant.")
                    return
                }
                callback.willHideFullscreenContent(sender, willHideFullscreenContent)
            }
        } else {
            Log.logError(
                this,
                "Web view source in this message was lost. This should" +
                        " be reported to the merchant."
            )
        }
    }

    override fun handleWillShowFullscreenContent(
        message: WebViewMessage,
        nativeFunctionsController: NativeFunctionsController
    ) {
        val sender = message.wrapper?.webView
        if (sender != null) {
            val willShowFullscreenContent = OnCompletion {
                // Records which sender went fullscreen before forwarding;
                // handleDidHideFullscreenContent clears it, so the value is set only between
                // will-show and did-hide.
                nativeFunctionsController.setFullscreenSender(message.sender)
                nativeFunctionsController.forwardMessage(message)
                sendResponse(true, message, nativeFunctionsController)
            }

            if (listenerIsNull) {
                willShowFullscreenContent.run()
            } else {
                val callback = fullscreenCallback
                if (callback == null) {
                    Log.logError(this, "Merchant's listener was deallocated. This should be reported to the merchant.")
                    return
                }
                callback.willShowFullscreenContent(sender, willShowFullscreenContent)
            }
        } else {
            Log.logError(
                this,
                "Web view source in this message was lost. This should" +
                        " be reported to the merchant."
            )
        }
    }

    override fun handleDidHideFullscreenContent(
        message: WebViewMessage,
        nativeFunctionsController: NativeFunctionsController
    ) {
        val sender = message.wrapper?.webView
        if (sender != null) {
            val didHideFullscreenContent = OnCompletion {
                // Clears the sender recorded in handleWillShowFullscreenContent before the message
                // is forwarded.
                nativeFunctionsController.setFullscreenSender(null)
                nativeFunctionsController.forwardMessage(message)
                sendResponse(true, message, nativeFunctionsController)
            }

            if (listenerIsNull) {
                didHideFullscreenContent.run()
            } else {
                val callback = fullscreenCallback
                if (callback == null) {
                    Log.logError(this, "Merchant's listener was deallocated. This should be reported to the merchant.")
                    return
                }
                callback.didHideFullscreenContent(sender, didHideFullscreenContent)
            }
        } else {
            Log.logError(
                this,
                "Web view source in this message was lost. This should" +
                        " be reported to the merchant."
            )
        }
    }
}
