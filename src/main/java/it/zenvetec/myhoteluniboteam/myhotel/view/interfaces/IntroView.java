package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

import javax.swing.JPanel;

/**
 * Provide the methods of IntroView.
 */
public interface IntroView {

    /**
     * Add a new Observer of the view.
     * @param observer the new Observer to be added
     */
    void addObserver(IntroViewObserver observer);

    /**
     * Remove an Observer of the view.
     * @param observer the Observer to be removed
     */
    void removeObserver(IntroViewObserver observer);

    /**
     * Returns the panel of the view.
     * @return the panel of the view
     */
    JPanel getViewPanel();

    /**
     * Show staff management button in the introductory page.
     */
    void setupForAdmin();

    /**
     * Add bar button in the introductory page.
     */
    void addBar();
}
