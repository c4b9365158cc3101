package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

import javax.swing.JPanel;

/**
 * Provide the methods of BarView.
 */
public interface BarView {

    /**
     * Returns the panel of the view.
     * @return the panel of the view
     */
    JPanel getViewPanel();

    /**
     * Add a new Observer of the view.
     * @param observer the new Observer to be added
     */
    void addObserver(BarViewObserver observer);

    /**
     * Change status of the button for adding new bill.
     * @param value if true: enable button, else disable button.
     */
    void changeStatusAddBillButton(boolean value);

    /**
     * Change status of the button for removing a new bill.
     * @param value if true: enable button, else disable button.
     */
    void changeStatusRemoveBillButton(boolean value);

    /**
     * Change status of the button for paying a new bill.
     * @param value if true: enable button, else disable button.
     */
    void changeStatusPayBillButton(boolean value);

    /**
     * Change status of the button for adding item a new bill.
     * @param value if true: enable button, else disable button.
     */
    void changeStatusAddToBillButton(boolean value);

    /**
     * Change status of the button for removing item from bill.
     * @param value if true: enable button, else disable button.
     */
    void changeStatusRemoveFromBillButton(boolean value);

    /**
     * @return the number of the bill selected
     */
    Integer getSelectedBill();

    /**
     * @return the number of the item on detail page selected
     */
    Integer getSelectedItemDetailsBill();

    /**
     * @return the number of the item on inventory page selected
     */
    Integer getSelectedItemInventory();

    /**
     * Update the list of bills to be payed.
     * @param bills list of bills to be payed
     */
    void refreshBills(String[] bills);

    /**
     * Update the list of details of the selected bill.
     * @param details list of details of the selected bill
     */
    void refreshDetailsBill(String[] details);

    /**
     * Update the list of items available in the inventory.
     * @param items list of items available in the inventory
     */
    void refreshInventory(String[] items);

    /**
     * Show error message.
     * @param message error message
     */
    void showError(String message);

    /**
     * Remove the content from Bill details list.
     */
    void clearBillDetailsList();

}
