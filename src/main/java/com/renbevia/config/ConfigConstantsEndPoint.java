/*
 * Key strings for the end-point section: one for the swarm websocket URL and one for the
 * integration operator URL. Both are grouped under an open, source-only @StringDef annotation.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstantsEndPoint {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigJsonEndPointValueKey.SWARM_WEBSOCKET_URL, ConfigJsonEndPointValueKey.INTEGRATION_OPERATOR_END_POINT_URL
    }, open = true)
    public @interface ConfigJsonEndPointValueKey {
        String SWARM_WEBSOCKET_URL = "swarm_websocket_url";
        String INTEGRATION_OPERATOR_END_POINT_URL = "integration_operator_end_point_url";
    }


}
