/*
 * Inflates the home button module layout under Robolectric, binds a ButtonModuleViewModel to it
 * and reads back the bound views. A primary text of two or more characters shows in titleText,
 * while a one-character secondary text leaves subtitleText gone.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jd.vallario.ui.home.tab.module.button.ButtonModuleViewModel;
import com.size.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A home button module shows a row's title and text only when they are longer than one character. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ButtonModuleBindingTest {

    @Test
    public void textsShowOnlyWhenLongerThanOneCharacter() {
        // The application is wrapped in an AppCompat light theme before inflating, so the layout
        // is inflated with that theme rather than the bare application context. Passing null as
        // root gives a view with no parent.
        View itemView = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)).inflate(R.layout.view_home_button_module, null);
        ButtonModuleBindingBase binding = DataBindingUtil.bind(itemView);
        ButtonModuleViewModel viewModel = new ButtonModuleViewModel();
        viewModel.getPrimaryText().set("New in");
        viewModel.getSecondaryText().set("-");
        // The view model is handed over by variable id 6, not a generated setter. setVariable's
        // boolean result is not checked, so only the assertions below show that the model was
        // taken.
        binding.setVariable(6, viewModel);
        // Without this call the bindings would apply on a later frame. Running them now makes text
        // and visibility readable at once: "New in" has six characters and is shown, while "-" has
        // one and leaves the subtitle GONE.
        binding.executePendingBindings();

        assertEquals("New in", binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, binding.titleText.getVisibility());
        assertEquals(View.GONE, binding.subtitleText.getVisibility());
    }
}
