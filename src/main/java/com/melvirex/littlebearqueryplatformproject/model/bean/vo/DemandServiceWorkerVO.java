package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandServiceWorker;

/**
 * A worker of a work type, as DemandServiceWorkTypeVO lists it; it reads none of its fields.
 */
public class DemandServiceWorkerVO extends DemandServiceWorker {
}
