/*
 * Writes availability measurements to a local MySQL database: the constructor loads the JDBC
 * driver and opens the one connection, and storeAvailability inserts one row per call through it.
 */
package valnovik.utils.contractQsc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

public class DBManager {
	
	/**
	 * 
	 * DB connection
	 */
	private Connection db;
	
	public DBManager(){
		try{
			Class.forName("com.mysql.jdbc.Driver");
			this.db = DriverManager
			    .getConnection("jdbc:mysql://localhost/valnovik","root","");
		}catch (Exception ex){
			ex.printStackTrace();
		}		
	}
	
	/**
	 * Stores one measurement in availability; false when it could not be written.
	 */
	public Boolean storeAvailability (String time, String server, Object status) {
		System.out.println("hier zeit" + time);
		try{
			// If the constructor failed, db is null and this call throws inside the try, so the
			// method returns false; it returns true only when exactly one row was inserted.
			PreparedStatement st = this.db.prepareStatement(
					"INSERT INTO availability (Host, Stat, Time) VALUES (?, ?, ?)");
			st.setString(1, server);
			st.setObject(2, status);
			st.setString(3, time);
			return st.executeUpdate() == 1;
		}catch (Exception ex){
			ex.printStackTrace();
			return false;
		}
	}
	public Boolean test() {
		System.out.println("hiertest");
		return true;	
	}
	
}
