package entity;

/**
 * An entity of the analytics model, known by its type name.
 */
public abstract class BaseEntity {

    public abstract String getType();
}
