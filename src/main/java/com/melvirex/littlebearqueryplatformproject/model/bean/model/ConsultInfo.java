package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** A consultation record of a designer. */
public class ConsultInfo implements Serializable {

}
