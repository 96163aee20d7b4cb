// Stand-in for the host's class of the same name: ids for plug-ins and exporters.
package org.corebounce.rcp;

public final class IDUtilities {

	private IDUtilities() {
	}

	/**
	 * @param cls the class to name
	 * @return an id distinct for each class
	 */
	public static String id(Class<?> cls) {
		return cls.getName();
	}
}
