package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by ProjectAcceptRelationVO; they read none of its fields.
 */
public class ProjectAcceptRelation implements Serializable {
}
