package app.location;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * An immutable, random-access list. All mutating operations throw
 * {@link UnsupportedOperationException}.
 */
public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess
{
	private static final UnmodifiableListIterator EMPTY_ITERATOR;

	ImmutableList()
	{
		/* do nothing */ }

	/**
	 * Every empty result from this class is the shared RegularImmutableList.EMPTY instance.
	 */
	public static ImmutableList of()
	{
		return RegularImmutableList.EMPTY;
	}

	/**
	 * The array is kept, not copied, and only its first length slots count. Callers must not
	 * change it afterwards.
	 */
	static ImmutableList create(Object[] elements, int length)
	{
		if (length != 0)
		{
			return new RegularImmutableList(elements, length);
		}
		else
		{
			return RegularImmutableList.EMPTY;
		}
	}

	/**
	 * Returns an immutable list containing {@code elements}, in iteration order.
	 *
	 * @throws NullPointerException if any of {@code elements} is {@code null}
	 */
	public static ImmutableList copyOf(Collection elements)
	{
		ImmutableList list;
		if (elements instanceof ImmutableCollection)
		{
			ImmutableCollection collection = (ImmutableCollection) elements;
			list = collection.asImmutableList();

			// A partial view is rebuilt from its own elements, so the returned list no longer
			// refers to its parent.
			if (list.isPartialView())
			{
				Object[] array = list.toArray();
				list = create(array, array.length);
			}

			return list;
		}
		else
		{
			// Null elements are rejected here, with the failing index in the message. Elements
			// from an ImmutableCollection are not checked again.
			Object[] array = elements.toArray();
			int length = array.length;
			for (int i = 0; i < length; ++i)
			{
				if (array[i] == null)
				{
					throw new NullPointerException("at index ".concat(String.valueOf(i)));
				}
			}
			return create(array, length);
		}
	}

	/**
	 * @deprecated Unsupported operation.
	 *
	 * @throws UnsupportedOperationException always
	 */
	@Deprecated
	@Override
	public final void add(int index, Object element)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @deprecated Unsupported operation.
	 */
	@Deprecated
	@Override
	public final boolean addAll(int index, Collection collection)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	int copyIntoArray(Object[] dst, int offset)
	{
		// Copies into dst starting at offset.
		int size = this.size();
		for (int i = 0; i < size; ++i)
		{
			dst[offset + i] = this.get(i);
		}
		return offset + size;
	}

	@Override
	public final boolean contains(Object o)
	{
		// A null argument is never contained, because indexOf returns -1 for it.
		return this.indexOf(o) >= 0;
	}

	/**
	 * Returns {@code true} if and only if the specified object is also a list of the same size
	 * whose elements are equal to the elements of this list in the same order.
	 */
	@Override
	public final boolean equals(Object object)
	{
		boolean ok = object == this;

		if (!ok && object instanceof List)
		{
			List foolist = (List) object;
			int size = this.size();
			if (size == foolist.size())
			{
				// RandomAccess lists are compared index by index. Other lists are walked with two
				// iterators in step.
				if (foolist instanceof RandomAccess)
				{
					int i;
					for (i = 0; i < size; ++i)
					{
						if (!Equality.equal(this.get(i), foolist.get(i)))
						{
							return false;
						}
					}

					return true;
				}
				else
				{
					Iterator it1 = this.iterator();
					Iterator it2 = foolist.iterator();

					// Returns true only when both iterators run out together. A mismatch or a
					// leftover element in the other list falls through to return false.
					do
					{
						if (!it1.hasNext()) {
							if (!it2.hasNext()) {
								return true;
							} else
								break;
						}
					}
					while (it2.hasNext() && Equality.equal(it1.next(), it2.next()));
				}
			}
		}
		return ok;
	}

	/**
	 * Returns the hash code for this list.
	 *
	 * <p>This is computed in linear time from the elements and is not cached.
	 */
	@Override
	public final int hashCode()
	{
		int size = this.size();
		int hash = 1;

		for (int i = 0; i < size; ++i)
		{
			// Same formula as the List contract, so equal lists of any type hash alike. For
			// example, [x, y] gives 961 + 31*x.hashCode() + y.hashCode(). Elements are non-null,
			// so no null branch is needed.
			hash = 31 * hash + this.get(i).hashCode();
		}
		return hash;
	}

	/**
	 * Returns the index of the first occurrence of the specified element in this
	 * list, or
	 * -1 if this list does not contain the element or the element is {@code null}.
	 */
	@Override
	public final int indexOf(Object o)
	{
		int index = -1;

		// A null argument gives -1 without scanning.
		if (o != null)
		{
			int size = this.size();
			for (int i = 0; i < size; ++i)
			{
				if (o.equals(this.get(i)))
				{
					index = i;
					break;
				}
			}
		}
		return index;
	}

	/**
	 * Returns an unmodifiable iterator over the elements of this list.
	 */
	@Override
	public final Iterator iterator()
	{
		return this.listIterator(0);
	}

	/**
	 * Returns the index of the last occurrence of the specified element in this
	 * list, or
	 * -1 if this list does not contain the element or the element is {@code null}.
	 *
	 * <p>
	 * If this list contains duplicates of this element, then the index of the last
	 * occurrence
	 * is returned.
	 */
	@Override
	public final int lastIndexOf(Object o)
	{
		int i = -1;

		if (o != null)
		{
			// If there is no match, the loop ends with i at -1, which is the not-found result.
			for (i = this.size() - 1; i >= 0; --i)
			{
				if (o.equals(this.get(i)))
				{
					break;
				}
			}
		}
		return i;
	}

	/**
	 * Returns an unmodifiable {@code ListIterator} containing the same elements in
	 * the same
	 * sequence as this list.
	 */
	@Override
	public final ListIterator listIterator()
	{
		return this.listIterator(0);
	}

	/**
	 * Returns an unmodifiable {@code ListIterator} containing the same elements in
	 * the same
	 * sequence as this list, starting at the specified position in this list.
	 *
	 * @throws IndexOutOfBoundsException if index is out of range for this
	 *                                   {@link List}.
	 */
	@Override
	public final UnmodifiableListIterator listIterator(int index)
	{
		// index may equal size(), which positions the iterator after the last element.
		Preconditions.checkPositionIndex(index, this.size(), "index");
		Object iterator;
		if (this.isEmpty())
		{
			// One iterator serves every empty list. The only valid index for it is 0.
			iterator = EMPTY_ITERATOR;
			return (UnmodifiableListIterator) iterator;
		}
		else
		{
			iterator = new ImmutableListIterator(this, index);
			return (UnmodifiableListIterator) iterator;
		}
	}

	/**
	 * @deprecated immutable collection
	 *
	 * @throws UnsupportedOperationException always
	 */
	@Deprecated
	@Override
	public final Object remove(int index)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @deprecated immutable collection
	 *
	 * @throws UnsupportedOperationException always
	 */
	@Deprecated
	@Override
	public final Object set(int index, Object element)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @deprecated this list is already immutable; returns itself.
	 */
	@Deprecated
	@Override
	public final ImmutableList asImmutableList()
	{
		return this;
	}

	/**
	 * Returns an unmodifiable iterator over the elements of this list.
	 */
	@Override
	public final UnmodifiableIterator unmodifiableIterator()
	{
		return this.listIterator(0);
	}

	/**
	 * Returns a view of a portion of this list between the specified
	 * {@code fromIndex}, inclusive,
	 * and {@code toIndex}, exclusive. (If {@code fromIndex} and {@code toIndex} are
	 * equal, the
	 * empty immutable list is returned.) The returned list is backed by this list.
	 *
	 * @param fromIndex low endpoint (inclusive) of the sub list
	 * @param toIndex   high endpoint (exclusive) of the sublist
	 * @throws IndexOutOfBoundsException for an incorrect index range
	 */
	@Override
	public ImmutableList subList(int fromIndex, int toIndex)
	{
		Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size());
		int length = toIndex - fromIndex;
		ImmutableList result;

		// The full range returns this list itself. An empty range returns EMPTY. Only a proper,
		// non-empty range allocates a view.
		if (length == this.size())
		{
			result = this;
		}
		else
		{
			if (length != 0)
			{
				result = new ImmutableSubList(this, fromIndex, length);
			}
			else
			{
				result = RegularImmutableList.EMPTY;
			}
		}

		return result;
	}

	static
	{
		// Built once for all empty lists; see listIterator.
		EMPTY_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);
	}
}
