/*
 * Inflates a brand row binding under an AppCompat theme. It checks that the bound view model sets
 * the brand name, and that it shows the section letter only on the row at the section's start
 * position.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.jd.vallario.ui.presentation.brands.adapter.BrandsListItemViewModel;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A brand row inflates through DataBindingUtil, as the brands list adapter does, and shows the
 * brand's name; the letter of a section is shown on its first row only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrandsListItemBindingTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);

    private BrandsListItemBinding bindRow(String brand, int position) {
        // Section A is mapped to start position 0, so the row at position 0 is the first of its
        // section and the row at position 1 is not.
        LinkedHashMap<String, Integer> sections = new LinkedHashMap<>();
        sections.put("A", 0);
        BrandsListItemBinding binding = BrandsListItemBinding.inflate(LayoutInflater.from(context), null, false);
        // The view model is set under binding variable 6. executePendingBindings applies it now
        // instead of on the next frame, so the views can be read at once.
        binding.setVariable(6, new BrandsListItemViewModel(brand, sections, position));
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void rowShowsBrandAndItsSectionLetterOnTheFirstRowOnly() {
        BrandsListItemBinding first = bindRow("adidas", 0);
        assertEquals("adidas", first.nameText.getText().toString());
        assertEquals("A", first.countText.getText().toString());
        assertEquals(View.VISIBLE, first.countText.getVisibility());

        BrandsListItemBinding second = bindRow("Asics", 1);
        assertEquals("Asics", second.nameText.getText().toString());
        // A later row of the section hides the letter but keeps its space, since it is INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, second.countText.getVisibility());
    }
}
