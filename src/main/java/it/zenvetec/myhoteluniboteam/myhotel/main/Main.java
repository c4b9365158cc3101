/*
 * Builds and links the application's parts. It creates the main window and its controller, which
 * is given a hotel data serializer. It then creates the login view and a login controller, which
 * takes the main controller, a login model and a non-crypted data loader. Last, it shows the login
 * view's panel in the main window.
 */
package it.zenvetec.myhoteluniboteam.myhotel.main;

import it.zenvetec.myhoteluniboteam.myhotel.controller.AppMainControllerImpl;
import it.zenvetec.myhoteluniboteam.myhotel.controller.HotelDataSerializer;
import it.zenvetec.myhoteluniboteam.myhotel.controller.LoginControllerImpl;
import it.zenvetec.myhoteluniboteam.myhotel.controller.NonCryptedDataLoad;
import it.zenvetec.myhoteluniboteam.myhotel.model.LoginModelImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.AppMainViewImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.LoginViewImpl;

/**
 * This class is just a way to start the main application.
 * 
 */
public final class Main {
    private Main() {
    }

    /**
     * 
     * @param args arguments
     */
    public static void main(final String... args) {

        final AppMainViewImpl appMainView = new AppMainViewImpl("My Hotel");
        final AppMainControllerImpl appMainController = new AppMainControllerImpl(appMainView,
                                                                                  new HotelDataSerializer());
        final LoginViewImpl loginView = new LoginViewImpl();
        new LoginControllerImpl(appMainController, new LoginModelImpl(), loginView, new NonCryptedDataLoad());
        // Runs only after the login controller has been built around loginView, so the panel is
        // already connected when it first appears.
        appMainView.setCurrentPanel(loginView.getViewPanel());
    }
}
