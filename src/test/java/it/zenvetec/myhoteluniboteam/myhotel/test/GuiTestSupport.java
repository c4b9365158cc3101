package it.zenvetec.myhoteluniboteam.myhotel.test;

import it.zenvetec.myhoteluniboteam.myhotel.controller.HotelDataSerializer;
import it.zenvetec.myhoteluniboteam.myhotel.main.Main;
import it.zenvetec.myhoteluniboteam.myhotel.model.Bar;
import it.zenvetec.myhoteluniboteam.myhotel.model.BarImpl;
import it.zenvetec.myhoteluniboteam.myhotel.model.GuestImpl;
import it.zenvetec.myhoteluniboteam.myhotel.model.Hotel;
import it.zenvetec.myhoteluniboteam.myhotel.model.HotelImpl;
import it.zenvetec.myhoteluniboteam.myhotel.model.KindOfRoom;
import it.zenvetec.myhoteluniboteam.myhotel.model.Reservation;
import it.zenvetec.myhoteluniboteam.myhotel.model.Room;
import it.zenvetec.myhoteluniboteam.myhotel.model.RoomImpl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.Timeout;

/**
 * Starts My Hotel through {@link Main} in a home folder of its own (the surefire JVM points
 * user.home under target/), and drives its window as a user does: buttons are clicked and the
 * option panes they open are answered.
 */
public abstract class GuiTestSupport {

    /** Answer that presses Yes or OK. */
    protected static final Integer OK = JOptionPane.OK_OPTION;
    /** Answer that presses No. */
    protected static final Integer NO = JOptionPane.NO_OPTION;
    /** The users file. */
    protected static final File USERS = new File(System.getProperty("user.home"), "MyHotelUsers.mhu");
    /** The hotel save file. */
    protected static final File SAVE = new File(System.getProperty("user.home"), "MyHotelSave.mhs");
    /** Longest wait for an option pane, in milliseconds. */
    private static final long WAIT = 10_000;
    private static final Set<JOptionPane> ANSWERED = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    /** Every test ends after a minute, so a pane that nobody answers cannot hang the build. */
    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    /** The messages of the option panes answered so far, in order. */
    protected final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    /** The program's main window. */
    protected JFrame frame;

    /**
     * Starts every test with no users and no saved hotel.
     */
    @Before
    public void emptyHome() {
        Assert.assertTrue("user.home must point under target/", USERS.getPath().contains("target"));
        USERS.getParentFile().mkdirs();
        USERS.delete();
        SAVE.delete();
    }

