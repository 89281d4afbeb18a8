package klarna.payments.bridge

/**
 * Where a payment action stands: not asked for, waiting for its result, or answered.
 */
internal enum class ActionState {
    IDLE,
    PENDING,
    FINISHED
}
