package com.talmetra.ceexport;

import org.eclipse.jface.wizard.IWizardPage;

/**
 *
 * This interface is implemented by all wizard pages within the export UI.
 *
 */
public interface IExportSettingsBasePage extends IWizardPage {

	/**
	 * @param message
	 */
	void setErrorMessage(String message);

	/**
	 * Stores the current settings as the last used ones.
	 */
	@SuppressWarnings("hiding")
	void storeLastSettings();

}
