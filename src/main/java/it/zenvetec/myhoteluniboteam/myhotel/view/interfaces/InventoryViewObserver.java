package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

/**
 * Provide the methods of InventoryViewObserver.
 */
public interface InventoryViewObserver {

    /**
     * Set the inventory.
     */
    void setInventory();

    /**
     * Add a new item to the inventory.
     */
    void addItem();

    /**
     * Edit the data of an item.
     * @return true if the operation was successful
     */
    boolean editItem();

    /**
     * Remove an item from the inventory.
     * @return true if the operation was successful
     */
    boolean removeItem();

    /**
     * Return to the Bar page.
     */
    void goBacktoBar();

    /**
     * Show the information of the selected item in the item field.
     */
    void showItem();

    /**
     * Check if is a new product.
     * @return true if is a new product
     */
    boolean isNewProduct();
}
