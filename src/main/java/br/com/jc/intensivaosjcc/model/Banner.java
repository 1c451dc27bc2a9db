/*
 * Marks an ad slot inside a mixed list and maps its size code to an AdMob AdSize.
 */
package br.com.jc.intensivaosjcc.model;

import android.content.Context;

import br.com.jc.intensivaosjcc.R;

import com.google.android.gms.ads.AdSize;

public class Banner {

  /**
   * Meant to hold one of the three codes below, but the constructor accepts any int.
   */
  private int size;

  public static final int BANNER = 1;
  public static final int LARGE_BANNER = 2;
  public static final int MEDIUM_RECTANGLE = 3;

  public Banner(int size) {
    this.size = size;
  }

  public AdSize getSize(){

    // Any code outside 1–3 falls through the switch and keeps this standard banner size.
    AdSize adSize = AdSize.BANNER;

    switch (this.size){
      case BANNER: adSize = AdSize.BANNER;
        break;
      case LARGE_BANNER: adSize = AdSize.LARGE_BANNER;
        break;
      case MEDIUM_RECTANGLE: adSize = AdSize.MEDIUM_RECTANGLE;
        break;
    }

    return adSize;
  }

  public String getAdUnitId(Context context){
    return  size == LARGE_BANNER ? context.getString(R.string.ad_large_banner) : context.getString(R.string.ad_large_banner);
  }
}
