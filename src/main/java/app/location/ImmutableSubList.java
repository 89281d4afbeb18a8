/*
 * Read-only window of length elements, starting at offset, in another ImmutableList. It shares
 * that list's backing array and reports itself as a partial view, so copyOf copies it into a fresh
 * array.
 */
package app.location;

final class ImmutableSubList extends ImmutableList
{
	final ImmutableList list;
	final transient int offset, length;

	ImmutableSubList(ImmutableList list, int offset, int length)
	{
		this.list = list;
		this.offset = offset;
		this.length = length;
	}
	
	@Override
	final int internalLength()
	{
		// End of the window in the backing array. For example, a parent internalOffset of 2,
		// offset 3 and length 4 give 9.
		return this.list.internalOffset() + this.offset + this.length;
	}

	@Override
	final int internalOffset()
	{
		return this.list.internalOffset() + this.offset;
	}
	
	@Override
	public final int size()
	{
		return this.length;
	}
	
	@Override
	final boolean isPartialView()
	{
		return true;
	}
	
	@Override
	final Object[] internalArray()
	{
		return this.list.internalArray();
	}
	
	@Override
	public final Object get(int index)
	{
		Preconditions.checkElementIndex(index, this.length, "index");
		// The index is checked against length first, so a read past the window fails even when the
		// parent has more elements.
		return this.list.get(index + this.offset);
	}

	@Override
	public final ImmutableList subList(int fromIndex, int toIndex)
	{
		Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
		ImmutableList list = this.list;
		int offset = this.offset;
		// Nested sublists resolve against the parent with shifted bounds. For example, subList(1,
		// 3) on a window at offset 2 asks the parent for 3 to 5.
		return list.subList(fromIndex + offset, toIndex + offset);
	}
}
