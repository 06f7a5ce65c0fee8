package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by AreaTypeCateFormVO; they read none of its fields.
 */
public class AreaTypeCate implements Serializable {
}
