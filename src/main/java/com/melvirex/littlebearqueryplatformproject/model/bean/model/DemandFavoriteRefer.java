package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by DemandFormVO; they read none of its fields.
 */
public class DemandFavoriteRefer implements Serializable {
}
