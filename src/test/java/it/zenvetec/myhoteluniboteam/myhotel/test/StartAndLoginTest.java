package it.zenvetec.myhoteluniboteam.myhotel.test;

import it.zenvetec.myhoteluniboteam.myhotel.controller.AppDataManager;
import it.zenvetec.myhoteluniboteam.myhotel.model.Hotel;
import it.zenvetec.myhoteluniboteam.myhotel.model.HotelImpl;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;

import org.junit.Assert;
import org.junit.Test;

/**
 * Start, demo users, login, demo hotel, the hotel kept between runs, logout and
 * back to Home.
 */
public class StartAndLoginTest extends GuiTestSupport {

    /**
     * The window opens with its icon, its logo and the login panel, whose fields are empty.
     */
    @Test
    public void startShowsLoginWindow() {
        this.start();
        Assert.assertEquals("My Hotel", this.frame.getTitle());
        Assert.assertEquals(List.of("", ""), List.of(this.text(0).getText(), this.text(1).getText()));
        Assert.assertNotNull(this.frame.getIconImage());
        Assert.assertTrue(this.find(JLabel.class).stream()
                .anyMatch(l -> l.getIcon() != null && l.getIcon().getIconWidth() > 0));
        Assert.assertTrue(this.hasButton("Login"));
    }

    /**
     * With no users file the first login offers the demo users and writes them.
     * @throws IOException if the users file cannot be read
     */
    @Test
    public void firstLoginWritesDemoUsers() throws IOException {
        this.writeHotel(smallHotel());
        this.start();
        this.login("admin", "password", OK, OK);
        Assert.assertEquals(Set.of("admin,password,ADMIN", "user,password,USER"), this.usersFile());
        Assert.assertTrue(this.hasButton("Logout"));
    }

    /**
     * Each level sees its own Home page.
     */
    @Test
    public void loginShowsHomeForLevel() {
        this.startAndLogin(smallHotel(), "admin");
        Assert.assertTrue(this.hasButton("Hotel Setup") && this.hasButton("Staff Managing")
                && this.hasButton("Bar") && this.hasButton("Bookings") && this.hasButton("Check Out"));
        this.click("Logout", OK);
        this.login("user", "password");
        Assert.assertTrue(this.hasButton("Bookings") && this.hasButton("Bar"));
        Assert.assertFalse(this.hasButton("Hotel Setup") || this.hasButton("Staff Managing"));
    }

    /**
     * The Bar button shows only when the hotel has a bar.
     */
    @Test
    public void homeWithoutBarHasNoBarButton() {
        this.startAndLogin(new HotelImpl("No bar"), "admin");
        Assert.assertTrue(this.hasButton("Hotel Setup"));
        Assert.assertFalse(this.hasButton("Bar"));
    }

    /**
     * A wrong password, a user whose level is unknown and an empty users file are refused.
     */
    @Test
    public void badLoginsAreRefused() {
        this.writeUsers("admin,password,ADMIN", "guest,password,GUEST");
        this.writeHotel(smallHotel());
        this.start();
        this.login("admin", "wrong", OK);
        this.login("guest", "password", OK);
        this.writeUsers();
        this.login("admin", "password", OK);
        Assert.assertEquals(List.of("Login is incorrect!", "Login is incorrect!", "Login is incorrect!"),
                this.messages);
        Assert.assertTrue(this.hasButton("Login"));
        Assert.assertFalse(this.hasButton("Logout"));
    }

    /**
     * With no saved hotel the first login loads the demo hotel and saves it.
     */
    @Test
    public void firstLoginLoadsDemoHotel() {
        this.writeUsers("admin,password,ADMIN");
        this.start();
        this.login("admin", "password", OK);
        Assert.assertEquals("First startup!\nLoad demo Hotel configuration?", this.messages.get(0));
        Assert.assertTrue(this.hasButton("Bar"));
        Assert.assertTrue(SAVE.exists());
        final Hotel saved = this.savedHotel();
        Assert.assertEquals(12, saved.getRooms().size());
        Assert.assertEquals(1, saved.getBars().size());
    }

    /**
     * Declining the demo hotel leaves the empty hotel and writes no save file.
     */
    @Test
    public void decliningDemoHotelKeepsEmptyHotel() {
        this.startAndLogin(new HotelImpl(""), "admin");
        this.click("Logout", OK);
        SAVE.delete();
        this.login("admin", "password", NO);
        Assert.assertTrue(this.hasButton("Hotel Setup"));
        Assert.assertFalse(this.hasButton("Bar"));
        Assert.assertFalse(SAVE.exists());
        Assert.assertTrue(AppDataManager.getSingleton().getHotelModel().getRooms().isEmpty());
    }

    /**
     * A saved hotel is loaded at login without the demo question; with the save file gone
     * a load fails and keeps the hotel in use.
     */
    @Test
    public void savedHotelIsLoadedAndKept() {
        final Hotel hotel = smallHotel();
        book(hotel, 100, "Rossi", 0, 2);
        this.startAndLogin(hotel, "admin");
        final Hotel loaded = AppDataManager.getSingleton().getHotelModel();
        Assert.assertEquals(2, loaded.getRooms().size());
        Assert.assertEquals("Rossi", loaded.getAllReservations().get(0).getRoomHolder().getLastName());
        SAVE.delete();
        Assert.assertFalse(AppDataManager.getSingleton().loadHotelState());
        Assert.assertSame(loaded, AppDataManager.getSingleton().getHotelModel());
    }

    /**
     * Back returns to Home, Logout to the login panel.
     */
    @Test
    public void backAndLogout() {
        this.startAndLogin(smallHotel(), "admin");
        this.click("Bookings");
        Assert.assertFalse(this.hasButton("Hotel Setup"));
        this.click("<< Back");
        Assert.assertTrue(this.hasButton("Hotel Setup"));
        Assert.assertFalse(this.hasButton("<< Back"));
        this.click("Logout", OK);
        Assert.assertTrue(this.hasButton("Login"));
        Assert.assertFalse(this.hasButton("Logout"));
    }
}
