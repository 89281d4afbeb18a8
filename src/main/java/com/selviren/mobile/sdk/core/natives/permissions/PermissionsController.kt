package com.selviren.mobile.sdk.core.natives.permissions

/**
 * Asks the user for the Android permissions that a web page of the SDK needs; a component without one cannot ask.
 */
interface PermissionsController
