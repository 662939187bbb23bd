/*
 * Records a ViewGroup's direct children in order at construction time, together with an arbitrary
 * value. reset later detaches every child from the parent and empties the recorded list, while
 * value stays as it is.
 */
package app.view;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewSnapshot<T>
{
  public final ViewGroup parent;
  public T value;
  public final ArrayList children;

  public ViewSnapshot(ViewGroup parent, T value)
  {
    this.parent = parent;
    this.value = value;
    int childCount = parent.getChildCount();
    // The list holds only the children present at construction. For example, a parent with 3
    // children yields a list of size 3, and views added later are not included.
    children = new ArrayList(childCount);

    for (int i = 0; i < childCount; ++i)
    {
      children.add(parent.getChildAt(i));
    }
  }

  /**
   * Removes all children from the parent ViewGroup and clears the captured list.
   */
  public final void reset()
  {
    parent.removeAllViews();
    ArrayList list = children;
    boolean empty = false;
    if (list != null && list.size() != 0)
    {
      empty = true;
    }

    if (empty)
    {
      children.clear();
    }
  }
}
