package anim

/**
 * The animations the payments SDK's activities enter and leave with: the platform's fades.
 */
object TransitionAnimations {
    @JvmField
    val enterAnimation: Int = android.R.anim.fade_in

    @JvmField
    val exitAnimation: Int = android.R.anim.fade_out
}
