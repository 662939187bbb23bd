/*
 * Renders SpinnerIconModel entries as icon-and-caption rows for a spinner, both in the closed view
 * and in the drop-down. Both go through one shared initView, which inflates the row layout or
 * reuses a recycled one. The drop-down variant also reveals a leading space view. setEnabled
 * switches rows to disabled tint and text colours by redrawing them all.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.presentation.model.SpinnerIconModel;

/**
 * spinner adapter to display an icon and text
 */
public class SpinnerIconAdapter extends ArrayAdapter<SpinnerIconModel> {

  /**
   * Read by initView on every bind. It starts true, so rows use the layout's default colours.
   */
  private boolean isEnabled = true;

  public SpinnerIconAdapter(@NonNull Context context) {
    // Passes 0 as the layout resource because rows are inflated by initView, not by ArrayAdapter's
    // own view creation.
    super(context, 0);
  }

  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    return initView(position, convertView, parent);
  }

  @Override
  public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    View v = initView(position, convertView, parent);
    // Only drop-down rows show this space; the closed spinner view leaves it as the layout defines
    // it.
    View spaceView = v.findViewById(R.id.row_spinner_initial_space);
    spaceView.setVisibility(View.VISIBLE);
    return v;
  }

  public void setEnabled(boolean isEnabled) {
    this.isEnabled = isEnabled;
    // Makes every visible row go back through getView so the new state is applied.
    super.notifyDataSetChanged();
  }

  private View initView(int position, View convertView, ViewGroup parent) {
    // Inflates only when there is no recycled row, and then fills icon and caption either way.
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_spinner_icon, parent, false);
    }

    SpinnerIconModel item = getItem(position);
    ImageView imageView = convertView.findViewById(R.id.row_spinner_icon);
    TextView textView = convertView.findViewById(R.id.row_spinner_text);
    imageView.setImageResource(item.getIconId());
    textView.setText(item.getCaption());

    if (!isEnabled) {
      ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(getContext().getResources().getColor(R.color.d03_icon_disabled)));
      textView.setTextColor(getContext().getResources().getColor(R.color.d03_text_disabled));
    }

    return convertView;
  }
}
