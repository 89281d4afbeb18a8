package app.commerce;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Prices on the basket, product and order screens: the symbol and its side follow the currency code. */
public class CurrencyFormatterTest {
    private Locale saved;

    @Before
    public void englishLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.UK);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void symbolSideAndTwoDecimalsFollowTheCurrency() {
        assertEquals("\u20AC1,234.50", CurrencyFormatter.formatPrice("1234.5", "EUR"));
        assertEquals("99.00 kr", CurrencyFormatter.formatPrice("99", "SEK"));
        assertEquals("\u00A35.00", CurrencyFormatter.formatPrice("5", "GBP"));
    }
}
