/*
 * Declares the managers that a hybrid integration's parts share. It overrides several SdkComponent
 * properties and adds the assets controller and the experiments manager. As the root, its
 * parentComponent getter always returns null, and the empty setter discards any value assigned.
 */
package com.selviren.mobile.sdk.core.di

import analytics.AnalyticsManager
import assets.AssetsControllerImpl
import com.selviren.mobile.sdk.core.natives.apifeatures.ApiFeaturesManager
import com.selviren.mobile.sdk.core.natives.experiments.ExperimentsManager
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import config.ConfigFileManager
import debug.DebugManager
import di.SdkComponent
import options.OptionsController

/**
 * The root component of a hybrid integration: the managers its parts share. It has no parent.
 */
interface HybridComponent : SdkComponent {
    /**
     * This is the only nullable manager here, so implementers may leave it out and callers must
     * handle null.
     */
    override val permissionsController: PermissionsController?
    override val analyticsManager: AnalyticsManager
    override val configManager: ConfigFileManager
    val assetsController: AssetsControllerImpl
    override val debugManager: DebugManager
    override val optionsController: OptionsController
    val experimentsManager: ExperimentsManager
    override val apiFeaturesManager: ApiFeaturesManager

    override var parentComponent: SdkComponent?
        get() = null
        set(value) {}
}
