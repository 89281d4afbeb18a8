/*
 * Interface the Hilt component is cast to in order to inject a MoreFragmentHolder.
 */
package com.jd.vallario.ui.navigationcontainers;

public interface MoreFragmentHolder_GeneratedInjector {
    void injectMoreFragmentHolder(MoreFragmentHolder moreFragmentHolder);
}
