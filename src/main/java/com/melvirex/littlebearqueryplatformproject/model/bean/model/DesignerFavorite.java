package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by DesignerFavoriteVO; they read none of its fields.
 */
public class DesignerFavorite implements Serializable {
}
