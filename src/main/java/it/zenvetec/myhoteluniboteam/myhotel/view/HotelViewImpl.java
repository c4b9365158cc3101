/*
 * Builds the hotel setup screen: a single-selection room list, a tabbed pane with an add-rooms
 * form and an edit-or-remove form, a bar checkbox and a Save Hotel button, stacked vertically.
 * User input is parsed here and then handed to every registered HotelViewObserver; selecting a
 * room pulls that room's details back from the observers to fill the edit form. The observers push
 * state in through updateKindOfRoomCombo, addElementToRoomList, clearRoomList,
 * updatePriceToDefault and setHasBar. The edit form starts disabled, is enabled by any selection
 * change, and is disabled again when Remove finds no selection.
 */
package it.zenvetec.myhoteluniboteam.myhotel.view;

import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJButton;
import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJPanel;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.HotelView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.HotelViewObserver;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class HotelViewImpl implements HotelView {

    /**
     * Private fields.
     */
    private final Set<HotelViewObserver> observers = new HashSet<>();
    /**
     * Initialised with the field, before the constructor body runs, which is why getViewPanel can
     * supply the checkbox background colour while the rest of the view is still being built.
     */
    private final JPanel content = new MyHotelJPanel();
    /*
     * GridLayout row n and col m properties and titled added panels in a BoxLayout
     */
    private static final Integer GRID_COL = 1;
    /*
     * Rows of the edit panel GridLayout.
     */
    private static final Integer GRID_ROW_EDIT = 3;
    // Edit panel components.
    private final JLabel lblNumber;
    private final JLabel lblDisplayNumber;
    private final JLabel lblFloorN;
    private final JLabel lblFloorNDisplay;
    private final JLabel lblKindOfRoom;
    private final JComboBox<String> cmbKindOfRoom;
    private final JLabel lblPrice;
    private final JTextField txtEditPrice;
    private final JLabel lblBalcony;
    private final JCheckBox cbxHasBalcony;
    private final JButton edit;
    private final JButton remove;
    /*
     * Rows of the add panel GridLayout.
     */
    private static final Integer GRID_ROW_ADD = 3;
    // Add panel components.
    private final JLabel lblAddrooms;
    private final JTextField txtNumberOfRooms;
    private final JLabel lblFloor;
    private final JTextField txtFloor;
    private final JLabel lblOfType;
    private final JComboBox<String> cmbKindAdd;
    private final JLabel lblBasePrice;
    private final JTextField txtBasePrice;
    private final JCheckBox cbxWithBalcony;
    private final JButton add;
    /*
     * List of room fields.
     */
    private final JList<String> roomsList;
    private final JScrollPane listScroller;
    /**
     * Backing model of roomsList; addElementToRoomList appends to it and clearRoomList empties it,
     * and emptying it can also clear the list selection and so fire the selection listener below.
     */
    private final DefaultListModel<String> rooms;
    private final JCheckBox cbxHasBar;
    private final JButton save;

    /**
     * HotelView constructor.
     */
    public HotelViewImpl() {
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.setBorder(BorderFactory.createTitledBorder("Hotel managing"));
        // List of rooms setup.
        rooms = new DefaultListModel<>();
        this.roomsList = new JList<>(rooms);
        this.listScroller = new JScrollPane(roomsList);
        this.roomsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.listScroller.setBorder(BorderFactory.createTitledBorder("Room list"));
        // Save hotel button.
        this.save = new MyHotelJButton("Save Hotel");
        // Sezione composta da una JTabbedPane per l'aggiunta e la modifica di stanze
        // alla lista, nelle jp si aggiunge una GridLayout (3 x 1) per posizionare nel
        // modo migliore i componenti:
        final JPanel editRoomPanel = new MyHotelJPanel(new GridLayout(GRID_ROW_EDIT, GRID_COL));
        this.lblNumber = new JLabel("Selected room number: ");
        this.lblDisplayNumber = new JLabel("000");
        this.lblFloorN = new JLabel("Selected room floor number:");
        this.lblFloorNDisplay = new JLabel("0");
        this.lblKindOfRoom = new JLabel("Kind of room: ");
        this.cmbKindOfRoom = new JComboBox<>();
        this.lblPrice = new JLabel("Price per night: ");
        this.txtEditPrice = new JTextField("0.0");
        this.lblBalcony = new JLabel("Room balcony: ");
        this.cbxHasBalcony = new JCheckBox("Has balcony?");
        this.cbxHasBalcony.setBackground(getViewPanel().getBackground());
        this.edit = new MyHotelJButton("Confirm Edit");
        this.remove = new MyHotelJButton("Remove this Room");
        // Disattivazione iniziale componenti del pannello di modifica delle stanze.
        editRoomPanel.setEnabled(false);
        // Must run only after all twelve edit-form components above exist, since it dereferences
        // each of them.
        this.setEditComponentActivationState(false);
        editRoomPanel.add(lblNumber);
        editRoomPanel.add(lblDisplayNumber);
        editRoomPanel.add(lblFloorN);
        editRoomPanel.add(lblFloorNDisplay);
        editRoomPanel.add(this.lblKindOfRoom);
        editRoomPanel.add(this.cmbKindOfRoom);
        editRoomPanel.add(this.lblPrice);
        editRoomPanel.add(this.txtEditPrice);
        editRoomPanel.add(this.lblBalcony);
        editRoomPanel.add(this.cbxHasBalcony);
        editRoomPanel.add(this.edit);
        editRoomPanel.add(this.remove);
        // Ten components over 3 rows give (10 + 2) / 3 = 4 columns, so the last row holds only the
        // balcony checkbox and the Add button.
        final JPanel addRoomPanel = new MyHotelJPanel(new GridLayout(GRID_ROW_ADD, GRID_COL));
        this.lblAddrooms = new JLabel("Number of rooms to add: ");
        this.txtNumberOfRooms = new JTextField("1");
        this.lblFloor = new JLabel("To the floor number: ");
        this.txtFloor = new JTextField("1");
        this.lblOfType = new JLabel("Base kind of the rooms to add is: ");
        this.lblBasePrice = new JLabel("Base price per night: ");
        this.txtBasePrice = new JTextField("0.0");
        this.cmbKindAdd = new JComboBox<>();
        this.cbxWithBalcony = new JCheckBox("With balcony?");
        this.cbxWithBalcony.setBackground(getViewPanel().getBackground());
        this.add = new MyHotelJButton("Add");
        addRoomPanel.add(this.lblAddrooms);
        addRoomPanel.add(this.txtNumberOfRooms);
        addRoomPanel.add(this.lblFloor);
        addRoomPanel.add(this.txtFloor);
        addRoomPanel.add(this.lblOfType);
        addRoomPanel.add(this.cmbKindAdd);
        addRoomPanel.add(this.lblBasePrice);
        addRoomPanel.add(this.txtBasePrice);
        addRoomPanel.add(this.cbxWithBalcony);
        addRoomPanel.add(this.add);
        final JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab("Add rooms", addRoomPanel);
        // The edit tab is added second, so it is index 1, the index the selection listener
        // switches to.
        tabbedPane.addTab("Edit or remove rooms", editRoomPanel);
        // Has/not bar checkBox.
        this.cbxHasBar = new JCheckBox("This hotel owns a bar?");
        this.cbxHasBar.setBackground(getViewPanel().getBackground());
        this.cbxHasBar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // Ticking the box is passed on at once; unticking asks first, and any answer other
                // than No, including closing the dialog (CLOSED_OPTION), sends false to the
                // observers.
                if (HotelViewImpl.this.cbxHasBar.isSelected()
                        || JOptionPane.showConfirmDialog(HotelViewImpl.this.content, "Remove the hotel bar?",
                                "Removing bar", JOptionPane.YES_NO_OPTION) != JOptionPane.NO_OPTION) {
                    for (final var obs : observers) {
                        obs.setHasBar(HotelViewImpl.this.cbxHasBar.isSelected());
                    }
                } else {
                    // On No the box is re-ticked and no observer is told; setSelected fires no
                    // ActionEvent, so this listener does not run again.
                    HotelViewImpl.this.cbxHasBar.setSelected(true);
                }
            }
        });
        // Listener sul bottone add (per l'aggiunta di stanze)
        this.add.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                try {
                    // All three fields are parsed before any observer is called, so one bad value,
                    // e.g. 1.5 in the rooms field for Integer.parseInt, shows the error and
                    // notifies no one.
                    final Integer roomsNumber = Integer.parseInt(HotelViewImpl.this.txtNumberOfRooms.getText());
                    final Integer floorNumber = Integer.parseInt(HotelViewImpl.this.txtFloor.getText());
                    final Double basePrice = Double.parseDouble(HotelViewImpl.this.txtBasePrice.getText());
                    for (final var obs : observers) {
                        // The kind combo must already hold items from updateKindOfRoomCombo, since
                        // toString is called on its selected item.
                        obs.addRooms(roomsNumber, floorNumber, HotelViewImpl.this.cmbKindAdd.getSelectedItem().toString(), basePrice, HotelViewImpl.this.cbxWithBalcony.isSelected());
                    }
                } catch (NumberFormatException exc) {
                    JOptionPane.showMessageDialog(HotelViewImpl.this.content, "Input error. I need numbers not chars!");
                    return;
                }
            }
        });
        // Listener per la selezione di una stanza.
        this.roomsList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {
                // Any selection change, including one that empties the selection, enables the edit
                // form and brings its tab to the front.
                editRoomPanel.setEnabled(true);
                HotelViewImpl.this.setEditComponentActivationState(true);
                tabbedPane.setSelectedIndex(1);
                for (final var obs : observers) {
                    try {
                        // getSelectedIndex gives -1 when the selection has been emptied, e.g. by
                        // clearRoomList.
                        obs.setSelectedRoom(HotelViewImpl.this.roomsList.getSelectedIndex());
                        HotelViewImpl.this.lblDisplayNumber.setText(obs.getSelectedRoomNumber().toString());
                        HotelViewImpl.this.lblFloorNDisplay.setText(obs.getSelectedRoomFloor().toString());
                        // The observer's kind is used as a combo index, so it must follow the
                        // order of the list given to updateKindOfRoomCombo; an index outside -1 to
                        // size - 1 throws and lands in the catch below.
                        HotelViewImpl.this.cmbKindOfRoom.setSelectedIndex(obs.getSelectedRoomKind());
                        HotelViewImpl.this.txtEditPrice.setText(obs.getSelectedRoomPrice().toString());
                        HotelViewImpl.this.cbxHasBalcony.setSelected(obs.isProvidedOfBalcony());
                    } catch (Exception exc) {
                        // Every exception from the calls above is caught and only logged with this
                        // line, so fields not yet reached keep their previous values.
                        System.out.println("Room list has updated!");
                    }
                }
            }
        });
        // Listener per il bottone di rimozione stanza.
        this.remove.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                final int result = JOptionPane.showConfirmDialog(editRoomPanel, "Are you sure you want to remove this camera?", "Removing a room", JOptionPane.YES_NO_OPTION);
                if (result == JOptionPane.YES_OPTION) {
                    // The confirmation comes before the selection check; with no selection the
                    // edit form is disabled again and no observer is called.
                    if (!HotelViewImpl.this.roomsList.getSelectionModel().isSelectionEmpty()) {
                        for (final var obs : observers) {
                            obs.removeSelectedRoom();
                        }
                    } else {
                        editRoomPanel.setEnabled(false);
                        HotelViewImpl.this.setEditComponentActivationState(false);
                        JOptionPane.showMessageDialog(HotelViewImpl.this.content, "No room selected.");
                    }
                }
            }
        });
        // Listener per il bottone di modifica stanza.
        this.edit.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final var obs : observers) {
                    // The confirmation is asked per observer; answering No moves on and asks again
                    // for the next observer.
                    if (JOptionPane.showConfirmDialog(editRoomPanel, "Confirm changes?", "Room edited", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                        boolean correct;
                        try {
                            // With no selection the message is shown but the loop continues, so
                            // the next observer asks for confirmation again.
                            if (HotelViewImpl.this.roomsList.getSelectionModel().isSelectionEmpty()) {
                                JOptionPane.showMessageDialog(HotelViewImpl.this.content, "No room selected.");
                            } else {
                                // The price is parsed inside the argument list, so a
                                // NumberFormatException shows the error and the return skips any
                                // remaining observers.
                                correct = obs.editSelectedRoom(
                                        HotelViewImpl.this.cmbKindOfRoom.getSelectedItem().toString(),
                                        Double.parseDouble(HotelViewImpl.this.txtEditPrice.getText()),
                                        HotelViewImpl.this.cbxHasBalcony.isSelected());
                                if (correct) {
                                    System.out.println("Edited room number: " + obs.getSelectedRoomNumber());
                                }
                                // Only the first observer that gets a Yes while a room is selected
                                // performs the edit; the break skips the rest whether or not the
                                // edit succeeded.
                                break;
                            }
                        } catch (NumberFormatException exc) {
                            JOptionPane.showMessageDialog(HotelViewImpl.this.content, "Input error. I need numbers not chars!");
                            return;
                        }
                    }
                }
            }
        });
        // Listener per il bottone di salvataggio dell'hotel.
        this.save.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                // The confirmation is asked once per observer, and each Yes makes that observer
                // save.
                for (final var obs : observers) {
                    if (JOptionPane.showConfirmDialog(editRoomPanel, "Save hotel to disk?", "Hotel saving",
                            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                        obs.saveHotel();
                    }
                }
            }
        });
        // Aggiungo il contenuto.
        this.content.add(this.listScroller);
        // The Y_AXIS BoxLayout stacks list, tabs, bar checkbox and Save button top to bottom; the
        // centre alignments set below keep the last two in the middle.
        this.content.add(tabbedPane);
        this.cbxHasBar.setAlignmentX(Component.CENTER_ALIGNMENT);
        this.content.add(this.cbxHasBar);
        this.save.setAlignmentX(Component.CENTER_ALIGNMENT);
        this.content.add(this.save);
    }

    @Override
    public void addObserver(final HotelViewObserver obs) {
        observers.add(obs);
    }

    @Override
    public JPanel getViewPanel() {
        return this.content;
    }

    @Override
    public void updateKindOfRoomCombo(final List<String> kinds) {
        /*
         * Combo model for enhancing edit and add rooms even without specific code.
         * Kinds list imported as strings.
         */
        this.cmbKindOfRoom.removeAllItems();
        this.cmbKindAdd.removeAllItems();
        // Both combos are cleared and refilled in the same order, so an index names the same kind
        // in each; an empty list leaves both empty.
        kinds.forEach(kind -> {
            this.cmbKindOfRoom.addItem(kind);
            this.cmbKindAdd.addItem(kind);
        });
    }

    @Override
    public void updatePriceToDefault(final Double pricePerNight) {
        // Only the edit form's price field changes; the add form's base price is left as typed.
        this.txtEditPrice.setText(pricePerNight.toString());
    }

    @Override
    public void addElementToRoomList(final String element) {
        // Elements are appended, so a list index follows the order of these calls and is the index
        // later passed to setSelectedRoom.
        this.rooms.addElement(element);
    }

    @Override
    public void clearRoomList() {
        this.rooms.clear();
    }

    /**
     * Enables or disables all twelve edit-form components together; callers set the panel's own
     * enabled state separately.
     */
    private void setEditComponentActivationState(final boolean state) {
        lblNumber.setEnabled(state);
        lblDisplayNumber.setEnabled(state);
        lblFloorN.setEnabled(state);
        lblFloorNDisplay.setEnabled(state);
        lblKindOfRoom.setEnabled(state);
        cmbKindOfRoom.setEnabled(state);
        lblPrice.setEnabled(state);
        txtEditPrice.setEnabled(state);
        lblBalcony.setEnabled(state);
        cbxHasBalcony.setEnabled(state);
        edit.setEnabled(state);
        remove.setEnabled(state);
    }

    @Override
    public void setHasBar(final boolean state) {
        // setSelected fires no ActionEvent, so syncing the box from the observers neither notifies
        // them back nor opens the removal confirmation.
        this.cbxHasBar.setSelected(state);
    }

}
