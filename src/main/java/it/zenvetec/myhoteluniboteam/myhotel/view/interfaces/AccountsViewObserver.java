package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

/**
 * Provide the methods of AccountsViewObserver.
 */
public interface AccountsViewObserver {

    /**
     * Refresh the list of registered users in the view.
     */
    void setListAccounts();

    /**
     * Add a new account to the list of accounts.
     * @return true if the operation was successful
     */
    boolean addNewAccount();

    /**
     * Remove the selected user from the list of registered users.
     */
    void removeAccount();

    /**
     * Apply the editing made for a selected account.
     * @return true if the operation was successful
     */
    boolean editAccount();

    /**
     * Only show the personal page for an account.
     */
    void showAccount();

    /**
     * Check before adding: if an account with that username already exists.
     * @return true if username already exists
     */
    boolean checkUsername();
}
