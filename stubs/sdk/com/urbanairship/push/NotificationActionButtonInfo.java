// Stand-in for Urban Airship's NotificationActionButtonInfo (not served): the stand-in shows no action buttons.
package com.urbanairship.push;

public class NotificationActionButtonInfo {
}
