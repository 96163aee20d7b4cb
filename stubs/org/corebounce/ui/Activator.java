// Stand-in for the host's UI plug-in activator: its shared instance and log.
package org.corebounce.ui;

import org.corebounce.rcp.Log;

public class Activator {

	private static Activator plugin;

	public Log log = Log.get(this);

	public Activator() {
		plugin = this;
	}

	/**
	 * @return the shared instance, made on first use since the host has started this plug-in before any exporter
	 */
	public static synchronized Activator getDefault() {
		if (plugin == null) {
			new Activator();
		}
		return plugin;
	}
}
