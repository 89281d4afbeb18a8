/*
 * Array-backed ImmutableList holding the first length elements of array. Its internal offset is
 * always 0 and it is never a partial view.
 */
package app.location;

final class RegularImmutableList extends ImmutableList
{
	final transient Object[] array;
	private final transient int length;
	
	/**
	 * Shared empty instance, returned by of(), by create and by subList for zero length.
	 */
	static final ImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
	
	RegularImmutableList(Object[] array, int length)
	{
		// The array is kept by reference and not copied, so create's callers hand over arrays from
		// toArray.
		this.array = array;
		this.length = length;
	}
	
	@Override
	final int copyIntoArray(Object[] dst, int offset)
	{
		// Copies the first length elements into dst, starting at index offset.
		System.arraycopy(this.array, 0, dst, offset, this.length);
		return offset + this.length;
	}
	
	@Override
	final int internalLength()
	{
		return this.length;
	}
	
	@Override
	final int internalOffset()
	{
		return 0;
	}
	
	@Override
	public final int size()
	{
		return this.length;
	}
	
	@Override
	final boolean isPartialView()
	{
		return false;
	}
	
	@Override
	final Object[] internalArray()
	{
		return this.array;
	}
	
	@Override
	public final Object get(int index)
	{
		Preconditions.checkElementIndex(index, this.length, "index");
		Object elem = this.array[index];
		// getClass() throws NullPointerException for a null slot, so get never returns null.
		elem.getClass();
		return elem;
	}
}
