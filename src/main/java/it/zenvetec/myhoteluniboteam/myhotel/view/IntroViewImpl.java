/*
 * Builds the home menu: a titled grid of navigation buttons whose clicks are forwarded to every
 * registered IntroViewObserver as a goto request. Only Bookings and Check Out are placed at
 * construction; setupForAdmin and addBar add the other buttons later, though all five listeners
 * are wired here. The grid sits inside a vertical BoxLayout wrapper, and that wrapper is what
 * getViewPanel returns.
 */
package it.zenvetec.myhoteluniboteam.myhotel.view;

import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJButton;
import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJPanel;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.IntroView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.IntroViewObserver;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * An implementation of IntroView.
 * 
 * IntroView will be showed to the user when booting the
 * hotel. It's responsibility is to present the panels
 * choice for each main action onto the hotel. 
 *
 */
public class IntroViewImpl implements IntroView {

    /*
     * Panel properties.
     */
    private static final Integer GRID_ROW = 6;
    private static final Integer GRID_COL = 1;
    private static final Integer GAP = 5;
    /**
     * Caps the grid at 850 by 450 pixels so the BoxLayout wrapper does not stretch the buttons to
     * fill a larger window.
     */
    private static final Integer MAX_W = 850;
    private static final Integer MAX_H = 450;
    /*
     * View components.
     */
    private final JPanel content;
    private final JPanel mainContent;
    private final JButton bookings;
    private final JButton hotelSetup;
    private final JButton bar;
    private final JButton staff;
    private final JButton checkInOut;
    private final Set<IntroViewObserver> observers = new HashSet<>();

    /**
     * IntroViewImpl constructor.
     */
    public IntroViewImpl() {
        this.content = new MyHotelJPanel();
        // Six rows of one column with 5-pixel gaps; at most five buttons are ever added, so at
        // least one row stays empty.
        this.content.setLayout(new GridLayout(GRID_ROW, GRID_COL, GAP, GAP));
        this.mainContent = new JPanel();
        this.mainContent.add(this.content);
        this.mainContent.setLayout(new BoxLayout(mainContent, BoxLayout.PAGE_AXIS));
        this.content.setBorder(BorderFactory.createTitledBorder("Home"));
        this.content.setMaximumSize(new Dimension(MAX_W, MAX_H));
        this.bookings = new MyHotelJButton("Bookings");
        this.bar = new MyHotelJButton("Bar");
        this.hotelSetup = new MyHotelJButton("Hotel Setup");
        this.staff = new MyHotelJButton("Staff Managing");
        // This Check Out button notifies observers through gotoRooms.
        this.checkInOut = new MyHotelJButton("Check Out");
        this.content.add(this.bookings);
        this.content.add(this.checkInOut);
        this.bookings.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final var obs : observers) {
                    obs.gotoBookings();
                }
            }
        });
        this.hotelSetup.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final var obs : observers) {
                    obs.gotoHotelSetup();
                }
            }
        });
        this.staff.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final var obs : observers) {
                    obs.gotoStaffManaging();
                }
            }
        });
        this.checkInOut.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final var obs : observers) {
                    obs.gotoRooms();
                }
            }
        });
        this.bar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final var obs : observers) {
                    obs.gotoBar();
                }
            }
        });
    }

    @Override
    public JPanel getViewPanel() {
        // Returns the wrapper rather than the grid, so callers receive the panel that applies the
        // size cap.
        return this.mainContent;
    }

    @Override
    public void addObserver(final IntroViewObserver obs) {
        this.observers.add(obs);
    }

    @Override
    public void removeObserver(final IntroViewObserver obs) {
        // Removing an observer that was never added changes nothing.
        this.observers.remove(obs);
    }

    @Override
    public void setupForAdmin() {
        // Buttons are appended after the existing ones; adding a component already in the panel
        // first removes it, so repeated calls move these buttons to the end rather than duplicate
        // them.
        this.content.add(this.hotelSetup);
        this.content.add(this.staff);
    }

    @Override
    public void addBar() {
        // Button order follows call order, e.g. setupForAdmin then addBar gives Bookings, Check
        // Out, Hotel Setup, Staff Managing, Bar.
        this.content.add(this.bar);
    }
}
