package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** A technology step of a project item. */
public class TechnologyStep implements Serializable {

}
