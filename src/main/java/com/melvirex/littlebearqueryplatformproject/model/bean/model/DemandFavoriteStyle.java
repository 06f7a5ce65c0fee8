package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by DemandFavoriteStyleVO and DemandFormVO; they read none of its fields.
 */
public class DemandFavoriteStyle implements Serializable {
}
