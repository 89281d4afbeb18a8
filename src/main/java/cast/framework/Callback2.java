/*
 * Abstract action whose subclasses implement a single no-argument execute method.
 */
package cast.framework;

public abstract class Callback2 {
    public abstract void execute();
}
