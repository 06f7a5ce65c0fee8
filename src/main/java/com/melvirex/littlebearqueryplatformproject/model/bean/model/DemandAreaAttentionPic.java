package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by DemandAreaAttentionVO; they read none of its fields.
 */
public class DemandAreaAttentionPic implements Serializable {
}
