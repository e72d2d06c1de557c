package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 项目详情
 */
public class ProjectDetailsEntity implements Serializable {

}
