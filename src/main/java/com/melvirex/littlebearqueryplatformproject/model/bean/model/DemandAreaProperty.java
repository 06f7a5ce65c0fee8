package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by DemandAreaPropertyVO; they read none of its fields.
 */
public class DemandAreaProperty implements Serializable {
}
