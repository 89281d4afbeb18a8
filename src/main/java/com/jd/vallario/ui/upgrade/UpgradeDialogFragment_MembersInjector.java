package com.jd.vallario.ui.upgrade;

import com.vallario.domain.repositories.CustomerRepository;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UpgradeDialogFragment_MembersInjector {

    public static void injectCustomerRepository(UpgradeDialogFragment instance,
                                                CustomerRepository customerRepository) {
        // Assigns the field directly, so customerRepository must stay accessible from this
        // package.
        instance.customerRepository = customerRepository;
    }
}
