package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** A partner relation between providers. */
public class ProviderPartner implements Serializable {

}
