package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by WebUserFavoriteVO; they read none of its fields.
 */
public class WebUserFavorite implements Serializable {
}
