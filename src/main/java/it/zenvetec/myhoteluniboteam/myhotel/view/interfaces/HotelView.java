package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

import java.util.List;

import javax.swing.JPanel;

/**
 * Provide the methods of HotelView.
 */
public interface HotelView {

    /**
     * Add a new Observer of the view.
     * @param observer the new Observer to be added
     */
    void addObserver(HotelViewObserver observer);

    /**
     * Returns the panel of the view.
     * @return the panel of the view
     */
    JPanel getViewPanel();

    /**
     * Add a new room to the list of added rooms.
     * @param room the new room to be added
     */
    void addElementToRoomList(String room);

    /**
     * Clear the list of rooms from the content.
     */
    void clearRoomList();

    /**
     * Add the kinds of rooms in combo box.
     * @param kindRooms the kinds of rooms that can be added
     */
    void updateKindOfRoomCombo(List<String> kindRooms);

    /**
     * Set the default price value based on the room category selected.
     * @param price price value
     */
    void updatePriceToDefault(Double price);

    /**
     * Show the bar page.
     * @param hasBar true if bar page hast to be visible
     */
    void setHasBar(boolean hasBar);
}
