/*
 * Empty abstract type that joins Hilt's ViewModelComponent with the entry point that supplies
 * view-model factories.
 */
package com.jd.vallario;

public abstract class ReceiverInjectorBase implements dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
