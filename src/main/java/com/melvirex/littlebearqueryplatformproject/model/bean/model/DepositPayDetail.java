package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by ProjectOrderVO; they read none of its fields.
 */
public class DepositPayDetail implements Serializable {
}
