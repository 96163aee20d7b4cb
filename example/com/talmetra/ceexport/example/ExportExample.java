/*
 * Runs the plug-in end to end from a command line, as its host would. main loads this class a
 * second time through a BundleClassLoader and calls run reflectively, so the plug-in's classes,
 * texts and static state come from that loader. run starts the Activator and lists the export
 * types with their wizards, then the terrain modes. It then builds a selection, exports it with
 * LineExporter and prints the file records and the report. The exit code is 0 when the export
 * succeeds, 1 when it fails and 2 on a wrong argument count.
 */
package com.talmetra.ceexport.example;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.eclipse.swt.widgets.Display;

import com.esri.cgac.AbstractCodecInfo.ContentType;
import com.talmetra.ceexport.Activator;
import com.talmetra.ceexport.ExportResult;
import com.talmetra.ceexport.ExportSelection;
import com.talmetra.ceexport.FileRecord;
import com.talmetra.ceexport.FileRecord.ShapeRecord;
import com.talmetra.ceexport.IExportFormatsPage;
import com.talmetra.ceexport.IExportable;
import com.talmetra.ceexport.IReportRow;
import com.talmetra.ceexport.IReportRow.ReportColumn;
import com.talmetra.ceexport.ITerrainExportSupport.ETerrainMode;

/**
 * Does the host's part: loads the plug-in, starts it, opens its export types and runs one export.
 * Usage: ExportExample OUTPUT_FILE NUMBER_OF_OBJECTS
 */
public final class ExportExample {

	public static void main(String[] args) throws Throwable {
		if (args.length != 2) {
			System.err.println("usage: ExportExample OUTPUT_FILE NUMBER_OF_OBJECTS");
			System.exit(2);
		}
		// The loader's parent is the platform loader, so the ExportExample loaded through it, and
		// every plug-in class it touches, comes from the class path again rather than from the
		// loader that started main.
		ClassLoader bundle = new BundleClassLoader();
		try {
			// run is looked up by name and parameter types, and the count is parsed before the
			// call, so a count that is not a number ends with a NumberFormatException rather than
			// the usage message.
			Object ok = bundle.loadClass(ExportExample.class.getName()).getMethod("run", String.class, int.class)
					.invoke(null, args[0], Integer.parseInt(args[1]));
			System.exit(Boolean.TRUE.equals(ok) ? 0 : 1);
		} catch (InvocationTargetException e) {
			// Rethrowing the cause lets a failure inside run show as its own exception instead of
			// the reflective wrapper.
			throw e.getCause();
		}
	}

	/**
	 * Runs inside the bundle class loader.
	 * @return whether the export was successful
	 */
	public static boolean run(String output, int count) {
		// Constructing the Activator makes it the shared instance that getDefault returns.
		new Activator();
		System.out.println("Plug-in started: " + Activator.getDefault().ID);

		Display display = new Display(); // the host's UI thread
		try {
			System.out.println("Export types:");
			for (IExportFormatsPage.Type type : IExportFormatsPage.Type.values()) {
				String wizard;
				try {
					// A type whose wizard class cannot be loaded or created prints the exception
					// in place of the class name, and the listing goes on.
					wizard = type.newWizardInstance().getClass().getName();
				} catch (ReflectiveOperationException e) {
					wizard = e.toString();
				}
				System.out.printf("  %-14s %-32s %-12s geometry: %-5s wizard: %s%n", type, "\"" + type.getDescription() + "\"",
						type.getExportName(), type.matches(ContentType.CT_GEOMETRY), wizard);
			}
		} finally {
			// Disposed in finally, so a failure other than a reflective one still frees the
			// display.
			display.dispose();
		}

		System.out.println("Terrain modes (toString | toLocalizedString):");
		for (ETerrainMode mode : ETerrainMode.values()) {
			// The two texts can differ: outside a bundle loader the localized one is the flagged,
			// untranslated form.
			System.out.printf("  %-35s | %s%n", mode, mode.toLocalizedString());
		}

		ExportSelection selection = selection(count);
		System.out.println("Selection: " + selection.getDescription());

		LineExporter exporter = new LineExporter();
		exporter.setPath(output);
		// setPath stores into the exporter's filename field, so only an empty output argument
		// makes validation fail here.
		if (!exporter.validate(null)) {
			System.out.println("The exporter refused the settings: no output file");
			return false;
		}
		ExportResult result = exporter.doExport(null, selection);
		System.out.println("Export successful: " + result.isSuccessful());
		for (FileRecord file : result.getFiles()) {
			System.out.println("  " + file.path + " / " + file.getFileName() + (file.isSuccessful() ? " OK" : " ERROR"));
			for (ShapeRecord shape : file.shapes) {
				System.out.printf("    %s key %d oid %s materials %s at (%s, %s, %s) scale %s bounds %s%n", shape.shapeName,
						shape.key, shape.OID, List.of(shape.materialNames), shape.shapeTranslation.x,
						shape.shapeTranslation.y, shape.shapeTranslation.z, shape.shapeScale.x,
						Arrays.toString(shape.bounds.ext));
			}
		}
		System.out.println("Report \"" + LineExporter.REPORT + "\":");
		StringBuilder line = new StringBuilder("  ");
		// The header row uses each column's single label, and the data rows walk the same valuesro
		// array, so cells line up column by column.
		for (ReportColumn column : ReportColumn.valuesro()) {
			line.append(cell(column, column.getSingle()));
		}
		System.out.println(line);
		// findReportSummaries gives null for a key never added, and doExport always adds REPORT,
		// so the loop never sees null here.
		for (IReportRow row : result.findReportSummaries(LineExporter.REPORT)) {
			line = new StringBuilder("  ");
			for (ReportColumn column : ReportColumn.valuesro()) {
				Object value = row.getField(column);
				// Doubles print with two decimals; for three objects the volume sum 1 + 8 + 27 =
				// 36.0 prints as 36.00. Other values, such as the Integer count, go through
				// String.valueOf.
				line.append(cell(column, value instanceof Double ? String.format("%.2f", value) : String.valueOf(value)));
			}
			System.out.println(line);
		}
		return result.isSuccessful();
	}

	/** A text padded to the column's width, at about six pixels a character. */
	private static String cell(ReportColumn column, String text) {
		// Integer division turns the pixel width into characters: a width of 75 gives a 12
		// character cell and 45 gives 7. Text is left-justified, and longer text is not cut.
		return String.format("%-" + column.getWidth() / 6 + "s", text);
	}

	/**
	 * @return a selection of count objects with random UUIDs and sub ids 0 to count - 1
	 */
	public static ExportSelection selection(int count) {
		// A negative count fails here with NegativeArraySizeException; zero gives an empty
		// selection.
		IExportable[] items = new IExportable[count];
		for (int i = 0; i < count; i++) {
			UUID uuid = UUID.randomUUID();
			// Copied into a local because the anonymous class can only capture effectively final
			// variables, and i changes on each pass.
			int subObjId = i;
			items[i] = new IExportable() {
				@Override
				public UUID getUUID() {
					return uuid;
				}

				@Override
				public int getSubObjId() {
					return subObjId;
				}
			};
		}
		return new ExportSelection(items);
	}
}
