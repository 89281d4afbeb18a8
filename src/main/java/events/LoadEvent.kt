package events

import analytics.ConfigPrecondition

/**
 * Events of loading an asset that was stored earlier.
 */
enum class LoadEvent(override val value: String) : ConfigPrecondition {
    LOADED_PERSISTED_CONFIG_PRECONDITION_SUCCESS("loadedPersistedConfigPreconditionSuccess"),
    LOADED_PERSISTED_CONFIG_SUCCESS("loadedPersistedConfigSuccess")
}
