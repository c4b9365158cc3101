package it.zenvetec.myhoteluniboteam.myhotel.view;

import com.toedter.calendar.JDateChooser;

import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJButton;
import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJPanel;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BookingsFormView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BookingsFormViewObserver;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * It implements the bookings form view interface.
 */
public class BookingsFormViewImpl implements BookingsFormView {

	/**
	 * Represent the set of observers.
	 */
	private final Set<BookingsFormViewObserver> observers;

	/**
	 * Represent the size of text fields (min=0).
	 */
	private static final int LENGTHTEXTFIELD = 16;
	
	/**
	 * Represent the size of the JDateChooser graphical components.
	 */
	private static final Dimension DIMENSIONJDATECHOOSER = new Dimension(90, 20);
	
	/**
	 * Represent the size of the table that represents the list of free rooms
	 */
	private static final Dimension DIMENSIONFREEROOMSSCROLLER = new Dimension(250, 125);

	/**
	 * Represent the main JPanel of the view.
	 */
	private final JPanel content;

	// Labels

	/**
	 * Represent a label for the name of the guest.
	 */
	private final JLabel lblName;
	/**
	 * Represent a label for the surname of the guest.
	 */
	private final JLabel lblSurname;
	/**
	 * Represent a label for the birth date of the guest.
	 */
	private final JLabel lblBirthDate;
	/**
	 * Represent a label for the cellphone of the guest.
	 */
	private final JLabel lblCell;
	/**
	 * Represent a label for the start date of the insertion.
	 */
	private final JLabel lblStartDate;
	/**
	 * Represent a label for the end date of the insertion.
	 */
	private final JLabel lblEndDate;

	// Fields

	/**
	 * Represent a text field for the name of the guest.
	 */
	private final JTextField txtName;
	/**
	 * Represent a text field for the surname of the guest.
	 */
	private final JTextField txtSurname;
	/**
	 * Represent a date chooser for the birth date in (d/MM/yyyy) format of the
	 * guest.
	 */
	private final JDateChooser birthDate;
	/**
	 * Represent a text field for the mobile number of the guest.
	 */
	private final JTextField txtCell;

	// Buttons

	/**
	 * Represent a button to save the booking.
	 */
	private final JButton save;

	/**
	 * Represent a button to go back to the previous panel.
	 */
	private final JButton cancel;

	// Dates
	
	/**
	 * Represents a date chooser for the start date of the booking, defaulting
	 * to today. It is in (d/MM/yyyy) format.
	 */
	private final JDateChooser startDate;

	/**
	 * Represent a date chooser for the end date of the booking, defaulting to
	 * today. It is in (d/MM/yyyy) format.
	 */
	private final JDateChooser endDate;
	
	//Table
	/**
	 * Represent a table to show the free rooms available.
	 */
	private final JTable freeRooms;
	
	/**
	 * Represent the model of the list of free rooms.
	 */
	private final DefaultTableModel listFreeRooms;
	
	/**
	 * Allows to scroll the list of free rooms.
	 */
	private final JScrollPane freeRoomsScroller;
	
	/**
	 * Represent the selection model of the list of free rooms.
	 */
	private final ListSelectionModel selectionFreeRoomsModel;

