package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

/**
 * Provide methods of AppMainViewObserver.
 */
public interface AppMainViewObserver {

    /**
     * required to go back to login page, need a full reset of the entire model.
     */
    void returnToLoginPage();


    /**
     * Perform the actions that are needed to return to the introduction page.
     */
    void returnToIntro();
}
