package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 模板可用的组织
 */
public class OrganizationModel implements Serializable {

}
