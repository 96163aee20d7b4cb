package com.talmetra.ceexport;

import org.corebounce.adapters.IAdaptableObjectStore;
import org.corebounce.adapters.IStorableAdaptableObject;

/**
 * Drop-in for {@link AbstractLayerContext}.
 * 
 */
public interface IExportLayerSettings extends IStorableAdaptableObject {

	/**
	 * @param store
	 * @param current the active layer settings
	 * @param defaults the layer settings to be used when the preset button is pressed
	 * @return the preset buttons
	 */
	public IPresetButtons createPresetButtons(IAdaptableObjectStore store, IExportLayerSettings current, IExportLayerSettings defaults);
	
}
