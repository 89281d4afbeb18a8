/*
 * Entity with no fields of its own, tagged with the type "startSession".
 */
package app.model;

import entity.BaseEntity;

public class SessionStartEvent extends BaseEntity {

	@Override
	public String getType() {
		return "startSession";
	}
}
