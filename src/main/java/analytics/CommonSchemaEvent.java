/*
 * Event subclass whose getType always reports the fixed identifier commonSchemaEvent.
 */
package analytics;

import tracking.BaseEvent;

public class CommonSchemaEvent extends BaseEvent {

    @Override
    public String getType() {
        return "commonSchemaEvent";
    }
}
