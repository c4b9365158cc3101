/*
 * Builds the rooms screen: a read-only four-column booking table, a Check Out button, a search
 * field with its button, three labels for surname, room number and bill, and a read-only
 * two-column bill table. User actions are passed on to the registered observers: search, checkOut,
 * and setListOfExtras whenever the booking selection changes. Observers read the search text and
 * the selected booking through the getters. They send data back as comma-separated rows through
 * refreshRooms and refreshBill, and fill the labels through the setters.
 */
package it.zenvetec.myhoteluniboteam.myhotel.view;

import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJButton;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.RoomsView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.RoomsViewObserver;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Rooms View implementation.
 */
public class RoomsViewImpl implements RoomsView {

	/**
	 * Column count for the search field, which sets its preferred width.
	 */
	private static final int LENGTHTEXTFIELD = 16;
	/**
	 * Preferred scroll pane sizes: the bookings table at 400 by 100 pixels and the bill table at
	 * 200 by 100.
	 */
	private static final Dimension DIMENSIONROOMSSCROLLER = new Dimension(400, 100);
	private static final Dimension DIMENSIONBILLSCROLLER = new Dimension(200, 100);
	/**
	 * A HashSet, so duplicate observers are stored once and are notified in no defined order.
	 */
	private final Set<RoomsViewObserver> observers;

	private final JPanel content;
	private final JButton checkOut;
	private final JButton search;
	private final JTextField txtSearch;
	private final JLabel lblSurname;
	private final JLabel lblRoomNumber;
	private final JLabel lblBill;
	private final JTable rooms;
	private final JTable bill;
	private final DefaultTableModel roomsModel;
	private final ListSelectionModel roomsSelectionModel;
	private final DefaultTableModel billModel;
	private final JScrollPane roomsScroller;
	private final JScrollPane billScroller;


