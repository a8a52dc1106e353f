// Stand-in for the mediation ad SDK (com.bytedance.msdk, outside code these machines cannot have).
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
