package ui;

/**
 * The view model that the grid form layout is bound to; the layout reads nothing from it yet.
 */
public interface GridFormViewModel {
}
