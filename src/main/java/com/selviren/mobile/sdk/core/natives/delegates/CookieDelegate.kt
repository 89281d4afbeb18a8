package com.selviren.mobile.sdk.core.natives.delegates

/**
 * The handler of the SDK's web views that the hybrid controller registers for this concern; the pages' messages
 * name no action of it yet, so it takes none.
 */
class CookieDelegate : NativeMessageHandler()
