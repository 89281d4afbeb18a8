package com.selviren.mobile.sdk.api.hybrid

import bridge.HybridSdkBridge

/**
 * A bridge that wraps the hybrid SDK for another integration, rather than the app's own use of it.
 */
interface HybridSdkWrapper : HybridSdkBridge
