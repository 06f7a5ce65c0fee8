package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by ProviderServiceAreaVO; they read none of its fields.
 */
public class ProviderServiceArea implements Serializable {
}
