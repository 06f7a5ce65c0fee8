package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by DemandServiceVo; they read none of its fields.
 */
public class DesingerApplyPic implements Serializable {
}
