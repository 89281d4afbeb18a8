package com.jd.vallario.ui.microsite.models

import com.jd.vallario.ui.microsite.MicroSiteViewModel

/**
 * A message of the microsite's JavaScript bridge: the task type and its data. A reply that carries
 * an event is acted on by the app and not sent back to the page.
 */
class MicroSiteMessage {
    var type: String? = null
    var data: Data? = null

    @Transient
    var event: MicroSiteViewModel.UIEvents? = null
}
