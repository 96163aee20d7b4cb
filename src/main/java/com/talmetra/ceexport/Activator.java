package com.talmetra.ceexport;

import org.corebounce.rcp.IDUtilities;
import org.corebounce.rcp.Log;
import org.eclipse.core.runtime.Plugin;

/**
 * The activator class controls the plug-in life cycle.
 */
public class Activator extends Plugin {

	public static final String ID = IDUtilities.id(Activator.class);
	// The shared instance
	private static Activator plugin;

	public Log log = Log.get(this);

	/**
	 * The constructor.
	 */
	public Activator() {
		// Every construction replaces the shared instance, so the most recent one wins.
		setPlugin(this);
	}

	private static void setPlugin(Activator activator) {
		plugin = activator;
	}

	/**
	 * Returns the shared instance.
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		// Fallback for use outside the platform lifecycle; it creates an instance directly and
		// reports this on stderr.
		if (plugin == null) {
			System.err.println(Activator.class.getName() + ".getDefault called before plugin initialization."); //$NON-NLS-1$
			setPlugin(new Activator());
		}
		return plugin;
	}
}
