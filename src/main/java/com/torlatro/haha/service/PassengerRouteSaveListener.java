/*
 * Replaces the locally stored passenger routes with the list from a network response.
 */
package com.torlatro.haha.service;

import com.android.volley.Response;
import com.torlatro.haha.database.PassengerRouteDao;
import com.torlatro.haha.model.PassengerRoute;

import java.sql.SQLException;
import java.util.ArrayList;

class PassengerRouteSaveListener implements
		Response.Listener<ArrayList<PassengerRoute>> {

    final WorkService service;

    PassengerRouteSaveListener(WorkService service) {
        this.service = service;
    }

	@Override
	public void onResponse(ArrayList<PassengerRoute> response) {
		try {
			PassengerRouteDao passengerRouteDao = PassengerRouteDao.getInstance();
			// Deletion runs before the null check, so a null response leaves the table empty. An
			// SQLException mid-loop keeps only the routes saved so far.
			passengerRouteDao.deleteAll();
			if (response != null) {
				for (PassengerRoute route : response) {
					passengerRouteDao.savePassengerRoute(route);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
