package com.talmetra.ceexport;

import java.util.UUID;

/**
 * An objects which is exportable needs to provide an UUID and SubID, so that an accompanied exporter can
 * exports it.
 */
public interface IExportable {

	/**
	 * @return UUID of this object
	 */
	public UUID getUUID();

	/**
	 * An object can be scattered, which means it consists of sub parts. This id can be used to
	 * identify the sub part.
	 *
	 * @return sub object id
	 */
	public int getSubObjId();
}
