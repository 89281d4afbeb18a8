package com.selviren.mobile.sdk.core.natives.experiments

/**
 * An experiment that the SDK's server runs: its reference, and the variate this device takes part in.
 */
data class Experiment(val reference: String?, val variate: String?)
