/*
 * Checks two entity rules with plain JUnit. A cart line counts as equal to another with the same
 * SKU whatever the quantity or name, so list lookups with a partly filled Content find it. A
 * Customer picks its delivery and billing addresses by their primary flags, and its clone copies
 * both the address list and each address, so changes to the copy leave the original alone.
 */
package com.vallario.domain.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.vallario.domain.entities.cart.Content;
import com.vallario.domain.entities.customer.Address;
import com.vallario.domain.entities.customer.Customer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules the cart and account calls rest on. */
public class CartAndCustomerRulesTest {

    /**
     * Sets only the id and the two primary flags; the town and other fields stay unset.
     */
    private static Address address(String id, boolean delivery, boolean billing) {
        Address address = new Address();
        address.setId(id);
        address.setPrimaryAddress(delivery);
        address.setPrimaryBillingAddress(billing);
        return address;
    }

    @Test
    public void cartLineIsFoundBySkuWhateverItsQuantity() {
        Content inCart = new Content();
        inCart.setSKU("123");
        inCart.setQuantity(3);
        inCart.setName("Trainer");
        Content toRemove = new Content();
        toRemove.setSKU("123");
        toRemove.setQuantity(2);
        List<Content> lines = new ArrayList<>(List.of(inCart));
        // indexOf goes through equals, so index 0 means that SKU 123 with quantity 2 matches the
        // stored line with quantity 3 and a name, while SKU 456 gives -1.
        assertEquals(0, lines.indexOf(toRemove));
        Content other = new Content();
        other.setSKU("456");
        assertEquals(-1, lines.indexOf(other));
    }

    @Test
    public void primaryAddressesAndIndependentCopies() {
        Customer customer = new Customer();
        // With no addresses set, deliveryAddress gives null rather than throwing.
        assertNull(customer.deliveryAddress());
        // Address a is the primary billing one and b the primary delivery one, so each lookup must
        // go by its own flag, not by list position.
        List<Address> addresses = new ArrayList<>(List.of(address("a", false, true), address("b", true, false)));
        customer.setAddresses(addresses);
        assertEquals("b", customer.deliveryAddress().getId());
        assertEquals("a", customer.billingAddress().getId());

        Customer copy = customer.clone();
        // Changing the copy's first address and adding a third must not reach the original: its
        // town stays null, its list keeps 2 entries, and the two lists are different objects.
        copy.getAddresses().get(0).setTown("Leeds");
        copy.getAddresses().add(address("c", false, false));
        assertNull(customer.getAddresses().get(0).getTown());
        assertEquals(2, customer.getAddresses().size());
        assertNotSame(customer.getAddresses(), copy.getAddresses());
    }
}
