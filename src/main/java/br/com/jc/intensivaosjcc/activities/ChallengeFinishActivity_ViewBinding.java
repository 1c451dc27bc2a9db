/*
 * Connects ChallengeFinishActivity's @BindView fields to the views of its layout and later
 * releases them. The constructors look up each view by id and assign it to the matching field, and
 * unbind clears those fields again.
 */
package br.com.jc.intensivaosjcc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class ChallengeFinishActivity_ViewBinding implements Unbinder {
  private ChallengeFinishActivity target;

  @UiThread
  public ChallengeFinishActivity_ViewBinding(ChallengeFinishActivity target) {
    // With no explicit root view given, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeFinishActivity_ViewBinding(ChallengeFinishActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout mismatch surfaces at bind time.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", PieChart.class);
    target.mTotalErros = Utils.findRequiredViewAsType(source, R.id.txt_total_erros, "field 'mTotalErros'", TextView.class);
    target.mTotalAcertos = Utils.findRequiredViewAsType(source, R.id.txt_total_acertos, "field 'mTotalAcertos'", TextView.class);
    target.mTotalPontos = Utils.findRequiredViewAsType(source, R.id.txt_totalPontos, "field 'mTotalPontos'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", PublisherAdView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    this.target = null;

    target.mChart = null;
    target.mTotalErros = null;
    target.mTotalAcertos = null;
    target.mTotalPontos = null;
    target.mAdView = null;
    target.btnContinue = null;
  }
}
