package com.selviren.mobile.sdk.core.natives.experiments

import delegates.ComponentDelegate
import di.SdkComponent

/**
 * Keeps the experiments that the SDK's server turns on for the component it belongs to.
 */
class ExperimentsManager(parentComponent: SdkComponent) : SdkComponent {
    override var parentComponent: SdkComponent? by ComponentDelegate(parentComponent)
}
