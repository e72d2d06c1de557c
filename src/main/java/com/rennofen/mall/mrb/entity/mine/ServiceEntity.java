package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 服务类型
 */
public class ServiceEntity implements Serializable {

}
