package com.talmetra.ceexport;

/**
 *
 * Interface that represents a default exporter page. The exporter page
 * optionally can be expanded by a layer page.
 */
public interface IExportSettingsPage extends IExportSettingsBasePage {
	/**
	 * @return an instance of a layer page or null
	 */
	public @SuppressWarnings("hiding") IExportLayerSettingsPage createLayerSettingsPage();
}
