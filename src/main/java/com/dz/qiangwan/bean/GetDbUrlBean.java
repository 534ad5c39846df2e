package com.dz.qiangwan.bean;

/**
 * 夺宝地址 (duobao/getdburl). No field of it is read.
 */
public class GetDbUrlBean {
}
