package analytics

import delegates.ComponentDelegate
import di.SdkComponent

/**
 * The analytics of a component of the payments SDK, with the handler they go to.
 */
class AnalyticsManager(parentComponent: SdkComponent, val handler: AnalyticsHandler) : SdkComponent {
    override var parentComponent: SdkComponent? by ComponentDelegate(parentComponent)
}
