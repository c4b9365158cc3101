package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

/**
 * Provide the methods of LoginViewObserver.
 */
public interface LoginViewObserver {

    /**
     * Check if credentials are correct.
     * @param user input provide by user in field username
     * @param pwd input provide by user in field password
     * @return true if the credentials are correct, otherwise false.
     */
    boolean tryToLogin(String user, char[] pwd);

    /**
     * Check if file with credentials is present.
     * @return true if file is present, otherwise false.
     */
    boolean isLoginFilePresent();

    /**
     * Generate a demo login file.
     * @return true if the operation was successful.
     */
    boolean addDemoLoginFile();
}
