/*
 * Turns a list of string-map rows into Row objects in order; a null list yields an empty Rows.
 */
package com.melvirex.littlebearqueryplatformproject.model.db;

import java.util.ArrayList;
import java.util.HashMap;

public class Rows extends ArrayList<Row> {

	private static final long serialVersionUID = 1L;

	public Rows( ArrayList<HashMap<String, String>> rows ){
        for(HashMap<String, String> row : (rows==null?new ArrayList<HashMap<String, String>>():rows))
			add( new Row(row) );
	}

}
