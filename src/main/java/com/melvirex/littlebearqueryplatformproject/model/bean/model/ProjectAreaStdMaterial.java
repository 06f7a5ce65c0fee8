package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by ProjectAreaStadardVO; they read none of its fields.
 */
public class ProjectAreaStdMaterial implements Serializable {
}
