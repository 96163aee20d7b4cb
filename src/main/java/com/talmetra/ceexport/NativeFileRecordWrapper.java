package com.talmetra.ceexport;

import java.util.Arrays;

import org.corebounce.lib3d2.C3DBoundingBox;
import org.corebounce.math.Vector3D;
import org.corebounce.math.Vector3Df;

/**
 * This class is for internal use and used to pass File record data from the native level to the UI layer. 
 * Expect changes on updates!
 */
public class NativeFileRecordWrapper {
	/**
	 * These are parallel arrays indexed by shape. Vectors are packed 3 values per shape and bounds
	 * 6 values per shape.
	 */
	public String[] shapeNames;
	public String[] materialNames;
	public String[] shapeOIDs;
	public int[] shapeKeys;
	public double[] wcLocalOffsets;
	public float[] shapeTranslations;
	public float[] shapeRotations;
	public float[] shapeScalings;
	public float[] shapeBounds;
	public int[] shapeStatuses;
	public String path;
	public String baseName;
	public String ext;
	public int status;

	public NativeFileRecordWrapper() {

	}

	/**
	 * @see C3DBoundingBox
	 * @param size array size
	 * @return a wrapper with arrays allocated for the given number of shapes
	 */
	public static NativeFileRecordWrapper createWrapper(int size) {
		NativeFileRecordWrapper wrp = new NativeFileRecordWrapper();

		wrp.shapeNames = new String[size];
		wrp.materialNames = new String[size];
		wrp.shapeOIDs = new String[size];
		wrp.shapeKeys = new int[size];	
		// For example, size 2 gives 6 doubles: shape 0 at indices 0..2 and shape 1 at 3..5.
		wrp.wcLocalOffsets = new double[size*3];	
		wrp.shapeTranslations = new float [size*3];
		wrp.shapeRotations = new float[size*3];
		wrp.shapeScalings = new float[size*3];
		// Six floats per shape, copied as-is into C3DBoundingBox.ext.
		wrp.shapeBounds = new float [size*6];
		wrp.shapeStatuses = new int[size];

		return wrp;
	}

	/**
	 * @param n
	 * @return the file records built from the wrappers
	 */
	public static FileRecord[] unwrap(NativeFileRecordWrapper[] n) {
		// An empty input gives an empty array.
		FileRecord fr[] = new FileRecord[n.length];

		int index = 0;
		for (NativeFileRecordWrapper wrapper : n) {
			FileRecord rec = new FileRecord();
			rec.baseName = wrapper.baseName;
			rec.ext = wrapper.ext;
			rec.path = wrapper.path;
			// The native status is a FileStatus ordinal; a value outside 0..1 throws
			// ArrayIndexOutOfBoundsException.
			rec.status = FileRecord.FileStatus.values()[wrapper.status];
			// The shape count comes from shapeOIDs, so every other per-shape array must be at
			// least that long.
			rec.shapes = new FileRecord.ShapeRecord[wrapper.shapeOIDs.length];
			// copy record
			for (int j=0; j<wrapper.shapeOIDs.length; ++j) {
				FileRecord.ShapeRecord sr = new FileRecord.ShapeRecord();
				sr.shapeName = wrapper.shapeNames[j];
				// Material names arrive joined by ';', e.g. "brick;glass" becomes two names;
				// trailing empty names are dropped by split.
				sr.materialNames = wrapper.materialNames[j].split(";");
				sr.OID = wrapper.shapeOIDs[j]; 
				sr.key = wrapper.shapeKeys[j];
				// copyOfRange gives each record its own values, independent of later changes to
				// the wrapper arrays.
				sr.wcLocalOffset = new Vector3D(Arrays.copyOfRange(wrapper.wcLocalOffsets, (j)*3, (j+1)*3)); 
				sr.shapeTranslation = new Vector3Df(Arrays.copyOfRange(wrapper.shapeTranslations, (j)*3, (j+1)*3)); 
				sr.shapeRotation = new Vector3Df(Arrays.copyOfRange(wrapper.shapeRotations, (j)*3, (j+1)*3)); 
				sr.shapeScale = new Vector3Df(Arrays.copyOfRange(wrapper.shapeScalings, (j)*3, (j+1)*3)); 
				sr.bounds =  new C3DBoundingBox(); 
				sr.bounds.ext = Arrays.copyOfRange(wrapper.shapeBounds, (j*6), (j+1)*6);
				sr.status = wrapper.shapeStatuses[j];
				rec.shapes[j] = sr;
			}	
			fr[index++] = rec;
		}
		return fr;
	}
}
