/*
 * Base iterator whose remove always throws UnsupportedOperationException. Subclasses supply
 * hasNext and next.
 */
package app.location;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator
{
	protected UnmodifiableIterator() { /* do nothing */ }
	
	/** @deprecated Unsupported operation. */
	@Override
	@Deprecated
	public final void remove()
	{
		throw new UnsupportedOperationException();
	}
}
