/*
 * Abstract base that adds a "name" string to JsonEntity. read and write call the parent first and
 * then handle the "name" key, and equals and hashCode fold the name into the parent's result so
 * that subclasses can chain onto them.
 */
package app.model;

import entity.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public abstract class NamedEntity extends JsonEntity {

	private String name;

	@Override
	public void read(final JSONObject in) throws JSONException {
		super.read(in);
		setName(in.getString("name"));
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		// Because classes are compared with getClass, two different subclasses never count as
		// equal, even when their names match.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		final NamedEntity that = (NamedEntity) o;

		return name != null ? name.equals(that.name) : that.name == null;

	}

	@Override
	public void write(final JSONStringer out) throws JSONException {
		super.write(out);
		out.key("name").value(getName());
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}
}
