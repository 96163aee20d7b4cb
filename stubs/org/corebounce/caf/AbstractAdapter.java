// Stand-in for the host's class of the same name: binds one value to a field of the host's pages.
package org.corebounce.caf;

public abstract class AbstractAdapter<T> {

	/**
	 * @return the bound value
	 */
	public abstract T get();

	/**
	 * @param value the new bound value
	 */
	public abstract void set(T value);
}
