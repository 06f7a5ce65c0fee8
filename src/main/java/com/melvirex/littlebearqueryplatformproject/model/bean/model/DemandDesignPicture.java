package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by DemandDesignPictureVo; they read none of its fields.
 */
public class DemandDesignPicture implements Serializable {
}
