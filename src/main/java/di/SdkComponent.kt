package di

import analytics.AnalyticsManager
import com.selviren.mobile.sdk.core.natives.apifeatures.ApiFeaturesManager
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import config.ConfigFileManager
import debug.DebugManager
import options.OptionsController

/**
 * A part of the payments SDK, linked to the part that made it; analytics and errors travel up
 * through parentComponent. The managers are the root component's, found through the parents; null
 * for a part that has no root.
 */
interface SdkComponent {
    var parentComponent: SdkComponent?

    val analyticsManager: AnalyticsManager?
        get() = parentComponent?.analyticsManager

    val configManager: ConfigFileManager?
        get() = parentComponent?.configManager

    val debugManager: DebugManager?
        get() = parentComponent?.debugManager

    val permissionsController: PermissionsController?
        get() = parentComponent?.permissionsController

    val apiFeaturesManager: ApiFeaturesManager?
        get() = parentComponent?.apiFeaturesManager

    val optionsController: OptionsController?
        get() = parentComponent?.optionsController
}
