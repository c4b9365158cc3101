package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

import javax.swing.JPanel;

/**
 * Provide the methods of LoginView.
 */
public interface LoginView {

    /**
     * Add a new Observer of the view.
     * @param observer the new Observer to be added
     */
    void addObserver(LoginViewObserver observer);

    /**
     * Remove an Observer of the view.
     * @param observer the Observer to be removed
     */
    void removeObserver(LoginViewObserver observer);

    /**
     * Returns the panel of the view.
     * @return the panel of the view
     */
    JPanel getViewPanel();
}
