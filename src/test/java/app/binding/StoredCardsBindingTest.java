package app.binding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jd.vallario.ui.payment.storedcard.DefaultStoredCardViewModel;
import com.size.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The stored cards screen shows its loading view while a card is being deleted and hides the
 * button once cards can no longer be deleted, following the view model's flags as they change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoredCardsBindingTest {

    @Test
    public void loadingViewAndButtonFollowTheViewModel() {
        StoredCardsBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)),
                R.layout.fragment_stored_card_payment, null, false);
        DefaultStoredCardViewModel viewModel = new DefaultStoredCardViewModel();
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.loadingView.getVisibility());
        assertEquals(View.VISIBLE, binding.button.getVisibility());

        viewModel.getDeleting().set(true);
        viewModel.getCanDelete().set(false);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.loadingView.getVisibility());
        assertEquals(View.GONE, binding.button.getVisibility());
    }
}
