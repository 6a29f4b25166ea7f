// Stand-in for the mobile ad SDK's log, which can't be had here: prints "tag: message" to
// standard output.
package com.ads;

public class AdLog {
	public static void i(String tag, String message) {
		System.out.println(tag + ": " + message);
	}
}
