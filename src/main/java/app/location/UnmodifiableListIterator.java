/*
 * Extends the read-only iterator to ListIterator and makes add and set throw as well. With remove
 * from the parent, all three mutators fail and only navigation remains.
 */
package app.location;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator extends UnmodifiableIterator implements ListIterator
{
	protected UnmodifiableListIterator() { /* do nothing */ }
	
	/** @deprecated Unsupported operation. */
	@Override
	@Deprecated
	public final void add(Object element)
	{
		throw new UnsupportedOperationException();
	}
	
	/** @deprecated Unsupported operation. */
	@Override
	@Deprecated
	public final void set(Object element)
	{
		throw new UnsupportedOperationException();
	}
}
