/*
 * Binds PlayFragment's list view by id lookup under a root view, and keeps the fragment so unbind
 * can later null that field.
 */
package br.com.jc.intensivaosjcc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlayFragment_ViewBinding implements Unbinder {
  private PlayFragment target;

  /**
   * Only a root-taking constructor exists, since a fragment binds against its inflated view.
   */
  @UiThread
  public PlayFragment_ViewBinding(PlayFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the list view field is null, and a second unbind throws.
    target.mListView = null;
  }
}
