// Stand-in for the host's class of the same name: an axis-aligned box, its six extents in ext.
package org.corebounce.lib3d2;

public class C3DBoundingBox {
	public float[] ext;
}
