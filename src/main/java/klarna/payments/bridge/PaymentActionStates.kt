/*
 * Keeps one state per PaymentStep, all starting at IDLE, and changes a step's state while holding
 * a lock on the shared map. If a step that is already PENDING is set to PENDING again, a warning
 * is logged and an error event carrying the step is tracked. The new state is stored in either
 * case.
 */
package klarna.payments.bridge

import analytics.ConfigPrecondition
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView
import di.ErrorTracker
import di.SdkComponent
import logging.Log
import payload.PaymentPayload
import payment.flow.PaymentStep
import delegates.ComponentDelegate
import text.normalize

/**
 * This class holds the state of each [PaymentStep] action.
 * @param parentComponent an [SdkComponent] instance which would be parent of this [PaymentActionStates]
 */
internal class PaymentActionStates(parentComponent: SdkComponent?) : SdkComponent {

    override var parentComponent: SdkComponent? by ComponentDelegate(parentComponent)
    private val functionStates: MutableMap<PaymentStep, ActionState> = mutableMapOf()

    init {
        PaymentStep.values().forEach { action ->
            functionStates[action] = ActionState.IDLE
        }
    }

    /**
     * Updates the state of an action.
     */
    fun updateState(action: PaymentStep, newState: ActionState) {
        synchronized(functionStates) {
            // Every step gets an entry in init, so this early return happens only if the map has
            // no entry for the step.
            val currentState = functionStates[action] ?: return

            if (currentState == ActionState.PENDING && newState == ActionState.PENDING) {
                Log.w(
                        KlarnaPaymentView::class.java.simpleName,
                        """Klarna's ${action.name.normalize()}() method was called multiple times while its result is pending."""
                )

                ErrorTracker.track(this, ErrorTracker.createEvent(this, ConfigPrecondition.PAYMENT_ACTION_REQUEST_PENDING)
                        .withPayload(PaymentPayload.create(action)))

            }
            // This runs even after the duplicate PENDING warning, so a repeated call neither
            // blocks nor resets the step.
            functionStates[action] = newState
        }
    }
}
