// Stand-in for the host's class of the same name.
package org.corebounce.collections;

import java.util.Collection;
import java.util.Collections;

public final class CollectionUtilities {

	private CollectionUtilities() {
	}

	/**
	 * @return true when the collection changed
	 */
	public static <T> boolean addAll(Collection<? super T> collection, T[] elements) {
		return Collections.addAll(collection, elements);
	}
}
