package model;

/**
 * A row of a bottom choice list that shows its own text.
 */
public interface ChooseItem {
    String getText();
}
