/*
 * List iterator over an ImmutableList. It leaves position tracking to IndexedIterator and reads
 * each element through the list's get.
 */
package app.location;

final class ImmutableListIterator extends IndexedIterator
{
	private final ImmutableList list;
	
	ImmutableListIterator(ImmutableList list, int index)
	{
		super(list.size(), index);
		this.list = list;
	}
	
	@Override
	protected final Object get(int index)
	{
		return list.get(index);
	}
}
