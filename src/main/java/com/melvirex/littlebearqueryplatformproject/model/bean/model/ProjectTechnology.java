package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by TechnologyFormVO; they read none of its fields.
 */
public class ProjectTechnology implements Serializable {
}
