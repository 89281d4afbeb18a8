package com.jd.vallario.ui.upgrade;

import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UpgradeDialogFragment_MembersInjector implements b_2<UpgradeDialogFragment> {

    public static void injectCustomerRepository(UpgradeDialogFragment instance,
                                                CustomerRepository customerRepository) {
        // Assigns the field directly, so customerRepository must stay accessible from this
        // package.
        instance.customerRepository = customerRepository;
    }
}