	/**
	 * This constructor instances all attributes of this class.
	 * It loads the GUI.
	 */
	public RoomsViewImpl() {
		this.observers = new HashSet<>();

		this.content = new JPanel();
		this.checkOut = new MyHotelJButton("Check Out");
		this.search = new MyHotelJButton("Search");
		this.txtSearch = new JTextField("", LENGTHTEXTFIELD);
		this.lblSurname = new JLabel("Surname:");
		this.lblRoomNumber = new JLabel("Room Number:");
		this.lblBill = new JLabel("Bill:");
		// Both models refuse every cell edit, so the tables only show what the refresh methods
		// load.
		this.roomsModel = new DefaultTableModel() {
			private static final long serialVersionUID = 1L;
			@Override
			public boolean isCellEditable(final int row, final int column) {
				return false;
			}
		};
		this.billModel = new DefaultTableModel() {
			private static final long serialVersionUID = 1L;
			@Override
			public boolean isCellEditable(final int row, final int column) {
				return false;
			}
		};
		this.rooms = new JTable(this.roomsModel);
		this.roomsSelectionModel = this.rooms.getSelectionModel();
		this.bill = new JTable(this.billModel);
		this.roomsScroller = new JScrollPane(this.rooms);
		this.billScroller = new JScrollPane(this.bill);

		this.roomsScroller.setPreferredSize(DIMENSIONROOMSSCROLLER);
		// Single selection means getSelectedBooking reads exactly one row.
		this.rooms.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.billScroller.setPreferredSize(DIMENSIONBILLSCROLLER);
		this.bill.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		/* Add the column to the table */
		this.roomsModel.addColumn("Room Number");
		this.roomsModel.addColumn("Surname");
		this.roomsModel.addColumn("Start Date");
		this.roomsModel.addColumn("End Date");
		this.billModel.addColumn("Name");
		this.billModel.addColumn("Total Price");
		
		/* Content panel layout data */
		this.content.setLayout(new GridBagLayout());
		final GridBagConstraints contentLayout = new GridBagConstraints();
		// Grid rows from the top: bookings table (0), Check Out (1), search field and button (2),
		// the three labels (3 to 5), bill table (6).
		contentLayout.gridx = 0;
		contentLayout.gridy = 0;

		contentLayout.insets = new Insets(5, 5, 5, 5);
		contentLayout.gridwidth = 2;
		// Fill is still the default NONE here, so the scroll pane keeps its preferred size,
		// centred across both columns.
		this.content.add(this.roomsScroller, contentLayout);

		contentLayout.fill = GridBagConstraints.HORIZONTAL;
		contentLayout.gridy++;
		contentLayout.gridwidth = 2;
		this.content.add(this.checkOut, contentLayout);

		// NONE keeps the search field at its 16-column width instead of stretching it.
		contentLayout.fill = GridBagConstraints.NONE;
		// LINE_END on the field in column 0 and LINE_START on the button in column 1 push the two
		// together at the centre line.
		contentLayout.anchor = GridBagConstraints.LINE_END;
		contentLayout.gridx = 0;
		contentLayout.gridy++;
		contentLayout.gridwidth = 1;
		this.content.add(this.txtSearch, contentLayout);

		contentLayout.anchor = GridBagConstraints.LINE_START; 
		contentLayout.gridx++;
		this.content.add(this.search, contentLayout);

		contentLayout.fill = GridBagConstraints.HORIZONTAL;
		contentLayout.gridx = 0;
		contentLayout.gridy++;
		contentLayout.gridwidth = 2;
		// The anchor goes back to CENTER; with HORIZONTAL fill and width 2, each label stretches
		// across both columns.
		contentLayout.anchor = GridBagConstraints.CENTER;
		this.content.add(this.lblSurname, contentLayout);
		contentLayout.gridy++;
		this.content.add(this.lblRoomNumber, contentLayout);
		contentLayout.gridy++;
		this.content.add(this.lblBill, contentLayout);
		contentLayout.gridx = 0;
		contentLayout.gridy++;
		this.content.add(this.billScroller, contentLayout);
		

		// There is no check of getValueIsAdjusting, so a single click can call setListOfExtras
		// more than once.
		this.roomsSelectionModel.addListSelectionListener(new ListSelectionListener() {
	        @Override
	        public void valueChanged(final ListSelectionEvent e) {
	            for (final RoomsViewObserver obs : observers) {
	                obs.setListOfExtras();
	            }
	        }
	    });
		
		
		this.checkOut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				for (final RoomsViewObserver obs : observers) {
					// Nothing happens unless OK is chosen; a false result from checkOut is
					// reported as a missing booking selection.
					if (JOptionPane.showConfirmDialog(content, "Do you really want to check out?", "Confirm", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
						if (!obs.checkOut()) {
							JOptionPane.showMessageDialog(content, "Please select a booking.", "Error", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}
		}); 
		
		this.search.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				for (final RoomsViewObserver obs : observers) {
					// search takes no argument; the typed key can be read through getTextSearch.
					obs.search();
				}
			}
		}); 
		
	}


	@Override
	public JPanel getViewPanel() {
		return this.content;
	}

	@Override
	public void addObserver(final RoomsViewObserver obs) {
		this.observers.add(obs);
	}

	@Override
	public void refreshRooms(final String[] listrooms) {
		// Clears the table and adds one row per element. Each element must have at least four
		// comma-separated parts in column order; fewer throw ArrayIndexOutOfBoundsException, and
		// extra parts are ignored.
		this.roomsModel.setRowCount(0);
		for (final String element : listrooms) {
			final String[] parts = element.split(",");
			this.roomsModel.addRow(new Object[]{parts[0], parts[1], parts[2], parts[3]});
		}
		this.content.repaint();
	}

    @Override
    public Integer getSelectedReservation() {
        // Returns -1 when no booking is selected.
        return this.rooms.getSelectedRow();
    }
    
    @Override
	public String getTextSearch() {
		return this.txtSearch.getText();
	}

	@Override
	public void setTextSearch(final String key) {
		this.txtSearch.setText(key);
	}

	@Override
	public void setLabelSurname(final String surname) {
		// StringBuilder turns a null argument into the text "null", so a null surname shows as
		// "Surname: null".
		this.lblSurname.setText(new StringBuilder("Surname: ").append(surname).toString());
	}

	@Override
	public void setLabelRoomNumber(final String roomNumber) {
		this.lblRoomNumber.setText(new StringBuilder("Room Number: ").append(roomNumber).toString());
	}

	@Override
	public void setLabelBill(final String bill) {
		this.lblBill.setText(new StringBuilder("Bill: ").append(bill).toString());
	}
	

	@Override
	public void refreshBill(final String[] bill) {
		// Same rebuild as refreshRooms, but each element needs at least two parts: "name,total",
		// for example "Dinner,40" becomes Dinner | 40.
		this.billModel.setRowCount(0);
			for (final String element : bill) {
			final String[] parts = element.split(",");
			this.billModel.addRow(new Object[]{parts[0], parts[1]});
		}
		this.content.repaint();
	}

	@Override
	public String getSelectedBooking() {
		try {
			// Rebuilds the row in the same comma-separated form that refreshRooms takes: cells 12
			// | S | a | b give "12,S,a,b".
			return new StringBuilder(this.rooms.getValueAt(this.rooms.getSelectedRow(), 0).toString()).append(",")
			.append(this.rooms.getValueAt(this.rooms.getSelectedRow(), 1).toString()).append(",")
			.append(this.rooms.getValueAt(this.rooms.getSelectedRow(), 2).toString()).append(",")
			.append(this.rooms.getValueAt(this.rooms.getSelectedRow(), 3).toString()).toString();
		} catch (final Exception e) {
			// With no selection, getSelectedRow is -1 and getValueAt throws, as it does for a null
			// cell, so the call returns "," instead of failing.
			return ",";
		}
	}
	
	
	@Override
	public boolean isBookingSelected() {
		// Reads the selection model directly, so this is true exactly when a booking row is
		// selected.
		return !this.rooms.getSelectionModel().isSelectionEmpty();
	}
}
