// Stand-in for the Afterpay SDK's Money (not served).
package com.afterpay.android.model;

import java.math.BigDecimal;
import java.util.Currency;

public final class Money {

    public final BigDecimal amount;
    public final Currency currency;

    public Money(BigDecimal amount, Currency currency) {
        this.amount = amount;
        this.currency = currency;
    }
}
