// Stand-in for AndEngine's IAccelerationListener (AndEngine is not served by any registry).
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData);
	public void onAccelerationChanged(final AccelerationData pAccelerationData);
}
