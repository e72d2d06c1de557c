package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

/**
 * 招募信息
 */
public class QueryRecruitAllBean implements Serializable {

}
