// Stand-in for Urban Airship's AirshipConfigOptions (not served): the stand-in needs no keys.
package com.urbanairship;

public class AirshipConfigOptions {
}
