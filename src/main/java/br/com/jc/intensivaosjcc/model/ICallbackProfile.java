/*
 * Single-method callback that asks its implementer to show a bottom-sheet modal.
 */
package br.com.jc.intensivaosjcc.model;

public interface ICallbackProfile {
  public void showModalButtomSheet();
}
