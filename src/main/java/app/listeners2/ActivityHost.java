/*
 * Screen callbacks for switching between content, error and empty states, hiding progress,
 * refreshing, finishing and reading the launch intent.
 */
package app.listeners2;

import android.content.Intent;

public interface ActivityHost {

    void showContent();

    void hideProgress();

    void showError();

    void refreshView();

    void finishActivity();

    void showEmpty();

    Intent getIntent();

}
