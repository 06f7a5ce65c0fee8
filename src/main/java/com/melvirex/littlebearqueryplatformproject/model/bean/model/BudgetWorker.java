package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** A worker of a budget. */
public class BudgetWorker implements Serializable {

}
