/*
 * Supplies the fixed menu actions, each an icon resource and a label. The list is built once, on
 * the first request, and reused after that.
 */
package br.com.jc.intensivaosjcc.model;

import br.com.jc.intensivaosjcc.R;

import java.util.ArrayList;

public class FakeCollection {

  private static ArrayList<Action> actions;

  /**
   * Private, so the class is only used through its static method.
   */
  private FakeCollection() {
  }

  public static ArrayList<Action> getActions() {

    // Built lazily. Every later call returns the same list object, so a change made by one caller
    // is seen by all.
    if (actions == null) {
      actions = new ArrayList<Action>();
      actions.add(new Action(R.drawable.ico_editar, "Editar Perfil"));
      actions.add(new Action(R.drawable.ico_regulamento, "Regulamento"));
      actions.add(new Action(R.drawable.ico_sair, "Sair"));
      actions.add(new Action(R.drawable.baseline_cancel_presentation_black_24, "Cancelar"));
    }

    return actions;
  }

}
