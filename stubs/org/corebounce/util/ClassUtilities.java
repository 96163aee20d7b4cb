// Stand-in for the host's class of the same name: shared class constants and the host's class loader.
package org.corebounce.util;

public final class ClassUtilities {

	public static final Class<String> CLS_String = String.class;
	public static final Class<Integer> CLS_Integer = Integer.class;
	public static final Class<Double> CLS_Double = Double.class;

	private ClassUtilities() {
	}

	/**
	 * @return the loader that sees the host's classes
	 */
	public static ClassLoader getGlobalClassloader() {
		return ClassUtilities.class.getClassLoader();
	}
}
