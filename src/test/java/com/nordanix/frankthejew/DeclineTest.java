/*
 * Opens the first-run screen, presses DECLINE and waits up to five seconds for the application to
 * dispose, which the lifecycle latch records.
 */
package com.nordanix.frankthejew;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.nordanix.frankthejew.screens.Achtung;

public class DeclineTest extends GameHarness {
	@Test
	public void declineQuits() throws Exception {
		CountDownLatch quit = quitting();
		open(new Achtung());
		press("DECLINE");
		assertTrue(quit.await(5, TimeUnit.SECONDS));
	}
}
