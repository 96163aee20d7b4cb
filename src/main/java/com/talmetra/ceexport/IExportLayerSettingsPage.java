package com.talmetra.ceexport;

/**
 * Wizard page for per layer export settings.
 * 
 */
public interface IExportLayerSettingsPage extends IExportSettingsBasePage {

}
