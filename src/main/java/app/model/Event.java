/*
 * Models a named event that is read from and written to JSON. read and write first call the parent
 * chain, then handle the "id" UUID and the typed property list. equals and hashCode take the
 * parent's result and fold in these two fields. The type tag is "event".
 */
package app.model;

import java.util.List;
import java.util.UUID;

import serialization.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import property.TypedProperty;
import property.TypedPropertyReader;

public class Event extends NamedEntity {

	private UUID eventId;
	private List<TypedProperty> typedProperties;

	@Override
	public void read(final JSONObject in) throws JSONException {
		super.read(in);
		// getString throws JSONException when "id" is absent, and fromString throws
		// IllegalArgumentException for a malformed value. Either one stops the read after the
		// parent fields have already been set.
		setEventId(UUID.fromString(in.getString("id")));
		setTypedProperties(TypedPropertyReader.read(in));
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		final Event event = (Event) o;

		if (eventId != null ? !eventId.equals(event.eventId) : event.eventId != null) return false;
		return typedProperties != null ? typedProperties.equals(event.typedProperties) :
				event.typedProperties == null;

	}

	@Override
	public void write(final JSONStringer out) throws JSONException {
		super.write(out);
		out.key("id").value(getEventId());
		JsonHelper.writeArray(out, "typedProperties", getTypedProperties());
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Fields are combined with the usual multiplier of 31, and a null field adds 0, which fits
		// equals treating two nulls as equal.
		result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
		result = 31 * result + (typedProperties != null ? typedProperties.hashCode() : 0);
		return result;
	}

	@Override
	public String getType() {
		return "event";
	}

	public UUID getEventId() {
		return eventId;
	}

	public List<TypedProperty> getTypedProperties() {
		return typedProperties;
	}

	public void setEventId(final UUID eventId) {
		this.eventId = eventId;
	}

	public void setTypedProperties(final List<TypedProperty> typedProperties) {
		this.typedProperties = typedProperties;
	}
}
