// Stand-in for the mobile ad SDK's shake detector, which can't be had here: ad services are not
// rebuilt. It only keeps whether detection runs and logs the expiry.
package com.ads;

public class ShakeAdDetector {
	private boolean detecting = true;

	public void stopDetection() {
		detecting = false;
	}

	public void onDetectionExpired() {
		AdLog.i("ShakeAdDetector", "detection expired, detecting: " + detecting);
	}
}
