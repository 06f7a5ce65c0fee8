package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * Stored row named by SysPriceSettingForm; they read none of its fields.
 */
public class SysInstallerPrice implements Serializable {
}
