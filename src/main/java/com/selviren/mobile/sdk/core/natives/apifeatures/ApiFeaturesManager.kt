package com.selviren.mobile.sdk.core.natives.apifeatures

import delegates.ComponentDelegate
import di.SdkComponent

/**
 * Keeps the features of the SDK's API that its pages may use for the component it belongs to.
 */
class ApiFeaturesManager(parentComponent: SdkComponent) : SdkComponent {
    override var parentComponent: SdkComponent? by ComponentDelegate(parentComponent)
}
