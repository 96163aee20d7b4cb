/*
 * Unit tests for AbstractExportContext, run against a minimal subclass that counts createFields
 * calls and lets a test turn per-layer settings on. They check that fields are rebuilt when the
 * export id changes and how fields fall into groups. They also check that the path lives in the
 * filename field, when the script field shows and how settings copy. Further tests cover how
 * preset keys split into id and label, and the page-flip and user-description rules.
 */
package com.talmetra.ceexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.corebounce.caf.AbstractAdapter;
import org.corebounce.caf.MutableFieldInfo;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.wizard.IWizardPage;
import org.junit.Test;

public class ExportContextTest {

	/** A small exporter, as the host's other plug-ins write them. */
	static class Exporter extends AbstractExportContext {
		/**
		 * Has no initializer, so the increment made during the superclass constructor is not reset
		 * afterwards.
		 */
		int creations;
		boolean layers;

		Exporter(String id, Object scriptExport) {
			super(id, scriptExport);
		}

		@Override
		public void createFields() {
			creations++;
		}

		@Override
		public boolean hasPerLayerSettings() {
			return layers;
		}

		@Override
		public boolean validate(IWizardPage page) {
			return true;
		}

		@Override
		public ExportResult doExport(IRunnableContext context, ExportSelection selection) {
			return new ExportResult();
		}
	}

	/**
	 * Holds the bound value in a plain field, so tests can read what the context wrote through the
	 * adapter.
	 */
	static class Value<T> extends AbstractAdapter<T> {
		T value;

		@Override
		public T get() {
			return value;
		}

		@Override
		public void set(T value) {
			this.value = value;
		}
	}

	@Test
	public void createFieldsRunsOnEachChangeOfId() {
		Exporter exporter = new Exporter("test.a", null);
		assertEquals(1, exporter.creations);
		// Patching to the current id does not rebuild the fields; only a different id runs
		// createFields again.
		exporter.patchExportID("test.a");
		assertEquals(1, exporter.creations);
		exporter.patchExportID("test.b");
		assertEquals(2, exporter.creations);
		assertEquals("test.b", exporter.getExportID());
	}

	@Test
	public void fieldsGoIntoTheirGroups() {
		Exporter exporter = new Exporter("test.a", null);
		assertNull(exporter.getField("geometry", "Scale"));
		exporter.addField("textures", "Textures", "tip", "Format", new Value<String>(), null, "a");
		MutableFieldInfo scale = exporter.addField("geometry", "Geometry", "tip", "Scale", new Value<Double>(), null, "b");
		// Same group id with another label: the field joins "geometry", and the first label given
		// for that group is the one kept.
		exporter.addField("geometry", "Ignored", "tip", "Merge", new Value<Boolean>(), null, "c");
		MutableFieldInfo own = exporter.addField(null, null, "tip", "Name", new Value<String>(), null, "d");

		assertSame(scale, exporter.getField("geometry", "Scale"));
		assertNull(exporter.getField("textures", "Scale"));
		assertSame(own, exporter.getFieldInfo("Name"));
		// A field added with a null group is reachable by name through getFieldInfo, but not
		// through getField with a null group.
		assertNull(exporter.getField(null, "Name"));
		// groups keeps the order in which group ids were first added, while sortedGroups orders by
		// label, so "Geometry" comes before "Textures".
		assertEquals(List.of("textures", "geometry"), List.copyOf(exporter.groups.keySet()));
		assertEquals(List.of("Geometry", "Textures"), List.copyOf(exporter.sortedGroups.keySet()));
	}

	@Test
	public void nullAdapterIsRefused() {
		Exporter exporter = new Exporter("test.a", null);
		assertThrows(NullPointerException.class, () -> exporter.addField("g", "G", "tip", "F", null, null, "a"));
		// groups is still null, so the adapter is checked before the first group map is created.
		assertNull(exporter.groups);
	}

	@Test
	public void pathIsTheFilenameField() {
		Exporter exporter = new Exporter("test.a", null);
		exporter.setPath("/tmp/a.obj");
		// Without an AF_FILENAME field, setPath has nowhere to store the path and getPath gives
		// null.
		assertNull(exporter.getPath());

		Value<String> file = new Value<String>();
		exporter.addField(null, null, "tip", AbstractExportContext.AF_FILENAME, file, null, "a");
		exporter.setPath("/tmp/a.obj");
		assertEquals("/tmp/a.obj", file.value);
		assertEquals("/tmp/a.obj", exporter.getPath());
	}

	@Test
	public void scriptFieldShowsOnlyWithAScriptExport() {
		Exporter plain = new Exporter("test.a", null);
		plain.applyOptionStates();
		// The script field exists in every context, but applyOptionStates shows it only when a
		// script export object was passed to the constructor.
		assertFalse(plain.getFieldInfo(AbstractExportContext.AF_SCRIPT).isVisible());

		Exporter scripted = new Exporter("test.a", new Object());
		scripted.applyOptionStates();
		assertTrue(scripted.getFieldInfo(AbstractExportContext.AF_SCRIPT).isVisible());
		scripted.setScript("callbacks.py");
		assertEquals("callbacks.py", scripted.getFieldInfo(AbstractExportContext.AF_SCRIPT).get());

		// copySettings returns its target, which takes over the script.
		assertSame(plain, scripted.copySettings(plain));
		assertEquals("callbacks.py", plain.getScript());
		// In these cases the export id decides the match: the same id matches with another script,
		// and another id fails with the same script.
		assertTrue(plain.matchesScript("test.a", "other.py"));
		assertFalse(plain.matchesScript("test.b", "callbacks.py"));
	}

	@Test
	public void presetKeys() {
		Exporter exporter = new Exporter("test.a", null);
		// A new context's key is its id and the label Defaults, joined by a semicolon.
		assertEquals("test.a;Defaults", exporter.getKey());
		exporter.setKey("test.a;Mine;v2");
		// The label is everything after the first semicolon, and a key without one is all label.
		assertEquals("Mine;v2", exporter.getPresetLabel());
		exporter.setKey("Plain");
		assertEquals("Plain", exporter.getPresetLabel());

		exporter.initForLoad("other.id;Last");
		assertEquals("other.id", exporter.getExportID());
		// Loading takes the id from before the semicolon and rebuilds the fields for it. A key
		// without a semicolon changes neither the id nor the fields.
		assertEquals(2, exporter.creations);
		exporter.initForLoad("NoSeparator");
		assertEquals("other.id", exporter.getExportID());
		assertEquals(2, exporter.creations);

		AbstractExportContext copy = (AbstractExportContext) exporter.copy();
		assertNotSame(exporter, copy);
		// The copy's key joins the current export id with the label set last.
		assertEquals("other.id;Plain", copy.getKey());
	}

	@Test
	public void exportRunFlipsToLayersAndKeepsTheFirstDescription() throws Exception {
		Exporter exporter = new Exporter("test.a", null);
		// Flipping to the next page follows hasPerLayerSettings.
		assertFalse(exporter.canFlipToNextPage(null));
		exporter.layers = true;
		assertTrue(exporter.canFlipToNextPage(null));

		exporter.fetchUserDescription("first");
		exporter.fetchUserDescription("second");
		// A later description does not replace the first one fetched.
		assertEquals("first", exporter.getUserDescription());
	}
}
