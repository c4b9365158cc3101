package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

import javax.swing.JPanel;

/**
 * Provide the methods of AccountsView.
 */
public interface AccountsView {

    /**
     * Add a new Observer of the view.
     * @param observer the new Observer to be added
     */
    void addObserver(AccountsViewObserver observer);

    /**
     * Returns the panel of the view.
     * @return the panel of the view
     */
    JPanel getViewPanel();

    /**
     * Update the list of registered users.
     * @param users list of the name of registered users
     */
    void refreshAccounts(String[] users);

    /**
     * Provide the name of user.
     * @return the name of user
     */
    String getTextUsername();

    /**
     * Provide the password of user.
     * @return the password of user
     */
    String getTextPassword();

    /**
     * Provide the access level of user.
     * @return the access level of user
     */
    String getTextAccessLevel();

    /**
     * Specify the user name to be displayed.
     * @param username the user name
     */
    void setTextUsername(String username);

    /**
     * Specify the user password to be displayed.
     * @param stringPassword the user password
     */
    void setTextPassword(String stringPassword);

    /**
     * Specify the access level to be displayed.
     * @param selectedAccess the access level
     */
    void setTextAccessLevel(Object selectedAccess);

    /**
     * Change the status of the add new account button.
     * @param value true if button should now be enabled. False if button should now be disabled
     */
    void changeAddButton(boolean value);

    /**
     * Change the status of the edit button.
     * @param value true if button should now be enabled. False if button should now be disabled
     */
    void changeEditButton(boolean value);

    /**
     * Change the status of the remove account button.
     * @param value true if button should now be enabled. False if button should now be disabled
     */
    void changeRemoveButton(boolean value);


    /**
     * Provide the username of the user selected in the list.
     * @return the username of the user selected in the list
     */
    String getSelectedUser();

    /**
     * Return true if an account is selected in the list, false if there are no accounts to
     * select.
     * @return true if an account is selected in the list, false if there are no accounts to
     * select
     */
    boolean isUserSelected();
}
