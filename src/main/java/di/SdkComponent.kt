package di

/**
 * A part of the payments SDK, linked to the part that made it; analytics and errors travel up
 * through parentComponent.
 */
interface SdkComponent {
    var parentComponent: SdkComponent?
}
