package com.jd.vallario.ui.microsite.notification;

import java.util.Map;

/**
 * What a reminder opens: its data names the microsite path.
 */
public final class Action {
	private Map<String, Object> data;
}
