/*
 * Wrapper that holds a list of ProviderQuote; unlike the other beans here, it is not Serializable.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.util.ArrayList;
import java.util.List;

public class ProviderQuotes {

    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list unless a caller sets
     * null.
     */
    private List<ProviderQuote> providerQuotes = new ArrayList<ProviderQuote>();

    public List<ProviderQuote> getProviderQuotes() {
        return providerQuotes;
    }

    public void setProviderQuotes(List<ProviderQuote> providerQuotes) {
        this.providerQuotes = providerQuotes;
    }
}
