// Stand-in for the host's interface of the same name: settings that the host stores under a key.
package org.corebounce.adapters;

import org.corebounce.caf.IAdaptableObject;

public interface IStorableAdaptableObject extends IAdaptableObject {

	String getKey();

	void setKey(String key);

	@Override
	IStorableAdaptableObject copy();
}
