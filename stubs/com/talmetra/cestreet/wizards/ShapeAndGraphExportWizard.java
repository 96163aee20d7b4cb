// Stand-in for the host's wizard of the same name, which another plug-in of the host holds.
package com.talmetra.cestreet.wizards;

import org.eclipse.jface.wizard.Wizard;

public class ShapeAndGraphExportWizard extends Wizard {

	@Override
	public boolean performFinish() {
		// the host's export is not rebuilt here, so the finish request is refused
		return false;
	}
}
