// Stand-in for the mobile ad SDK's AdController, which can't be had here: ad services are not
// rebuilt. ShakeExpiryTask only takes one in its constructor.
package com.ads;

public class AdController {
}
