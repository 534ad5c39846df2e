package com.dz.qiangwan.bean;

/**
 * Answer of game/gettype. It is posted, but nothing reads its content.
 */
public class GetTypeBean {
}
