/*
 * Finds the image view and the close button in an ImageDialogFragment layout and stores them in
 * its fields; each lookup fails if the id is absent or the view has another type. unbind forgets
 * the fragment before nulling the fields, so it works once per binding.
 */
package br.com.jc.intensivaosjcc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

public class ImageDialogFragment_ViewBinding implements Unbinder {
  private ImageDialogFragment target;

  @UiThread
  public ImageDialogFragment_ViewBinding(ImageDialogFragment target, View source) {
    this.target = target;

    target.mImageQuestion = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageQuestion'", PhotoView.class);
    target.mImageClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mImageClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageQuestion = null;
    target.mImageClose = null;
  }
}
