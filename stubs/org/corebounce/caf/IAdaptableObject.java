// Stand-in for the host's class of the same name: an object whose settings the host's pages edit.
package org.corebounce.caf;

public interface IAdaptableObject {

	/**
	 * @return an independent copy of this object
	 */
	IAdaptableObject copy();
}
