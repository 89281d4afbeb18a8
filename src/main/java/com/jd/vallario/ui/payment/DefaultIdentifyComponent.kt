package com.jd.vallario.ui.payment

/**
 * Runs a shopper identification or challenge action, which Adyen's served components take as a
 * redirect; other forms of the action end in the component's error.
 */
class DefaultIdentifyComponent : DefaultRedirectComponent()
