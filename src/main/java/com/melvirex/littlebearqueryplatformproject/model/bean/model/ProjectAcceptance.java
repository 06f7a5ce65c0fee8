package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by AcceptanceFormVO; they read none of its fields.
 */
public class ProjectAcceptance implements Serializable {
}
