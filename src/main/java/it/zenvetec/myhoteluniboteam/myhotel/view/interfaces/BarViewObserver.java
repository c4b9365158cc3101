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
     * @param bill number of bill to which an item will be added
     * @return true if bill was added
     */
    boolean addToBill(String bill);

    /**
     * Remove an item from bill.
     * @param bill number of bill from which an item will be removed
     * @return true if bill was removed
     */
    boolean removeFromBill(String bill);

    /**
     * Open the inventory page.
     */
    void gotoInventory();

    /**
     * Update the inventory.
     */
    void setInventory();
}