    /**
     * Closes the program's windows.
     */
    @After
    public void closeWindows() {
        this.edt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    /**
     * Writes the users file.
     * @param lines its lines, "name,password,LEVEL"
     */
    protected void writeUsers(final String... lines) {
        try {
            Files.write(USERS.toPath(), Arrays.asList(lines));
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the lines of the users file
     * @throws IOException if the users file cannot be read
     */
    protected Set<String> usersFile() throws IOException {
        return new HashSet<>(Files.readAllLines(USERS.toPath()));
    }

    /**
     * Writes the save file.
     * @param hotel the hotel to save
     */
    protected void writeHotel(final Hotel hotel) {
        try {
            new HotelDataSerializer().saveObjectData(hotel, SAVE.getPath());
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the hotel that the save file holds
     */
    protected Hotel savedHotel() {
        try {
            return new HotelDataSerializer().loadSavedObject(SAVE.getPath());
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A hotel with rooms 100 (single, 50.0) and 101 (double, 80.0), and a bar selling Cola at 2.0
     * (10 in stock) and Water at 1.0 (5 in stock).
     * @return the hotel
     */
    protected static Hotel smallHotel() {
        final Hotel hotel = new HotelImpl("Test Hotel");
        hotel.addRoom(new RoomImpl(100, 1, KindOfRoom.SINGLE_ROOM, 50.0, false));
        hotel.addRoom(new RoomImpl(101, 1, KindOfRoom.DOUBLE_ROOM, 80.0, true));
        final Bar bar = new BarImpl("Bar");
        bar.addProductToInventory(new Bar.Product("Cola", 2.0, 10));
        bar.addProductToInventory(new Bar.Product("Water", 1.0, 5));
        hotel.addBar(bar);
        return hotel;
    }

    /**
     * Books a room of a hotel.
     * @param hotel the hotel
     * @param number the room number
     * @param lastName the room holder's last name
     * @param from first day, counted from today
     * @param to last day, counted from today
     * @return the reservation
     */
    protected static Reservation book(final Hotel hotel, final int number, final String lastName,
            final int from, final int to) {
        return book(hotel, number, lastName, DateTime.now().plusDays(from), DateTime.now().plusDays(to));
    }

    /**
     * Books a room of a hotel between two instants.
     * @param hotel the hotel
     * @param number the room number
     * @param lastName the room holder's last name
     * @param from the start
     * @param to the end
     * @return the reservation
     */
    protected static Reservation book(final Hotel hotel, final int number, final String lastName,
            final DateTime from, final DateTime to) {
        return hotel.newReservation(new GuestImpl("Anna", "", lastName, new DateTime(1980, 1, 1, 0, 0), "333"),
                room(hotel, number), from, to, Optional.empty());
    }

    /**
     * @param hotel the hotel
     * @param number a room number
     * @return the room with that number
     */
    protected static Room room(final Hotel hotel, final int number) {
        return hotel.getRooms().stream().filter(r -> r.getRoomNumber() == number).findFirst().get();
    }

    /**
     * Starts the program as its start command does.
     */
    protected void start() {
        this.edt(() -> Main.main());
        this.frame = (JFrame) Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().get();
    }

    /**
     * Writes the demo users and the hotel, starts the program and logs in.
     * @param hotel the saved hotel
     * @param user "admin" or "user", both with the password "password"
     */
    protected void startAndLogin(final Hotel hotel, final String user) {
        this.writeUsers("admin,password,ADMIN", "user,password,USER");
        this.writeHotel(hotel);
        this.start();
        this.login(user, "password");
    }

    /**
     * Types a name and a password in the login panel and presses Login.
     * @param name the user name
     * @param password the password
     * @param answers the answers to the panes that the login opens
     */
    protected void login(final String name, final String password, final Object... answers) {
        this.edt(() -> {
            this.text(0).setText(name);
            this.text(1).setText(password);
        });
        this.click("Login", answers);
    }

    /**
     * Runs code on the event dispatch thread and waits for it.
     * @param code the code
     */
    protected void edt(final Runnable code) {
        try {
            SwingUtilities.invokeAndWait(code);
        } catch (final InterruptedException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clicks the button with the given text and answers the option panes it opens.
     * @param text the button's text
     * @param answers the answers, as for {@link #answering}
     */
    protected void click(final String text, final Object... answers) {
        final AbstractButton button = this.find(AbstractButton.class).stream()
                .filter(b -> text.equals(b.getText())).findFirst().get();
        this.answering(button::doClick, answers);
    }

    /**
     * Runs a user's action on the event dispatch thread and answers, in order, the option panes
     * it opens: an Integer presses that option, a String is typed in an input pane and confirmed.
     * Fails unless every answer was taken.
     * @param action the action
     * @param answers the answers
     */
    protected void answering(final Runnable action, final Object... answers) {
        final AtomicInteger taken = new AtomicInteger();
        final Thread responder = new Thread(() -> {
            for (final Object answer : answers) {
                final Optional<JOptionPane> pane = nextPane();
                if (pane.isEmpty()) {
                    return;
                }
                this.messages.add(String.valueOf(pane.get().getMessage()));
                SwingUtilities.invokeLater(() -> {
                    if (answer instanceof String) {
                        pane.get().setInputValue(answer);
                        pane.get().setValue(OK);
                    } else {
                        pane.get().setValue(answer);
                    }
                });
                taken.incrementAndGet();
            }
        });
        responder.start();
        this.edt(action);
        try {
            responder.join(WAIT);
        } catch (final InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Assert.assertEquals("panes answered", answers.length, taken.get());
    }

    private static Optional<JOptionPane> nextPane() {
        final long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            for (final Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    final List<JOptionPane> panes = new ArrayList<>();
                    collect((JDialog) w, JOptionPane.class, panes);
                    if (!panes.isEmpty() && ANSWERED.add(panes.get(0))) {
                        return Optional.of(panes.get(0));
                    }
                }
            }
            try {
                Thread.sleep(20);
            } catch (final InterruptedException e) {
                return Optional.empty();
            }
        }
        return Optional.empty();
    }

    private static <T> void collect(final Container root, final Class<T> type, final List<T> found) {
        for (final Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                collect((Container) c, type, found);
            }
        }
    }

    /**
     * @param type a component type
     * @param <T> the type
     * @return the components of that type in the main window, in layout order
     */
    protected <T> List<T> find(final Class<T> type) {
        final List<T> found = new ArrayList<>();
        collect(this.frame.getContentPane(), type, found);
        return found;
    }

    /**
     * @param text a button's text
     * @return whether the main window shows an enabled button with that text
     */
    protected boolean hasButton(final String text) {
        return this.find(AbstractButton.class).stream()
                .anyMatch(b -> text.equals(b.getText()) && b.isShowing() && b.isEnabled());
    }

    /**
     * @param index position among the text fields of the window
     * @return that text field
     */
    protected JTextField text(final int index) {
        return this.find(JTextField.class).get(index);
    }

    /**
     * @param index position among the tables of the window
     * @return that table
     */
    protected JTable table(final int index) {
        return this.find(JTable.class).get(index);
    }

    /**
     * @param index position among the tables of the window
     * @return the rows of that table, each its cells joined by ","
     */
    protected List<String> rows(final int index) {
        final JTable table = this.table(index);
        final List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            final StringBuilder row = new StringBuilder();
            for (int c = 0; c < table.getColumnCount(); c++) {
                row.append(c == 0 ? "" : ",").append(table.getValueAt(r, c));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * Selects a row of a table, as a click on it does.
     * @param index position among the tables of the window
     * @param row the row
     */
    protected void select(final int index, final int row) {
        this.edt(() -> this.table(index).setRowSelectionInterval(row, row));
    }
}