	/**
	 * Creates a new booking form view.
	 */
	public BookingsFormViewImpl() {
		
		this.observers = new HashSet<>();

		// Labels

		this.content = new MyHotelJPanel();

		this.lblName = new JLabel("Name:");
		this.lblSurname = new JLabel("Surname:");
		this.lblBirthDate = new JLabel("Birth Date:");
		this.lblCell = new JLabel("Mobile Number:");
		this.lblStartDate = new JLabel("Start Date:");
		this.lblEndDate = new JLabel("End Date:");

		// Fields
		
		this.txtName = new JTextField("", LENGTHTEXTFIELD);
		this.txtSurname = new JTextField("", LENGTHTEXTFIELD);
		this.birthDate = new JDateChooser();
		this.txtCell = new JTextField("", LENGTHTEXTFIELD);

		// Buttons

		this.save = new MyHotelJButton("Save");
		this.cancel = new MyHotelJButton("Cancel");

		// Date
		
		this.startDate = new JDateChooser();
		this.endDate = new JDateChooser();

		// "d" leaves single-digit days unpadded, while MM always gives two month digits.
		this.birthDate.setDateFormatString("d/MM/yyyy");
		this.startDate.setDateFormatString("d/MM/yyyy");
		this.endDate.setDateFormatString("d/MM/yyyy");
				
		// General properties of component height
		this.birthDate.setPreferredSize(DIMENSIONJDATECHOOSER);
		this.startDate.setPreferredSize(DIMENSIONJDATECHOOSER);
		this.endDate.setPreferredSize(DIMENSIONJDATECHOOSER);
		
		// Table
		this.listFreeRooms = new DefaultTableModel() {
			private static final long serialVersionUID = 5298536688018057720L;

			@Override
			public boolean isCellEditable(final int row, final int column) {
				return false;
			}
		};
		this.freeRooms = new JTable(this.listFreeRooms);
        this.freeRoomsScroller = new JScrollPane(this.freeRooms);
        
        this.selectionFreeRoomsModel = freeRooms.getSelectionModel();
        
		this.content.setLayout(new GridBagLayout());
		
		// Graphic components general settings
		
		this.freeRoomsScroller.setPreferredSize(DIMENSIONFREEROOMSSCROLLER);
		this.freeRooms.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.listFreeRooms.addColumn("Number");
		this.listFreeRooms.addColumn("Floor");
		this.listFreeRooms.addColumn("Kind");
		this.listFreeRooms.addColumn("Price/Night");
		this.listFreeRooms.addColumn("Balcony");
		

		// Both dates default to the current moment. The listeners are added later, so these two
		// sets are not checked.
		this.startDate.setDate(Calendar.getInstance().getTime());
		this.endDate.setDate(Calendar.getInstance().getTime());

		// Managing the ContentPanel

		final GridBagConstraints contentLayout = new GridBagConstraints();
		
		contentLayout.fill = GridBagConstraints.HORIZONTAL;
		contentLayout.insets = new Insets(5, 5, 5, 5);
		contentLayout.gridx = 0;
		contentLayout.gridy = 0;
		contentLayout.gridwidth = 4;

		this.content.add(this.freeRoomsScroller, contentLayout);
		
		contentLayout.gridy++;
		contentLayout.gridwidth = 1;
		
		this.content.add(this.lblName, contentLayout);
		contentLayout.gridx++;

		this.content.add(this.txtName, contentLayout);
		contentLayout.gridx++;

		this.content.add(this.lblSurname, contentLayout);
		contentLayout.gridx++;

		this.content.add(this.txtSurname, contentLayout);
		contentLayout.gridx = 0;
		contentLayout.gridy++;

		this.content.add(this.lblBirthDate, contentLayout);
		contentLayout.gridx++;

		this.content.add(this.birthDate, contentLayout);
		contentLayout.gridx++;

		this.content.add(this.lblCell, contentLayout);
		contentLayout.gridx++;

		this.content.add(this.txtCell, contentLayout);
		contentLayout.gridx = 0;
		contentLayout.gridy++;

		this.content.add(this.lblStartDate, contentLayout);
		contentLayout.gridx++;

		this.content.add(this.startDate, contentLayout);
		contentLayout.gridx++;

		this.content.add(this.lblEndDate, contentLayout);
		contentLayout.gridx++;

		this.content.add(this.endDate, contentLayout);
		// Save and Cancel keep their preferred size in columns 1 and 2. Save is pushed right and
		// Cancel left, so they sit together.
		contentLayout.fill = GridBagConstraints.NONE;
		contentLayout.anchor = GridBagConstraints.LINE_END;
		contentLayout.gridx = 1;
		contentLayout.gridy++;

		this.content.add(this.save, contentLayout);
		contentLayout.anchor = GridBagConstraints.LINE_START;
		contentLayout.gridx++;

		this.content.add(this.cancel, contentLayout);

		// Managing the actions of the buttons

		this.save.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				for (final BookingsFormViewObserver obs : observers) {
					// One confirm dialog is shown per observer.
					if (JOptionPane.showConfirmDialog(content, "Do you really want to save?", "Confirm",
							JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
						// Checks run in this order: filled fields, then dates before today (which
						// also resets the dates), then a room selection. A room is required only
						// outside the edit window.
						if (obs.checkInfo()) {
							if (obs.isBeforeToday()) {
								JOptionPane.showMessageDialog(content, "Dates set before today!", "Error",
										JOptionPane.ERROR_MESSAGE);
								obs.setDateDefault();
							} else if (selectionFreeRoomsModel.isSelectionEmpty() && !obs.isEditWindow()) {
								JOptionPane.showMessageDialog(content, "No room selected!",
										"Select a room first", JOptionPane.ERROR_MESSAGE);
							} else {
								obs.saveBooking();
							}
						} else {
							JOptionPane.showMessageDialog(content, "All fields have to be filled!",
									"Error", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}

		});
		this.cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				for (final BookingsFormViewObserver obs : observers) {
					if (JOptionPane.showConfirmDialog(content,
							"Do you really want to cancel? All information inserted will be lost!", "Confirm",
							JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
						obs.goBacktoBookings();
					}
				}
			}
		});
		
		this.startDate.addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				for(final BookingsFormViewObserver obs : observers) {
					// Only a date chosen while the form is shown is checked, as in the end-date
					// listener: neither the dates that the controller sets before the form is
					// shown nor the chooser's other property changes are.
					if ("date".equals(evt.getPropertyName()) && content.isShowing()) {
						if(!obs.checkEndDateGreater()) {
							// start date is after, or the same as, the end date
							JOptionPane.showMessageDialog(content,"Minimun Hotel stay is 1 night!"
									+ " Start date is set after, or the same date as the end date!"
									, "Error", JOptionPane.ERROR_MESSAGE);
							obs.setDateDefault();
						} else {
							reloadFreeRooms(obs);
					}
				}
			}
			}
		});
		
		this.endDate.addPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				for(final BookingsFormViewObserver obs : observers) {
					// A date chosen while the form is shown: an end date not after the start is
					// reset to the start date. Otherwise the free rooms are reloaded and the
					// selected room is kept.
					if ("date".equals(evt.getPropertyName()) && content.isShowing()) {
					if(!obs.checkEndDateGreater()) {
						// end date is before, or the same as, the start date
						JOptionPane.showMessageDialog(content,
								"Minimun Hotel stay is 1 night!"
								+ " Choose an end date that comes after the start date."
								, "Error", JOptionPane.ERROR_MESSAGE);
						
						obs.setDateEqualsToStartDate();
					} else {
						reloadFreeRooms(obs);
					}
					}
				}
			}
		});
	}

	/**
	 * Reloads the free rooms and selects again the room that was selected, if it is still free.
	 */
	private void reloadFreeRooms(final BookingsFormViewObserver obs) {
		final int selected = this.freeRooms.getSelectedRow();
		final Object room = selected < 0 ? null : this.listFreeRooms.getValueAt(selected, 0);
		obs.setListFreeRooms();
		for (int i = 0; i < this.listFreeRooms.getRowCount(); i++) {
			if (this.listFreeRooms.getValueAt(i, 0).equals(room)) {
				this.selectionFreeRoomsModel.setSelectionInterval(i, i);
			}
		}
	}

	@Override
	public JPanel getViewPanel() {
		return this.content;
	}

	@Override
	public void addObserver(final BookingsFormViewObserver obs) {
		this.observers.add(obs);
	}

	@Override
	public void refreshFreeRooms(final String[] listfreerooms) {
		this.listFreeRooms.setRowCount(0); // Clearing the list
		for (final String element : listfreerooms) {
			final String[] parts = element.split(","); 
			// Each element needs five comma-separated parts in column order: number, floor, kind,
			// price per night, balcony. Fewer parts throw ArrayIndexOutOfBoundsException.
			this.listFreeRooms.addRow(new Object[] { parts[0], parts[1], parts[2], parts[3], parts[4] });
		}
		this.content.repaint();
	}
	@Override
	public String getTextName() {
		return this.txtName.getText();
	}

	@Override
	public String getTextSurname() {
		return this.txtSurname.getText();
	}

	@Override
	public Optional<Date> getBirthDate() {
		 // With no birth date chosen, getDate gives null and Optional.of throws
		 // NullPointerException. The catch turns that into an empty result.
		 try {
			return Optional.of(this.birthDate.getDate());
		 } catch (final Exception e) {
			 return Optional.empty();
		 }
	}

	@Override
	public String getCell() {
		return this.txtCell.getText();
	}

	@Override
	public Date getStartDate() {
		return this.startDate.getDate();
	}

	@Override
	public Date getEndDate() {
		return this.endDate.getDate();
	}

	@Override
	public void setTextName(final String name) {
        this.txtName.setText(name);
    }

	@Override
	public void setTextSurname(final String surname) {
		this.txtSurname.setText(surname);
    }

	@Override
	public void setBirthDate(final Date birthDate) {
        this.birthDate.setDate(birthDate);
    }

	@Override
	public void setCell(final String cell) {
		this.txtCell.setText(cell);
    }

	@Override
	public void setStartDate(final Date startDate) {
        this.startDate.setDate(startDate);
    }

	@Override
	public void setEndDate(final Date endDate) {
		this.endDate.setDate(endDate);
    }

	@Override
	public Integer getSelectedRoomId() {
		// Returns the selected row index, -1 when none, not the value in the Number column.
		return this.freeRooms.getSelectedRow();
	}

}
