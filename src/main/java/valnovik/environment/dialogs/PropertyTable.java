/*
 * Adapts a Hashtable of properties to a two-column JTable, showing the name and the value in rows
 * sorted by key. The keys are kept in a TreeMap, so they must be mutually Comparable, for example
 * all Strings. An ArrayList of the sorted keys maps each row index to its key.
 */
package valnovik.environment.dialogs;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.TreeMap;

import javax.swing.table.AbstractTableModel;

/**
 * Ein Table  Struktur, die von einem Hashtable abgenommen wird
 */
class PropertyTable extends AbstractTableModel {
	
	TreeMap sortedMap = new TreeMap();
	ArrayList arrayList = new ArrayList();
	
	/**
	 * Konstruktor 
	 */
	public PropertyTable() {
		Hashtable hash = new Hashtable();
		changeValue( hash );
	}
	
	/**
	 * Tabelleninhalt durch die Einträge des Hashtable ersetzen
	 */
	public void changeValue( Hashtable hastable ) {

		// Ein SortMap erzeugen
		sortedMap = new TreeMap( hastable );
		// The key list is rebuilt together with the map, because every row lookup goes through it
		// by index.
		arrayList = new ArrayList( sortedMap.keySet() );

	    // Fired because the whole content is replaced, so the table rereads both its rows and its
	    // columns.
	    fireTableStructureChanged();
	    fireTableDataChanged();
	}


	
	public int getRowCount()  { 
		return sortedMap.size(); 
	}
	
	public int getColumnCount() { 
		return 2; 
	}

	public String getColumnName(int columnIndex) {
		if ( columnIndex == 0 )
			return "Property";
		else
			return "Value";
	}

	public Class getColumnClass(int columnIndex) { 
		return String.class; 
	}

	public boolean isCellEditable( int rowIndex, int columnIndex) { 
		// nur editieren der zweiten Spalte erlaubt
		if ( columnIndex == 1 )
			return true;
		else
			return false; 
	}
	
	public Object getValueAt( int rowIndex, int columnIndex) {
		if ( columnIndex == 0 )
			return arrayList.get( rowIndex );
		else
			return sortedMap.get( arrayList.get( rowIndex ) );
	}
	
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		Object key = arrayList.get( rowIndex );
		Object value =  sortedMap.get( arrayList.get( rowIndex ) );
		
		// Objekt neu bewerten
		sortedMap.remove( key );
			
		if ( columnIndex == 0 )
			key = aValue;
		else
			value = aValue;
		sortedMap.put( key, value );
		
		// The key list is rebuilt because a changed key can move a row. Editing only a value keeps
		// the key and so keeps the order.
		arrayList = new ArrayList( sortedMap.keySet() );
				
        fireTableDataChanged();
	}
}
