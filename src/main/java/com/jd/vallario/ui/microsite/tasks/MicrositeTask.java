/*
 * A step of work on a microsite message, whose Kotlin function callback accepts a
 * MicroSiteMessage.
 */
package com.jd.vallario.ui.microsite.tasks;

import com.jd.vallario.ui.microsite.models.MicroSiteMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MicrositeTask {

	void process(
			MicroSiteMessage message,
			Function1<? super MicroSiteMessage, Unit> callback);
}
