/*
 * Fills MainActivity's navigation bar and bottom-sheet fields from a view tree and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so it works only after
 * setContentView.
 */
package br.com.jc.intensivaosjcc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a BottomNavigationView, naming the field in the
    // message.
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mNavigation'", BottomNavigationView.class);
    target.mBottomSheet = Utils.findRequiredView(source, R.id.rv_bottom_sheet, "field 'mBottomSheet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding a second time throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigation = null;
    target.mBottomSheet = null;
  }
}
