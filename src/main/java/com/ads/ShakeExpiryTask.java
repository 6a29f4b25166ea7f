/*
 * Runnable that, when run, logs that shake ad detection expired, stops the detector, then tells it
 * detection has expired, in that order.
 */
package com.ads;

final class ShakeExpiryTask implements Runnable {
	private ShakeAdDetector detector;

	ShakeExpiryTask(final ShakeAdDetector detector,
			final AdController controller) {
		this.detector = detector;
	}

	@Override
	public final void run() {
		AdLog.i("LBAdController", "shake ad detection expires");
		detector.stopDetection();
		detector.onDetectionExpired();
	}
}
