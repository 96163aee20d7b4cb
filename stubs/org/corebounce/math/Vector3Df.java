// Stand-in for the host's class of the same name: a vector of three floats.
package org.corebounce.math;

public class Vector3Df {
	public final float x, y, z;

	public Vector3Df(float[] xyz) {
		x = xyz[0];
		y = xyz[1];
		z = xyz[2];
	}
}
