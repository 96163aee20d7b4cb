/*
 * Exports a selection by writing one "UUID;subObjId" line per object to the configured file. It
 * also fills a native-style file record as the host's native layer would, placing each object as a
 * box beside the one before it. The output path lives in a settings field bound to the private
 * file string, which setPath and getPath reach through the filename field. The result carries the
 * unwrapped file record, a status taken from that record, and one report row on the boxes'
 * volumes.
 */
package com.talmetra.ceexport.example;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.DoubleSummaryStatistics;
import java.util.List;

import org.corebounce.caf.AbstractAdapter;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.wizard.IWizardPage;

import com.talmetra.ceexport.AbstractExportContext;
import com.talmetra.ceexport.ExportResult;
import com.talmetra.ceexport.ExportSelection;
import com.talmetra.ceexport.IExportable;
import com.talmetra.ceexport.IReportRow;
import com.talmetra.ceexport.NativeFileRecordWrapper;

/**
 * The example's exporter, the caller's part of the API: writes one line per exported object.
 */
public class LineExporter extends AbstractExportContext {

	/** The key of the report that doExport adds. */
	public static final String REPORT = "Shapes";

	/**
	 * Starts empty, so validate refuses a new exporter. createFields runs inside the superclass
	 * constructor, before this initializer, so the adapter reads the field on each call instead of
	 * copying it.
	 */
	private String file = "";

	public LineExporter() {
		super("example.lines");
	}

	@Override
	public void createFields() {
		// Registered under AF_FILENAME with no group; that name is what makes setPath and getPath
		// go through this adapter.
		addField(null, null, "File to write, one line per object", AF_FILENAME, new AbstractAdapter<String>() {
			@Override
			public String get() {
				return file;
			}

			@Override
			public void set(String value) {
				file = value;
			}
		}, null, "a");
	}

	@Override
	public boolean validate(IWizardPage page) {
		return getPath() != null && !getPath().isEmpty();
	}

	@Override
	public ExportResult doExport(IRunnableContext context, ExportSelection selection) {
		// Made absolute so that getParent below has a directory even for a bare file name.
		File out = new File(getPath()).getAbsoluteFile();
		List<String> lines = new ArrayList<String>();
		double[] volumes = new double[selection.size()];
		// what the host's native layer reports: shape i is a box of side i + 1, beside the one before it
		NativeFileRecordWrapper wrapper = NativeFileRecordWrapper.createWrapper(selection.size());
		for (int i = 0; i < selection.size(); i++) {
			IExportable item = selection.get(i);
			lines.add(item.getUUID() + ";" + item.getSubObjId());
			// x is the sum of the earlier sides. Shapes 0, 1 and 2 get sides 1, 2 and 3 at x 0, 1
			// and 3, so each box starts where the last one ends.
			float side = i + 1, x = i * (i + 1) / 2f;
			wrapper.shapeNames[i] = "Lot " + i;
			wrapper.materialNames[i] = "brick;glass";
			wrapper.shapeOIDs[i] = item.getUUID().toString();
			wrapper.shapeKeys[i] = item.getSubObjId();
			// Only x of the translation is set; the y and z slots stay as createWrapper made them.
			wrapper.shapeTranslations[i * 3] = x;
			Arrays.fill(wrapper.shapeScalings, i * 3, i * 3 + 3, side);
			// Six floats per shape: the low corner (x, 0, 0), then the high corner (x + side,
			// side, side).
			System.arraycopy(new float[] { x, 0, 0, x + side, side, side }, 0, wrapper.shapeBounds, i * 6, 6);
			volumes[i] = side * side * side;
		}
		String name = out.getName();
		// lastIndexOf splits at the final dot. "lines.txt" gives "lines" and ".txt", "a.b.c" gives
		// "a.b" and ".c", and a name without a dot keeps an empty extension.
		int dot = name.lastIndexOf('.');
		wrapper.path = out.getParent();
		wrapper.baseName = dot < 0 ? name : name.substring(0, dot);
		wrapper.ext = dot < 0 ? "" : name.substring(dot);
		// A write failure does not leave doExport. It marks the file record as failed, and
		// updateStatusFromFileRecords carries that into the result.
		try {
			Files.write(out.toPath(), lines);
		} catch (IOException e) {
			wrapper.status = 1; // the native layer's ERROR
		}
		ExportResult result = new ExportResult();
		result.add(NativeFileRecordWrapper.unwrap(new NativeFileRecordWrapper[] { wrapper }));
		result.updateStatusFromFileRecords();
		// One row covers all shapes, so the report list always has exactly one element.
		result.add(REPORT, Collections.<IReportRow>singletonList(new VolumeRow(volumes)));
		return result;
	}

	/** The report row on the volumes of the shapes' bounding boxes. */
	private static final class VolumeRow implements IReportRow {
		/**
		 * With no shapes the statistics give a count and sum of 0, an average of 0.0, a minimum of
		 * positive infinity and a maximum of negative infinity.
		 */
		private final DoubleSummaryStatistics stats;

		VolumeRow(double[] volumes) {
			stats = Arrays.stream(volumes).summaryStatistics();
		}

		@Override
		public Object getField(ReportColumn column) {
			switch (column) {
			case Report: return "Bounding box volume";
			case N: return (int) stats.getCount();
			// The single row is the whole report, hence the fixed share of 1.0 and 100 percent.
			case PercentTotal: return 1.0;
			case Sum: return stats.getSum();
			case Percent: return 100.0;
			case Avg: return stats.getAverage();
			case Min: return stats.getMin();
			case Max: return stats.getMax();
			// Any column not listed above gets an Integer 0.
			default: return 0;
			}
		}

		@Override
		public String getKey() {
			return "volume";
		}
	}
}
