package options

import common.ResourceEndpoint
import controller.Integration

/**
 * The options a component of the SDK was set up with.
 */
class OptionsController(val integration: Integration, val resourceEndpoint: ResourceEndpoint)
