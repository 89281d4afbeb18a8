package bridge

/**
 * The object through which an integration uses the hybrid SDK; HybridSdkController is made for one.
 */
interface HybridSdkBridge
