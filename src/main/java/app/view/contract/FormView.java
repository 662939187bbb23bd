/*
 * View contract for one form field: visibility, title, text, enabled, checked and loading states,
 * and clearing.
 */
package app.view.contract;

public interface FormView {
    void setVisibility(int visibility);

    void clear();

    void setTitle(String title);

    void setEnabled(boolean enabled);

    void setChecked(boolean checked);

    void setFieldText(String text);

    void setLoading(boolean loading);
}
