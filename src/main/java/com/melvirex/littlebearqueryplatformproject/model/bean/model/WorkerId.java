package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by WorkType; they read none of its fields.
 */
public class WorkerId implements Serializable {
}
