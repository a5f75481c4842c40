/*
 * Starts a configuration update from a base URL and a service name.
 */
package com.renbevia.appconfigmanager.obtainAppConfig;

public interface IAppConfigUpdateController {
      void updateAppConfig(String baseUrl,String serviceName);
}
