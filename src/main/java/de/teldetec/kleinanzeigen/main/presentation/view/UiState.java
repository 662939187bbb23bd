package de.teldetec.kleinanzeigen.main.presentation.view;

/**
 * Declares two UI toggles: showing progress and enabling or disabling the UI.
 */
public interface UiState {

    void showProgress(boolean show);

    void enableUi(boolean enable);
}
