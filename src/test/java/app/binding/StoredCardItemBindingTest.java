/*
 * Builds a stored payment method by hand, binds it through a StoredCardItemViewModel to an
 * inflated stored card row, and reads back the three texts the row displays.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;
import com.jd.vallario.ui.payment.storedcard.StoredCardItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A stored card row shows the card's brand and last four digits, its holder and its expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoredCardItemBindingTest {

    @Test
    public void rowShowsTheStoredCard() {
        StoredPaymentMethod card = new StoredPaymentMethod();
        card.setBrand("visa");
        card.setLastFour("1234");
        card.setHolderName("Alex Example");
        // The month is set without a leading zero, and the expected "Expires 3/2030" shows that it
        // reaches the text unpadded.
        card.setExpiryMonth("3");
        card.setExpiryYear("2030");

        StoredCardItemBinding binding = StoredCardItemBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)), null, false);
        // Variable id 6 is used as in the button module test. executePendingBindings then applies
        // the row's texts at once instead of on a later frame.
        binding.setVariable(6, new StoredCardItemViewModel(card));
        binding.executePendingBindings();

        // Brand and last four digits are joined as the brand, a space, then the digits in
        // parentheses: visa and 1234 give "visa (1234)". The holder's name is read from
        // cardTypeText.
        assertEquals("visa (1234)", binding.cardNumberText.getText().toString());
        assertEquals("Alex Example", binding.cardTypeText.getText().toString());
        assertEquals("Expires 3/2030", binding.cardExpiryText.getText().toString());
    }
}
