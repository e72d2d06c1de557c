/*
 * Read-only invite code plus two QR code strings, filled by deserialization; the QR values are
 * kept as strings and not decoded here.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 我的邀请码及分享二维码
 */
public class InviteCodeShareEntity implements Serializable {

    private String invitationCode;
    private String miniProQrCode;
    private String toBInviteQrCode;

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getMiniProQrCode() {
        return miniProQrCode;
    }

    public String getToBInviteQrCode() {
        return toBInviteQrCode;
    }
}
