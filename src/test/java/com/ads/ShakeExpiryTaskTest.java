/*
 * Checks that the expiry task stops the detector and only then reports the expiry, by recording
 * both calls on a stub detector in the order they arrive.
 */
package com.ads;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ShakeExpiryTaskTest {
	@Test
	public void detectionStopsBeforeTheExpiryIsReported() {
		List<String> calls = new ArrayList<String>();
		ShakeAdDetector detector = new ShakeAdDetector() {
			@Override
			public void stopDetection() {
				calls.add("stop");
			}

			@Override
			public void onDetectionExpired() {
				calls.add("expired");
			}
		};
		new ShakeExpiryTask(detector, new AdController()).run();
		assertEquals(Arrays.asList("stop", "expired"), calls);
	}
}
