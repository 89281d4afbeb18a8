package common

import com.size.R

/**
 * The colours the payments SDK's own views draw with.
 */
object ColorResources {
    @JvmField
    val cardScanCorner: Int = R.color.card_scan_corner
}
