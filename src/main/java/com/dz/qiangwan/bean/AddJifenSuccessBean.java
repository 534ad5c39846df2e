/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.dz.qiangwan.bean;

public class AddJifenSuccessBean {}
