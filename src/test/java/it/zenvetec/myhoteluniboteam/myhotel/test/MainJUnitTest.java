package it.zenvetec.myhoteluniboteam.myhotel.test;

import it.zenvetec.myhoteluniboteam.myhotel.model.Bar;
import it.zenvetec.myhoteluniboteam.myhotel.model.BarImpl;
import it.zenvetec.myhoteluniboteam.myhotel.model.Guest;
import it.zenvetec.myhoteluniboteam.myhotel.model.GuestImpl;
import it.zenvetec.myhoteluniboteam.myhotel.model.Hotel;
import it.zenvetec.myhoteluniboteam.myhotel.model.HotelImpl;
import it.zenvetec.myhoteluniboteam.myhotel.model.KindOfRoom;
import it.zenvetec.myhoteluniboteam.myhotel.model.Reservation;
import it.zenvetec.myhoteluniboteam.myhotel.model.Room;
import it.zenvetec.myhoteluniboteam.myhotel.model.RoomImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class MainJUnitTest {

	private Hotel hotel;
	
	@Before
	public void setUp() {
		// A new HotelImpl before each test, so no rooms, bars or reservations carry over between
		// tests.
		this.hotel = new HotelImpl("ProvaHotel");
	}
	
	@Test
	public void firsTest() {
		
		// string representation of an Hotel Object
		
		Assert.assertEquals("HotelImpl [name=ProvaHotel]", hotel.toString());
		
		// get all bars and rooms from an empty hotel
		
		Assert.assertTrue(this.hotel.getBars().isEmpty());
		Assert.assertTrue(this.hotel.getRooms().isEmpty());

		// get all available rooms from an empty hotel
		
		DateTime startDate1 = new DateTime(2017, 2, 1, 10, 0);
		DateTime endDate1	= new DateTime(2017, 2, 5, 10, 0);
		
		Assert.assertTrue(hotel.getAvailableRooms(KindOfRoom.SINGLE_ROOM, startDate1, endDate1).isEmpty());

		// adds room
		
		int roomNumber = 101;
		int floorNumber = 1;
		KindOfRoom kind = KindOfRoom.SINGLE_ROOM;
		double price 	= 50;
		boolean hasBalcony = true;
		
		hotel.addRoom(new RoomImpl(roomNumber, floorNumber, kind, price, hasBalcony));
		
		// Copied into a list so the single room can be fetched by index when booking.
		List<Room> tmpListOfRooms = new ArrayList<>(hotel.getAvailableRooms(kind, startDate1, endDate1));
		// The room just added is free on the requested dates, so exactly one SINGLE_ROOM is
		// expected.
		Assert.assertTrue(tmpListOfRooms.size()==1);
		
		// create a guest
		
		String name 	= "Mario";
		String middleName = "";
		String lastName = "Rossi";
		DateTime dateOfBirth = new DateTime(1980, 1, 1, 10, 0);
		String phone = "+1 066 123 456";
		
		Guest roomHolder = new GuestImpl(name, middleName, lastName, dateOfBirth, phone);
		
		// book a room without any reservations

		Assert.assertTrue(hotel.getAllReservations().isEmpty());
		
		// Optional.empty() books the stay with the optional last argument left out.
		hotel.newReservation(roomHolder, tmpListOfRooms.get(0), startDate1, endDate1, Optional.empty());
		
		Assert.assertTrue(hotel.getAllReservations().size()==1);
		
		// create bar
		
		Bar tmpBar = new BarImpl("ProvaBar1");
		hotel.addBar(tmpBar);
		Set<Bar> tmpSetBar = hotel.getBars();
		
		Assert.assertTrue(hotel.getBars().size()==1);
		Assert.assertTrue(tmpSetBar.contains(tmpBar));
		
		// create a drink
		
		Bar.Product product = new Bar.Product("Cola", 2.00, 15);
		tmpBar.addProductToInventory(product);
		
		// get the list of drinks in a bar
		
		Set<Bar.Product> tmpSetOfProducts = tmpBar.getInventory();
		// The same set is read again after consumptions, so the check below expects this Product
		// instance's quantity to drop in place.
		Assert.assertTrue(tmpSetOfProducts.size()==1);
		
		// get the list of reservations
		
		List<Reservation> tmpListOfReservations = hotel.getAllReservations();
		
		// add consumptions at the bar of the hotel
		
		for (Reservation r : tmpListOfReservations) {
			tmpBar.addConsumption(r, product, 2);
		}
		
		// check the remaining quantity of the drinks at the bar
		
		for (Bar.Product p : tmpSetOfProducts) {
			// 15 in stock minus 2 consumed by the one reservation leaves 13.
			Assert.assertTrue(p.getQuantity()==13);
		}
		
		// remove bar

		hotel.removeBar(tmpBar);
		Assert.assertTrue(hotel.getBars().isEmpty());
		
		// make checkout and remove all rooms
		
		Assert.assertTrue(hotel.checkout(tmpListOfReservations.get(0))==204.00);
		
		for (Room r : hotel.getRooms()) {
			hotel.removeRoom(r);
		}
		
		// check if some reservations exists
		
		Assert.assertTrue(hotel.getAllReservations().isEmpty());
		
		// check if some room exists

		Assert.assertTrue(hotel.getRooms().isEmpty());
		
		// set 20 rooms 

		int numberOfRooms = 20;
			
		for (int i = 0; i < numberOfRooms; i++) {
			// i + 1 numbers the rooms 1 to 20, all double rooms on floor 1.
			hotel.addRoom(new RoomImpl(i + 1, 1, KindOfRoom.DOUBLE_ROOM, 80.0, true));
		}
			
		Assert.assertTrue(hotel.getRooms().size()==numberOfRooms);
	
	}
}
