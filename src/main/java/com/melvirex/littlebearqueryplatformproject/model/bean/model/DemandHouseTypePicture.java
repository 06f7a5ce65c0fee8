package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by DemandFormVO and DemandVO; they read none of its fields.
 */
public class DemandHouseTypePicture implements Serializable {
}
