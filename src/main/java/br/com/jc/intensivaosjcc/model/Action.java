package br.com.jc.intensivaosjcc.model;

/**
 * One entry of the profile actions menu: a drawable id and its label.
 */
public class Action {

  private int iconId;
  private String label;

  public Action(int iconId, String label) {
    this.iconId = iconId;
    this.label = label;
  }

  public int getIconId() {
    return iconId;
  }

  public String getLabel() {
    return label;
  }

}
