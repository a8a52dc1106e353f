package com.vivo.unionsdk.open;

/**
 * Stand-in for the vivo union SDK's init options (com.vivo.unionsdk.open.VivoConfigInfo).
 */
public class VivoConfigInfo {
    boolean passPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }
}
