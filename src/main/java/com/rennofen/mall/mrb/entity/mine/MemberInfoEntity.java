package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 会员信息
 */
public class MemberInfoEntity implements Serializable {

}
