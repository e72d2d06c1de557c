package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 门店项目列表的一项
 */
public class ProjectListEntity implements Serializable {

}
