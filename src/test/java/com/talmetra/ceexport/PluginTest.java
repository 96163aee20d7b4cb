/*
 * Tests the plug-in as its host loads it. Runnable tasks run through a fresh BundleClassLoader,
 * where the plug-in's bundle texts resolve and static state starts unset. The other tests run on
 * the plain class path, where the same texts come back flagged as untranslated. The remaining
 * tests check which export types match which content, that their wizards can be created while a
 * display exists, and that LineExporter writes its file, records and report.
 */
package com.talmetra.ceexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.corebounce.caf.I18Ncaf;
import org.eclipse.swt.widgets.Display;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.cgac.AbstractCodecInfo.ContentType;
import com.talmetra.ceexport.IExportFormatsPage.Type;
import com.talmetra.ceexport.IReportRow.ReportColumn;
import com.talmetra.ceexport.ITerrainExportSupport.ETerrainMode;
import com.talmetra.ceexport.example.BundleClassLoader;
import com.talmetra.ceexport.example.ExportExample;
import com.talmetra.ceexport.example.LineExporter;

/** The plug-in as its host runs it. */
public class PluginTest {

	/**
	 * Gives each test its own folder, which JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Runs the task in a new host-style bundle class loader, where the plug-in's classes load afresh. The loader
	 * stays open, so that a failure's message can still load its classes.
	 */
	@SuppressWarnings("resource")
	private static void inBundle(Class<? extends Runnable> task) throws Exception {
		((Runnable) new BundleClassLoader().loadClass(task.getName()).getConstructor().newInstance()).run();
	}

	/**
	 * Public, with a public no-argument constructor, so inBundle can build it by reflection in the
	 * other loader.
	 */
	public static class Start implements Runnable {
		@Override
		public void run() {
			// Before any Activator is constructed, getDefault hands back the same fallback
			// instance on every call.
			Activator fallback = Activator.getDefault();
			assertSame(fallback, Activator.getDefault());
			// Constructing an Activator replaces that fallback as the shared instance.
			Activator started = new Activator();
			assertSame(started, Activator.getDefault());
			assertNotNull(started.log);
			assertEquals("com.talmetra.ceexport.Activator", Activator.ID);
		}
	}

	@Test
	public void pluginStartSetsTheSharedInstance() throws Exception {
		inBundle(Start.class);
	}

	public static class BundleTexts implements Runnable {
		@Override
		public void run() {
			assertEquals("Report", I18N.REPORT.value());
			// The object count picks the plural form: 0 and 2 get "objects", and 1 gets "object".
			assertEquals("0 objects", new ExportSelection().getDescription());
			assertEquals("1 object", ExportExample.selection(1).getDescription());
			assertEquals("2 objects", ExportExample.selection(2).getDescription());
			assertEquals("Model export", Type.MODELS.getDescription());

			assertEquals("Do not export any terrain layers", ETerrainMode.TERRAIN_NONE.toLocalizedString());

			assertEquals("%", ReportColumn.Percent.getSingle());
			// Widths are in pixels, and ExportExample.cell divides them by six to get text
			// columns.
			assertEquals(45, ReportColumn.Percent.getWidth());
			assertEquals(45, ReportColumn.PercentTotal.getWidth());
			assertEquals(45, ReportColumn.N.getWidth());
			assertEquals(75, ReportColumn.Sum.getWidth());
			assertEquals(150, ReportColumn.Report.getWidth());
			assertEquals("Min/model", ReportColumn.Min.getMulti());
			// valuesro gives the same array on each call, not a fresh copy.
			assertSame(ReportColumn.valuesro(), ReportColumn.valuesro());
		}
	}

	@Test
	public void textsComeFromTheBundle() throws Exception {
		inBundle(BundleTexts.class);
	}

	@Test
	public void plainClassPathFallsBackToFlaggedTexts() {
		// On this loader the bundle texts are not found, so each key comes back through
		// I18Ncaf.flagText. A terrain mode's toString is unaffected; only its localized text is
		// flagged.
		assertEquals(I18Ncaf.flagText("REPORT"), I18N.REPORT.value());
		assertEquals(I18Ncaf.flagText("size_size_1_OBJECT_OBJECTS"), I18N.size_size_1_OBJECT_OBJECTS.value(1, " object"));
		assertEquals("Do not export any terrain layers", ETerrainMode.TERRAIN_NONE.toString());
		assertEquals(I18Ncaf.flagText("DO_NOT_EXPORT_ANY_TERRAIN_LAYERS"), ETerrainMode.TERRAIN_NONE.toLocalizedString());
	}

	@Test
	public void exportTypesMatchAndMakeTheirWizards() throws Exception {
		for (Type type : Type.values()) {
			boolean models = type == Type.MODELS, unknown = type == Type.UNKNOWN;
			// Only MODELS and UNKNOWN match geometry and material content, and only UNKNOWN
			// matches a null content type.
			assertEquals(type.name(), models || unknown, type.matches(ContentType.CT_GEOMETRY));
			assertEquals(type.name(), models || unknown, type.matches(ContentType.CT_MATERIAL));
			assertEquals(type.name(), unknown, type.matches(null));
		}
		// Wizards are created while a Display exists, and finally disposes it even when an
		// assertion fails.
		Display display = new Display();
		try {
			assertEquals("com.talmetra.ceui.wizards.ModelExportWizard", Type.MODELS.newWizardInstance().getClass().getName());
			assertEquals("com.talmetra.cestreet.wizards.ShapeAndGraphExportWizard",
					Type.SHAPE_GRAPH.newWizardInstance().getClass().getName());
			// The wizard class for UNKNOWN cannot be found, so creating its wizard throws.
			assertThrows(ClassNotFoundException.class, Type.UNKNOWN::newWizardInstance);
		} finally {
			display.dispose();
		}
	}

	@Test
	public void exportRunWritesTheFileAndReports() throws Exception {
		LineExporter exporter = new LineExporter();
		// A new LineExporter has an empty path and fails validation until setPath is called.
		assertFalse(exporter.validate(null));
		File out = new File(temp.getRoot(), "lines.txt");
		exporter.setPath(out.getPath());
		assertTrue(exporter.validate(null));

		ExportSelection selection = ExportExample.selection(2);
		ExportResult result = exporter.doExport(null, selection);
		assertTrue(result.isSuccessful());
		// One line per selected object.
		assertEquals(2, Files.readAllLines(out.toPath()).size());
		FileRecord file = result.getFiles().get(0);
		assertEquals("lines.txt", file.getFileName());
		assertEquals(selection.get(1).getUUID().toString(), file.shapes[1].OID);
		assertEquals(1, result.findReportSummaries(LineExporter.REPORT).size());

		// A path below a regular file cannot be written, so the export reports failure instead of
		// throwing.
		exporter.setPath(new File(out, "inside-a-file.txt").getPath());
		assertFalse(exporter.doExport(null, selection).isSuccessful());
	}
}
