/*
 * An empty type with no members; XYHistoryBean extends it.
 */
package com.lorretra.launcher.bean;

public class XYBaseBean {
}
