package com.jd.vallario;

import dagger.hilt.android.components.ViewWithFragmentComponent;

/**
 * This is the ViewWithFragmentComponent, not the FragmentComponentManager entry point that
 * ActivityInjectorBase implements.
 */
public abstract class ProviderInjectorBase implements ViewWithFragmentComponent,
    dagger.hilt.internal.GeneratedComponent {
}
