package analytics

import delegates.ComponentDelegate
import di.SdkComponent

/**
 * Where the analytics of a component of the payments SDK go.
 */
class AnalyticsHandler private constructor(parentComponent: SdkComponent) : SdkComponent {
    override var parentComponent: SdkComponent? by ComponentDelegate(parentComponent)

    companion object {
        fun create(parentComponent: SdkComponent): AnalyticsHandler = AnalyticsHandler(parentComponent)
    }
}
