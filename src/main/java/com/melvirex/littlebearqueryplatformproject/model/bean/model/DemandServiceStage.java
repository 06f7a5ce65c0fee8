package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by DemandServiceStageVO, DemandServiceVo and ItemClearDetailVO; they read none of its fields.
 */
public class DemandServiceStage implements Serializable {
}
