package delegates

import di.SdkComponent
import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a component's parent weakly, so a child does not keep its parent alive.
 */
class ComponentDelegate(initial: SdkComponent? = null) : ReadWriteProperty<Any?, SdkComponent?> {
    private var parent = WeakReference(initial)

    override fun getValue(thisRef: Any?, property: KProperty<*>): SdkComponent? = parent.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: SdkComponent?) {
        parent = WeakReference(value)
    }
}
