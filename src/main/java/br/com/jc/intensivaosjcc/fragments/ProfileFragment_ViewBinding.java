/*
 * Binds the views of the profile layout to the fields of a ProfileFragment and later releases
 * them. The constructor looks up each view by id under the given root and stores it directly in
 * the matching fragment field. It must therefore run on an inflated layout, and before the
 * fragment reads those fields. unbind then drops the fragment reference and nulls every field the
 * constructor set.
 */
package br.com.jc.intensivaosjcc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source tree
    // or the view has another type. The layout must therefore contain all eleven ids.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", PieChart.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", PublisherAdView.class);
    target.mContainerAnswers = Utils.findRequiredViewAsType(source, R.id.containerAnswers, "field 'mContainerAnswers'", LinearLayout.class);
    target.mImageConfig = Utils.findRequiredViewAsType(source, R.id.config, "field 'mImageConfig'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mNome = Utils.findRequiredViewAsType(source, R.id.txt_nome, "field 'mNome'", TextView.class);
    target.mPontos = Utils.findRequiredViewAsType(source, R.id.txt_pontos, "field 'mPontos'", TextView.class);
    target.mTotalAcertos = Utils.findRequiredViewAsType(source, R.id.txt_total_acertos, "field 'mTotalAcertos'", TextView.class);
    target.mTotalErros = Utils.findRequiredViewAsType(source, R.id.txt_total_erros, "field 'mTotalErros'", TextView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    // mModalBg is kept as a plain View, so no type check is made for it.
    target.mModalBg = Utils.findRequiredView(source, R.id.modal_bg, "field 'mModalBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Calling unbind a second time throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to the old views once they are gone.
    target.mChart = null;
    target.mAdView = null;
    target.mContainerAnswers = null;
    target.mImageConfig = null;
    target.mAvatar = null;
    target.mNome = null;
    target.mPontos = null;
    target.mTotalAcertos = null;
    target.mTotalErros = null;
    target.mLottieAnimationView = null;
    target.mModalBg = null;
  }
}
