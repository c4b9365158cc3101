package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

import javax.swing.JPanel;

/**
 * Provide the methods of InventoryView.
 */
public interface InventoryView {

    /**
     * Add new Observer of the view.
     * @param observer new Observer to be added
     */
    void addObserver(InventoryViewObserver observer);

    /**
     * Returns the panel of the view.
     * @return the panel of the view
     */
    JPanel getViewPanel();

    /**
     * Provide the text to be shown in the "Name" field.
     * @return the text to be shown in the "Name" field
     */
    String getTextName();

    /**
     * Provide the text to be shown in the "Price" field.
     * @return the text to be shown in the "Price" field
     */
    String getTextPrice();

    /**
     * Provide the text to be shown in the "Quantity" field.
     * @return the text to be shown in the "Quantity" field
     */
    String getTextQuantity();

    /**
     * @param name text to be shown in the "Name" field.
     */
    void setTextName(String name);

    /**
     * @param price text to be shown in the "Price" field.
     */
    void setTextPrice(String price);

    /**
     * @param quantity text to be shown in the "Quantity" field.
     */
    void setTextQuantity(String quantity);

    /**
     * Update the list of items available in the inventory.
     * @param items list of items available in the inventory
     */
    void refreshInventory(String[] items);

    /**
     * Provide the ID of the selected item in the view.
     * @return the ID of the selected item in the view
     */
    Integer getSelectedItemInventory();
}
