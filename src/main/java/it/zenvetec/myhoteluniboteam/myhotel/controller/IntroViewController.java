/*
 * Handles the main menu shown after login. The constructor registers this controller with the
 * intro view. It asks the view to set up admin options when the logged user is an admin, and it
 * adds the bar entry only when the hotel model holds at least one bar. Each goto method builds a
 * new view and its controller, makes that view's panel current and adds a back button to the
 * footer. It then unregisters this controller, so later menu events no longer reach this instance.
 */
package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.AccessLevel;
import it.zenvetec.myhoteluniboteam.myhotel.view.AccountsViewImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.BarViewImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.BookingsViewImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.HotelViewImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.RoomsViewImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.AccountsView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BarView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BookingsView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.HotelView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.IntroView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.IntroViewObserver;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.RoomsView;

/**
 * Main menu for admin and users
 * 
 *
 */
public class IntroViewController implements IntroViewObserver {

	private final AppMainController appMain;
	private final IntroView introView;

	/**
	 * @param appMain        main application controller
	 * @param introViewPanel second view that is shown after user has correctly
	 *                       logged in the application
	 */
	public IntroViewController(final AppMainController appMain, final IntroView introViewPanel) {
		this.appMain = appMain;
		this.introView = introViewPanel;
		this.introView.addObserver(this);
		// isAdmin reads the logged user from appMain, so a user must be set before construction;
		// LoginControllerImpl sets it just before building this controller.
		if (this.isAdmin()) {
			this.introView.setupForAdmin();
		}
		// With no bars in the model the bar entry is never added, so gotoBar can only be reached
		// when at least one bar exists.
		if (!AppDataManager.getSingleton().getHotelModel().getBars().isEmpty()) {
			this.introView.addBar();
		}
	}

	/**
	 * Needs a logged user whose access level is not null, since equals is called on that level.
	 */
	private boolean isAdmin() {
		return appMain.getLoggedUser().getAccessLevel().equals(AccessLevel.ADMIN);
	}

	@Override
	public void gotoBookings() {
		final BookingsView bookingsView = new BookingsViewImpl();
		// The new controller is not stored; this method keeps only the view, to read its panel.
		new BookingsControllerImpl(appMain, bookingsView);
		appMain.setCurrentPanel(bookingsView.getViewPanel());
		appMain.getMainViewReference().addBackButtonToFooter();
		// Unregistering comes after the panel switch, so this instance stops receiving menu events
		// once another screen is shown.
		this.introView.removeObserver(this);

	}

	@Override
	public void gotoBar() {
		final BarView barView = new BarViewImpl();
		new BarControllerImpl(appMain, barView);
		appMain.setCurrentPanel(barView.getViewPanel());
		appMain.getMainViewReference().addBackButtonToFooter();
		this.introView.removeObserver(this);
	}

	@Override
	public void gotoHotelSetup() {
		final HotelView hotelView = new HotelViewImpl();
		// Unlike bookings and bar, the hotel, accounts and rooms controllers are built without
		// appMain.
		new HotelViewControllerImpl(hotelView);
		appMain.setCurrentPanel(hotelView.getViewPanel());
		appMain.getMainViewReference().addBackButtonToFooter();
		this.introView.removeObserver(this);
	}

	@Override
	public void gotoStaffManaging() {
		final AccountsView accountsView = new AccountsViewImpl();
		new AccountsControllerImpl(accountsView);
		appMain.setCurrentPanel(accountsView.getViewPanel());
		appMain.getMainViewReference().addBackButtonToFooter();
		this.introView.removeObserver(this);
	}

	@Override
	public void gotoRooms() {
		final RoomsView roomsView = new RoomsViewImpl();
		new CheckOutControllerImpl(roomsView);
		appMain.setCurrentPanel(roomsView.getViewPanel());
		appMain.getMainViewReference().addBackButtonToFooter();
		this.introView.removeObserver(this);
	}

}
