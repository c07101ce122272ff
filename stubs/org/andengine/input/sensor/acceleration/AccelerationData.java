// Stand-in for AndEngine's AccelerationData (AndEngine is not served by any registry): the accelerometer's reading.
package org.andengine.input.sensor.acceleration;

public class AccelerationData {

	private final float[] mValues = new float[3];

	public void setValues(final float[] pValues) {
		// Axes are not swapped for display rotation, unlike AndEngine's.
		System.arraycopy(pValues, 0, this.mValues, 0, this.mValues.length);
	}

	public float getX() { return this.mValues[0]; }
}
