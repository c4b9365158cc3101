/*
 * Builds the bookings screen: a read-only five-column table above Add, Edit and Remove buttons,
 * with a search field and Search button below, all on one GridBagLayout panel. Clicks are not
 * handled here but forwarded to every registered BookingsViewObserver, which reads the view back
 * through getSelectedBooking, isBookingSelected and getTextSearch. Data comes in through
 * refreshBookings, which replaces the whole table from comma-separated strings. Until an observer
 * is added, the buttons do nothing.
 */
package it.zenvetec.myhoteluniboteam.myhotel.view;

import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJButton;
import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJPanel;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BookingsView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BookingsViewObserver;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class BookingsViewImpl implements BookingsView {

    /**
     * Private fields.
     */
    private final Set<BookingsViewObserver> observers = new HashSet<>();
    private static final Dimension DIMENSIONBOOKINGSSCROLLER = new Dimension(500, 175);
    private static final int LENGTHTEXTFIELD = 16;
    private final JPanel content = new MyHotelJPanel();
    private final JButton add = new MyHotelJButton("Add");
    private final JButton edit = new MyHotelJButton("Edit");
    private final JButton search = new MyHotelJButton("Search");
    private final JButton remove = new MyHotelJButton("Remove");
    private final JTextField txtSearch;
    private final JTable bookings;
    /**
     * Model whose cells can never be edited, so the table only displays rows and a double click
     * starts no cell editor.
     */
    private final DefaultTableModel listBookings = new DefaultTableModel() {

        private static final long serialVersionUID = -4023150123010003753L;

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }   
    };
    private final JScrollPane bookingsScroller;

    /**
     * BookingsView constructor.
     */
    public BookingsViewImpl() {
        // Init components...
        bookings = new JTable(listBookings);
        bookingsScroller = new JScrollPane(bookings);
        txtSearch = new JTextField("", LENGTHTEXTFIELD);
        content.setLayout(new GridBagLayout());
        // Roba grafica pura...
        bookingsScroller.setPreferredSize(DIMENSIONBOOKINGSSCROLLER);
        bookings.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listBookings.addColumn("Room Number");
        listBookings.addColumn("Surname");
        listBookings.addColumn("Start Date");
        listBookings.addColumn("End Date");
        listBookings.addColumn("Kind");
        // Configurazione griglia contenuto.
        final GridBagConstraints contentLayout = new GridBagConstraints();
        // Row 0: the scroller spans all three button columns, so the table sits above Add, Edit
        // and Remove.
        contentLayout.insets = new Insets(5, 5, 5, 5);
        contentLayout.gridx = 0;
        contentLayout.gridy = 0;
        contentLayout.gridwidth = 3;
        // Aggiungo la lista delle prenotazioni.
        content.add(bookingsScroller, contentLayout);
        // Aggiungo i bottoni di gestione.
        contentLayout.fill = GridBagConstraints.HORIZONTAL;
        contentLayout.gridy++;
        contentLayout.gridwidth = 1;
        // The 83-pixel internal padding applies only to Add and widens column 0; it is reset to 0
        // right after so Edit and Remove do not get it.
        contentLayout.ipadx = 83;
        content.add(add, contentLayout);
        contentLayout.gridx++;
        contentLayout.ipadx = 0;
        content.add(edit, contentLayout);
        contentLayout.gridx++;
        content.add(remove, contentLayout);
        // Aggiungo entry per la ricerca.
        contentLayout.insets = new Insets(25, 5, 25, 5);
        contentLayout.fill = GridBagConstraints.NONE;
        contentLayout.gridx = 1;
        contentLayout.gridy++;
        content.add(txtSearch, contentLayout);
        contentLayout.gridx++;
        contentLayout.anchor = GridBagConstraints.LINE_START;
        content.add(search, contentLayout);
        // Listener su bottone add.
        add.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final var obs : observers) {
                    obs.gotoBookingsFormAdd();
                }
            }
        });
        // Listener su bottone edit.
        edit.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final var obs : observers) {
                    // A false return means that observer found no booking to edit; the error
                    // dialog appears once for each observer that returns false.
                    if (!obs.gotoBookingsFormEdit()) {
                        JOptionPane.showMessageDialog(content, "Please, select a Booking!", "Error",
                            JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        });
        // Listener su bottone remove.
        remove.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final var obs : observers) {
                    // The confirmation is asked inside the loop, so it appears once per registered
                    // observer.
                    final int result = JOptionPane.showConfirmDialog(BookingsViewImpl.this.content,
                        "Do you really want to remove this reservation?", "", JOptionPane.OK_CANCEL_OPTION);
                    // Because of &&, removeBooking runs only after OK; Cancel or closing the
                    // dialog skips it.
                    if (result == JOptionPane.OK_OPTION && !obs.removeBooking()) {
                        JOptionPane.showMessageDialog(content, "Please, select a Booking!", "Error",
                            JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        });
        // Listener su bottone search.
        search.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final var obs : observers) {
                    obs.searchBooking();
                }
            }
        });
    }

    @Override
    public void addObserver(final BookingsViewObserver obs) {
        // A HashSet keeps one copy of each observer, so adding the same one twice still notifies
        // it once per click, in unspecified order.
        observers.add(obs);
    }

    @Override
    public JPanel getViewPanel() {
        return this.content;
    }

    @Override
    public void refreshBookings(final String[] listbookings) {
        // Clearing first makes each call replace the rows instead of appending; an empty array
        // leaves the table empty.
        this.listBookings.setRowCount(0);
        for (final String element: listbookings) {
            // Each element needs at least five comma-separated fields in column order: "a,b,c,d,e"
            // fills one row, a string with only three commas throws ArrayIndexOutOfBoundsException
            // at parts[4], and fields past the fifth are dropped.
            final String [] parts = element.split(",");
            listBookings.addRow(new Object[]{parts[0], parts[1], parts[2], parts[3], parts[4]});
        }
        content.repaint();
    }

    @Override
    public Integer getSelectedBooking() {
        // JTable returns -1 when no row is selected, so callers can check isBookingSelected first.
        return bookings.getSelectedRow();
    }

    @Override
    public boolean isBookingSelected() {
        return !bookings.getSelectionModel().isSelectionEmpty();
    }

    @Override
    public String getTextSearch() {
        return txtSearch.getText();
    }

    @Override
    public void setTextSearch(final String search) {
        this.txtSearch.setText(search);
    }

}
