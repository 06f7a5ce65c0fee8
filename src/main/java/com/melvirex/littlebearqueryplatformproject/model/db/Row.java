/*
 * Wraps one query row as a string map, copying the given map or starting empty when it is null.
 */
package com.melvirex.littlebearqueryplatformproject.model.db;

import java.util.HashMap;

public class Row extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	public Row( HashMap<String, String> row ){
		putAll( row==null?new HashMap<String, String>():row );
	}

	public String getField( String fieldName ){
		return super.get(fieldName);
	}
}
