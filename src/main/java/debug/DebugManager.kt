package debug

import delegates.ComponentDelegate
import di.SdkComponent

/**
 * The debugging aids of the component it belongs to.
 */
class DebugManager(parentComponent: SdkComponent) : SdkComponent {
    override var parentComponent: SdkComponent? by ComponentDelegate(parentComponent)
}
