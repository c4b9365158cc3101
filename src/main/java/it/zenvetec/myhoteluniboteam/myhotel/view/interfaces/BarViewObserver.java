package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

/**
 * Provide the methods of BarViewObserver.
 */
public interface BarViewObserver {

    /**
     * Add new bill for the room.
     * @param room the room for which bill has to be added
     */
    void addBill(String room);

    /**
     * Remove a non-empty bill for a certain room.
     * @return true if bill was removed
     */
    boolean removeBill();

    /**
     * Pay bill in the hotel.
     * @return true if bill was paid
     */
    boolean payBill();

    /**
     * Refresh list of reservation bills.
     */
    void setBills();

    /**
     * Refresh list of details bill.
     */
    void setDetailsBill();

    /**
     * Add an item to bill.
     * @param quantity how many pieces of the selected product go on the open bill, as typed
     * @return true if the item was added
     */
    boolean addToBill(String quantity);

    /**
     * Remove an item from bill.
     * @param quantity how many pieces of the selected bill line are taken off, as typed
     * @return true if the item was removed
     */
    boolean removeFromBill(String quantity);

    /**
     * Open the inventory page.
     */
    void gotoInventory();

    /**
     * Update the inventory.
     */
    void setInventory();
}
