package ui;

import android.view.View;

/**
 * Handles the primary and secondary buttons of the layouts that bind it as their view model.
 */
public interface ProductListViewModel {
    void onPrimaryButtonClick(View view);

    void onSecondaryButtonClick(View view);
}
