package com.dz.qiangwan.bean;

/**
 * The lottery page address (duobao/getdburl). No field of it is read.
 */
public class GetDbUrlBean {
}
