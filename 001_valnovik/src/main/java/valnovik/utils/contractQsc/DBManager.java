package valnovik.utils.contractQsc;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Holds one JDBC connection to a local MySQL database, opened in the constructor.
 */
public class DBManager {
	
	/**
	 * 
	 * DB connection
	 */
	private Connection db;
	
	public DBManager(){
		try{
			Class.forName("com.mysql.jdbc.Driver");
			Connection con = DriverManager
			    .getConnection("jdbc:mysql://localhost/valnovik","root","");
			this.db = con;
		}catch (Exception ex){
			ex.printStackTrace();
		}		
	}
	
	/**
	 * Only prints the time and returns true; nothing is written through db.
	 */
	public Boolean storeAvailability (String time, String server, Object status) {
		System.out.println("hier zeit" + time);
		
		
		return true;	
	}
	public Boolean test() {
		System.out.println("hiertest");
		return true;	
	}
	
}
