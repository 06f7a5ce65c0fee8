package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** An acceptance step of a project item. */
public class AcceptanceStep implements Serializable {

}
