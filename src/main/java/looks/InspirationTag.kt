package looks

/**
 * A product tag on a look's image: its name, the product's text and price, and where on the
 * image it sits.
 */
class InspirationTag(
    val tagName: TagValue? = null,
    val tagInfo: TagInfo? = null,
    val placement: TagPlacement? = null,
)

class TagValue(val value: String? = null)

class TagInfo(
    val text: String? = null,
    val isOnSale: Boolean = false,
    val price: TagPrice? = null,
)

class TagPrice(val value: String? = null, val currency: String? = null)

/**
 * x and y are percentages of the image's width and height; the coordinates name the side the
 * tag's arrow points from.
 */
class TagPlacement(
    val x: Float = 0f,
    val y: Float = 0f,
    val coordinates: TagCoordinates? = null,
)

class TagCoordinates(val type: String? = null, val value: String? = null)

enum class TagPosition {
    topLeft, topCenter, topRight,
    bottomLeft, bottomCenter, bottomRight,
    leftTop, leftMiddle, leftBottom,
    rightTop, rightMiddle, rightBottom,
    none,
}
