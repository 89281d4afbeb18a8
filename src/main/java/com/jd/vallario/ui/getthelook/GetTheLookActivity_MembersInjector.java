package com.jd.vallario.ui.getthelook;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * Writes fields directly, which is why the repository fields in GetTheLookActivity are not
 * private.
 */
public final class GetTheLookActivity_MembersInjector
{


    public static void injectCartRepository(GetTheLookActivity instance, CartRepository cartRepository)
    {
        instance.cartRepository = cartRepository;
    }

    public static void injectCustomerRepository(GetTheLookActivity instance, CustomerRepository customerRepository)
    {
        instance.customerRepository = customerRepository;
    }
}
