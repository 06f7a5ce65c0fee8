/*
 * Wraps a list of ProviderCarryQuote entries in one object, starting with an empty list. It
 * declares no superclass or interface, so it has no serialVersionUID.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderCarryQuote;

import java.util.ArrayList;
import java.util.List;

public class ProviderCarryQuotes {
	
	private List<ProviderCarryQuote> carryQuotes = new ArrayList<ProviderCarryQuote>();
	
	public List<ProviderCarryQuote> getCarryQuotes() {
		return carryQuotes;
	}

	public void setCarryQuotes(List<ProviderCarryQuote> carryQuotes) {
		this.carryQuotes = carryQuotes;
	}

}
