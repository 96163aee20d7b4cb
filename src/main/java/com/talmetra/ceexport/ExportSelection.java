/*
 * A list of exportables that the export contexts receive for checks and export. The constructors
 * presize the backing array where the count is known, and the description combines the element
 * count with a singular or plural object word.
 */
package com.talmetra.ceexport;

import java.util.ArrayList;
import java.util.Collection;

import org.corebounce.collections.CollectionUtilities;

/**
 * Wraps <code>IExportable</code> objects.
 */
public class ExportSelection extends ArrayList<IExportable> {

	private static final long serialVersionUID = 5393943810739544471L;

	public ExportSelection() {
		super();
	}
	
	/**
	 * @param exportables
	 */
	public ExportSelection(Collection<? extends IExportable> exportables) {
		super(exportables);
	}
	
	/**
	 * @param exportables
	 */
	public ExportSelection(IExportable... exportables) {
		// Capacity is set to the array length, so adding the elements never grows the list.
		super(exportables.length);
		CollectionUtilities.addAll(this, exportables);
	}

	/**
	 * @param editPart
	 */
	public ExportSelection(IExportable editPart) {
		super(1);
		add(editPart);
	}
	
	/**
	 * @return human readable string describing this selection set
	 */
	public String getDescription() {
		// A size of exactly 1 picks the singular word, and 0 or 3 pick the plural. If the pattern
		// key is missing from the bundle, I18N returns flag text of the key and ignores both
		// arguments.
		return I18N.size_size_1_OBJECT_OBJECTS.value(size(), (size()==1) ? I18N._OBJECT.value() : I18N._OBJECTS.value());	
	}
}
