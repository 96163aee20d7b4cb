// Stand-in for the host's class of the same name: the log of one owner.
package org.corebounce.rcp;

public final class Log {

	private final String owner;

	private Log(String owner) {
		this.owner = owner;
	}

	/**
	 * @param owner the object that logs
	 * @return the log named after the owner's class
	 */
	public static Log get(Object owner) {
		return new Log(owner.getClass().getName());
	}
}
