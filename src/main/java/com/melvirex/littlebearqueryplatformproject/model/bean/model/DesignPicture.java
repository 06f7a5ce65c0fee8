package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** A design picture of a demand area. */
public class DesignPicture implements Serializable {

}
