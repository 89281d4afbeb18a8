/*
 * Interface the Hilt component is cast to in injectIfNeeded to inject a HomeFragmentHolder.
 */
package com.jd.vallario.ui.navigationcontainers;

public interface HomeFragmentHolder_GeneratedInjector {
    void injectHomeFragmentHolder(HomeFragmentHolder homeFragmentHolder);
}
