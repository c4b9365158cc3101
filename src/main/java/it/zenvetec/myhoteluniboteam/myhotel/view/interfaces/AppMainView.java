package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

import javax.swing.JPanel;

/**
 * Provide the methods of AppMainView.
 */
public interface AppMainView {

    /**
     * Specify the panel that is currently visible.
     * @param panel the panel that is currently visible
     */
    void setCurrentPanel(JPanel panel);

    /**
     * Specify the name of logged user.
     * @param user the name of user logged
     */
    void setFooterUserLogged(String user);

    /**
     * Specify that there is no user logged.
     */
    void setFooterUserNoLogged();

    /**
     * Add an Observer to the view.
     * @param observer the Observer to be added
     */
    void addObserver(AppMainViewObserver observer);

    /**
     * Remove an Observer to the view.
     * @param observer the Observer to be removed
     */
    void removeObserver(AppMainViewObserver observer);

    /**
     * Add a "Back" button to allow the user to return to the previous page
     * by clicking on the button.
     */
    void addBackButtonToFooter();

    /**
     * Remove the "Back" button that allows the user to return to the previous page
     * by clicking on the button.
     */
    void removeBackButtonToFooter();

    /**
     * Show a dialog which asks admin user if he wants to generate
     * a demo hotel instance.
     * @return true if admin wants to generate the instance
     */
    boolean showAddDemoHotelConfirmDialog();
}
