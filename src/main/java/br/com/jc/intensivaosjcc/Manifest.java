/*
 * Exposes the app's custom C2D_MESSAGE permission name as a constant.
 */
package br.com.jc.intensivaosjcc;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="br.com.jc.intensivaosjcc.permission.C2D_MESSAGE";
  }
}
