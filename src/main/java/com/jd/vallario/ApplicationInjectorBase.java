/*
 * Abstract, empty type that joins Hilt's ActivityRetainedComponent with its entry points for
 * building activity components and for retained-lifecycle access.
 */
package com.jd.vallario;

public abstract class ApplicationInjectorBase implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
