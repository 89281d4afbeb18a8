/*
 * Named entity with the type tag "page"; it adds no fields.
 */
package app.model;

public class PageEntity extends NamedEntity {

	@Override
	public String getType() {
		return "page";
	}
}
